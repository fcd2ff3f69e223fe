/*
 * Builds and lays out an on-screen touch keypad, draws it, and turns touches on its buttons into
 * key-down and key-up calls to the GameRun's native_event. The constructor prepares two-state
 * bitmaps once, scaled from the smaller screen side. setPadType then creates the button objects
 * for one layout and files each in keys at the slot equal to its key code, which setKey also
 * receives. For the game layout, load places the buttons afresh from the current screen size.
 * Layout, drawing and touch handling all share the keys array: setPadType fills it, and draw and
 * onTouchEvent both walk it.
 */
package com.xl.runC.ofToApk1;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;

import com.xl.game.button.CirButton;
import com.xl.game.button.padButton;
import com.xl.game.button.xl_Button;
import com.xl.runC.ofToApk.R;

public class KeyPad{

	GameRun run_activity	;
	/**
	 * Indexed by key code: slot i holds the button whose presses are reported as key i. setPadType
	 * clears slots 0 to 24, and the release handlers in onTouchEvent scan only 0 to 24, while
	 * drawing and press handling scan all 30.
	 */
	xl_Button[] keys = new xl_Button[30]	;
	
	public static final int 
		BTN_DOWN = 0
	,	BTN_UP	 = 1;
	
/*	type:
0:none
1:app keypad
2:game
3:direction pad*/
	int type = 0	;
	/**
	 * Result returned by onTouchEvent when no case returns early; set true on a press or release,
	 * false when a first touch hits no button.
	 */
	boolean	isActivation	;

	/**
	 * Asked to redraw after presses and releases through N2J_refreshScreen; its KY_DOWN and KY_UP
	 * constants are the event types sent to native code.
	 */
	initView initview	;

	/**
	 * Second index into the two-state bitmap arrays, choosing the pressed or released image.
	 */
	static final int
		PAD_DOWN = 0
	,	PAD_UP	 = 1;
	
	public static final int
		_NONE	= 0
	,	_APP	= 1
	,	_GAME	= 2;

	/**
	 * Key codes, and therefore slots in keys and first indices into bitmap_gamepad, for the
	 * non-digit keys; digits 0 to 9 use their own value.
	 */
	static final int
		_STAR	= 10
	,	_POUND	= 11
	,	_UP		= 12
	,	_DOWN	= 13
	,	_LEFT	= 14
	,	_RIGHT	= 15;
	
	//全局参数
	Bitmap[] bitmap_num;
	/**
	 * Square images, buttonH on each side, used for the direction and ok buttons in the app and
	 * direction-pad layouts.
	 */
	Bitmap[] bitmap_pad;
	/**
	 * Indexed [key code][PAD_DOWN or PAD_UP]; the constructor fills only the four direction slots
	 * and _STAR, each buttonW square.
	 */
	Bitmap[][] bitmap_gamepad;
	
	/**
	 * Buttons of the current layout; setPadType replaces the ones it uses with new objects, and
	 * load moves the game ones.
	 */
	xl_Button
			btn_0			//0
		,	btn_1			//1
		,	btn_2			//2
		,	btn_3			//3
		,	btn_4 			//4
		,	btn_5 			//5
		,	btn_6 			//6
		,	btn_7 			//7
		,	btn_8 			//8
		,	btn_9 			//9
		
		,	btn_star		//10
		,	btn_pound		//11
		,	btn_up			//12
		,	btn_down		//13
		,	btn_left		//14
		,	btn_right		//15
		,	btn_end			//16
		,	btn_sleft		//17
		,	btn_sright		//18
		,	btn_send		//19
		,	btn_volup
		,	btn_voldown
		,	btn_ok			//20
		,	btn_pad
		;
	
	
	/**
	 * Full screen width and height used for placement; the constructor keeps them unscaled even
	 * though it sizes images from the smaller side.
	 */
	int 	scrw, scrh;
	public KeyPad(GameRun activity, initView initview, int scrw, int scrh){
		this.initview = initview;
		this.run_activity = activity;
		this.scrw = scrw;
		this.scrh = scrh;
		// Only the parameter is shortened here, so button sizes follow the smaller screen side:
		// for 1280x720, scrw becomes 720, giving buttonW 135 and buttonH 90, the same as in
		// portrait 720x1280.
		if(scrw >= scrh)
			scrw = scrh;
		Drawable[][] gamepad_drawable	= new Drawable[30][2];
		
		// Only the up arrow and the round button are loaded; the other arrows are rotated copies
		// made below.
		gamepad_drawable[_UP][PAD_UP] 	= activity.getActivity().getResources().getDrawable(R.drawable.game_up);
		gamepad_drawable[_UP][PAD_DOWN] = activity.getActivity().getResources().getDrawable(R.drawable.game_up2);
		
		gamepad_drawable[_STAR][PAD_UP]	= activity.getActivity().getResources().getDrawable(R.drawable.gamebutton_up);
		gamepad_drawable[_STAR][PAD_DOWN] = activity.getActivity().getResources().getDrawable(R.drawable.gamebutton_down);
		
		bitmap_num	= new Bitmap[2];
		int buttonW	= 90 * scrw / 480;
		int buttonH	= 60 * scrw / 480;
		Drawable numbutton_up	= activity.getActivity().getResources().getDrawable(R.drawable.numbutton_black);
		Drawable numbutton_down	= activity.getActivity().getResources().getDrawable(R.drawable.numbutton_blue);
		bitmap_num[PAD_UP] 		= drawableToBitmap(numbutton_up, buttonW, buttonH);
		bitmap_num[PAD_DOWN] 	= drawableToBitmap(numbutton_down, buttonW, buttonH);
		
		//游戏手柄按键
		bitmap_pad	= new Bitmap[2];
		Drawable padbutton_up	= activity.getActivity().getResources().getDrawable(R.drawable.numbutton_black2);
		Drawable padbutton_down	= activity.getActivity().getResources().getDrawable(R.drawable.numbutton_blue2);
		bitmap_pad[PAD_UP] 		= drawableToBitmap(padbutton_up, buttonH, buttonH);
		bitmap_pad[PAD_DOWN] 	= drawableToBitmap(padbutton_down, buttonH, buttonH);

		bitmap_gamepad = new Bitmap[30][2];
		bitmap_gamepad[_UP][PAD_DOWN]	= drawableToBitmap(gamepad_drawable[_UP][PAD_DOWN], buttonW, buttonW);
		bitmap_gamepad[_UP][PAD_UP] 	= drawableToBitmap(gamepad_drawable[_UP][PAD_UP], buttonW, buttonW);
		
		// Matrix rotation turns clockwise on screen, so 180 degrees points the up image down, 270
		// points it left and 90 points it right.
		bitmap_gamepad[_DOWN][PAD_UP] 	= bitmapRotation(bitmap_gamepad[_UP][PAD_UP], 180);	//下
		bitmap_gamepad[_DOWN][PAD_DOWN] = bitmapRotation(bitmap_gamepad[_UP][PAD_DOWN], 180);
		
		bitmap_gamepad[_LEFT][PAD_UP] 	= bitmapRotation(bitmap_gamepad[_UP][PAD_UP], 270);	//左
		bitmap_gamepad[_LEFT][PAD_DOWN] = bitmapRotation(bitmap_gamepad[_UP][PAD_DOWN], 270);
		
		bitmap_gamepad[_RIGHT][PAD_UP] 	= bitmapRotation(bitmap_gamepad[_UP][PAD_UP], 90);	//右
		bitmap_gamepad[_RIGHT][PAD_DOWN]= bitmapRotation(bitmap_gamepad[_UP][PAD_DOWN], 90);
		
		bitmap_gamepad[_STAR][PAD_DOWN] = drawableToBitmap(gamepad_drawable[_STAR][PAD_DOWN], buttonW, buttonW);
		bitmap_gamepad[_STAR][PAD_UP] 	= drawableToBitmap(gamepad_drawable[_STAR][PAD_UP], buttonW, buttonW);
		
	}

	/**
	 * Updates only the stored size; buttons keep their places until load or a new setPadType runs.
	 */
	public void setWH(int scrw, int scrh){
		this.scrw = scrw;
		this.scrh = scrh;
	}
	public void setActivity(GameRun run_activity){
		this.run_activity= run_activity;
	}
	
	/**
	 * Places the game-layout buttons from the current bitmap sizes and scrw, scrh; other types
	 * leave buttons where they are. setPadType(_GAME) must have created the buttons first, or the
	 * setxy calls meet null fields.
	 */
	public void load(){
		int 
			buttonW	= bitmap_num[PAD_DOWN].getWidth()		//数字按
		,	buttonH	= bitmap_num[PAD_DOWN].getHeight()
		,	ginW	= bitmap_gamepad[_UP][PAD_DOWN].getWidth()	//游戏按键键盘
		,	ginH	= bitmap_gamepad[_UP][PAD_DOWN].getHeight();
		// style is 70% of the arrow image width and spaces the cross; puse is a quarter of that,
		// used as a bottom margin in landscape. For ginW 135: style 94, puse 23.
		int puse = (ginW*70/100)*25/100;
		int style = ginW*70/100;

		switch (type) {
		case _NONE:
			break;
		case _APP:
			break;
		case _GAME:
			// Portrait: the cross sits on the left with up at y = scrh - 4*style (scrh - 376 for
			// style 94) and down two steps lower; the round buttons sit at the right, staggered by
			// half an image height.
			if(scrw < scrh){
				btn_up.setxy(style, scrh - style*4);
				btn_down.setxy(style, scrh - style*2);
				btn_left.setxy(0, scrh - style*3);
				btn_right.setxy(style*2, scrh - style*3);
				btn_star.setxy(scrw - ginW*2, scrh - ginH -ginH -ginH/2);
				btn_pound.setxy(scrw - ginW, scrh - ginH -ginH/2);
			}else{
				btn_up.setxy(style, scrh - style*3-puse);
				btn_down.setxy(style, scrh - style*1-puse);
				btn_left.setxy(0, scrh - style*2-puse);
				btn_right.setxy(style*2, scrh - style*2-puse);
				btn_star.setxy(scrw - buttonW*2, scrh - buttonH -buttonH -puse);
				btn_pound.setxy(scrw - buttonW, scrh - buttonH -puse);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Rebuilds the buttons for a layout and files them in keys; a call with the current type
	 * returns at once, so nothing is rebuilt.
	 */
	public void setPadType(int type){
		int 	buttonW	= bitmap_num[PAD_DOWN].getWidth()
			,	buttonH	= bitmap_num[PAD_DOWN].getHeight()
			,	padW	= bitmap_pad[PAD_DOWN].getWidth()
			,	padH	= bitmap_pad[PAD_UP].getHeight();
		
		int x, y;
		if(this.type == type)
			return;
		this.type = type;
		//选择不同的按键加载
		switch (this.type) {
			case _NONE:
				for(int i = 0; i < 25; i++){
					keys[i] = null;
				}
				break;
			// Phone-style layout: a 3x4 block at the right edge (1 2 3 / 4 5 6 / 7 8 9 / * 0 #), a
			// direction cross at the left with ok in its centre, and two soft keys along the
			// bottom left.
			case _APP:
				for (int i = 0; i < 25;i++){
					keys[i] = null;
				}
				// = 0
				btn_0 		= new padButton(bitmap_num, scrw - buttonW*2, scrh - buttonH);
				// = 1
				btn_1 		= new padButton(bitmap_num, scrw - buttonW*3, scrh - buttonH*4);
				// = 2
				btn_2 		= new padButton(bitmap_num, scrw - buttonW*2, scrh - buttonH*4);
				// = 3
				btn_3 		= new padButton(bitmap_num, scrw - buttonW*1, scrh - buttonH*4);
				// = 4
				btn_4 		= new padButton(bitmap_num, scrw - buttonW*3, scrh - buttonH*3);
				// = 5
				btn_5 		= new padButton(bitmap_num, scrw - buttonW*2, scrh - buttonH*3);
				// = 6
				btn_6 		= new padButton(bitmap_num, scrw - buttonW*1, scrh - buttonH*3);
				// = 7
				btn_7 		= new padButton(bitmap_num, scrw - buttonW*3, scrh - buttonH*2);
				// = 8
				btn_8 		= new padButton(bitmap_num, scrw - buttonW*2, scrh - buttonH*2);
				// = 9
				btn_9 		= new padButton(bitmap_num, scrw - buttonW*1, scrh - buttonH*2);
				
				// = 10
				btn_star	= new padButton(bitmap_num, scrw - buttonW*3, scrh - buttonH*1);
				// = 11
				btn_pound	= new padButton(bitmap_num, scrw - buttonW*1, scrh - buttonH*1);
				
				// = 12
				btn_up		= new padButton(bitmap_pad, padW, scrh - padH*4);
				// = 13
				btn_down	= new padButton(bitmap_pad, padW, scrh - padH*2);
				// = 14
				btn_left	= new padButton(bitmap_pad, 0, scrh - padH*3);
				// = 15
				btn_right	= new padButton(bitmap_pad, padW*2, scrh - padH*3);
				// = 17
				btn_sleft	= new padButton(bitmap_num, 0, scrh - buttonH );
				// = 18
				btn_sright	= new padButton(bitmap_num, buttonW, scrh - buttonH );

				// = 20
				btn_ok		= new padButton(bitmap_pad, padW, scrh - padH*3);
				
				// The slot index becomes the key code through setKey below; empty slots are
				// skipped by the null checks in every loop.
				keys[_STAR]			= btn_star;
				keys[_POUND]		= btn_pound;
				keys[_UP]			= btn_up;
				keys[_DOWN]			= btn_down;
				keys[_LEFT]			= btn_left;
				keys[_RIGHT]		= btn_right;
				keys[19]			= btn_send;
				keys[16]			= btn_end;

					keys[17]	= btn_sleft;
					keys[18]	= btn_sright;
				keys[20]			= btn_ok;

				keys[0]			= btn_0;
				keys[1]			= btn_1;
				keys[2]			= btn_2;
				keys[3]			= btn_3;
				keys[4]			= btn_4;
				keys[5]			= btn_5;
				keys[6]			= btn_6;
				keys[7]			= btn_7;
				keys[8]			= btn_8;
				keys[9]			= btn_9;

				// Tells each button its own slot, so the code it carries matches its place in
				// keys.
				for(int i = 0; i < 30; i++){
					if(keys[i] != null)
					keys[i].setKey(i);
				}
				break;
			// Round-button game layout; the positions given to the constructors are provisional,
			// as load() recomputes them for the current orientation before this case ends.
			case _GAME:
				for(int i = 0; i < 25; i++){
					keys[i] = null;
				}
				int ginW = bitmap_gamepad[_UP][PAD_DOWN].getWidth();
				int ginH = bitmap_gamepad[_UP][PAD_DOWN].getHeight();
				// = 12
				btn_up		= new CirButton(bitmap_gamepad[_UP], padW, scrh - padH*4);
				// = 13
				btn_down	= new CirButton(bitmap_gamepad[_DOWN], padW, scrh - padH*2);
				// = 14
				btn_left	= new CirButton(bitmap_gamepad[_LEFT], 0, scrh - padH*3);
				// = 15
				btn_right	= new CirButton(bitmap_gamepad[_RIGHT], padW*2, scrh - padH*3);
				
				// = 10
				btn_star	= new CirButton(bitmap_gamepad[_STAR], scrw - ginW*2, scrh - ginH -ginH -ginH/2);
				// = 11
				btn_pound	= new CirButton(bitmap_gamepad[_STAR], scrw - ginW, scrh - ginH -ginH/2);

				keys[_STAR]			= btn_star;
				keys[_POUND]		= btn_pound;
				keys[_UP]			= btn_up;
				keys[_DOWN]			= btn_down;
				keys[_LEFT]			= btn_left;
				keys[_RIGHT]		= btn_right;

				for(int i = 0; i < 30; i++){
					if(keys[i] != null)
					keys[i].setKey(i);
				}
				load();
				break;
			// Layout type 3: a cross of pad buttons centred horizontally around ok, with soft keys
			// in the two bottom corners. With scrw 720 and 90-pixel keys, ok sits at x 315, y scrh
			// - 270, and down ends where the soft-key row begins.
			case 3:
				for(int i = 0; i < 25; i++){
					keys[i] = null;
				}
				x = (scrw - padW)/2;
				y = scrh - buttonH - padH*2;
				btn_ok		= new padButton(bitmap_pad, x, y);
				
				btn_up		= new padButton(bitmap_pad, x, y - padH);
				btn_down	= new padButton(bitmap_pad, x, y + padH);
				btn_left	= new padButton(bitmap_pad, x - padW, y);
				btn_right	= new padButton(bitmap_pad, x + padW, y);
				
				btn_sleft	= new padButton(bitmap_num, 0, scrh - buttonH );
				btn_sright	= new padButton(bitmap_num, scrw - buttonW, scrh - buttonH);
				
				keys[_UP]			= btn_up;
				keys[_DOWN]			= btn_down;
				keys[_LEFT]			= btn_left;
				keys[_RIGHT]		= btn_right;
				
				keys[20]			= btn_ok;
			
				keys[17]	= btn_sleft;
				keys[18]	= btn_sright;
				
				for(int i = 0; i < 30; i++){
					if(keys[i] != null)
					keys[i].setKey(i);
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Changes only the stored type, cycling 0, 1, 2 and never reaching 3. The keys stay as built,
	 * and a following setPadType with the new value returns early because it compares against this
	 * field.
	 */
	public void nextType(){
		type++;
		if(type >= 3)
			type = 0;
	}
	
	/**
	 * Draws in slot order, so a later slot paints over an earlier one where they overlap.
	 */
	public void draw(Canvas canvas, Paint paint){
		for(int wIndex = 0; wIndex < 30; wIndex++)
			if(keys[wIndex] != null){
				keys[wIndex].draw(canvas, paint);
			}
	}
	
	/**
	 * Rotates about the centre with filtering; returns null instead of throwing when the new
	 * bitmap cannot be allocated.
	 */
	Bitmap bitmapRotation(Bitmap b, int degr) {
            Matrix m = new Matrix();
            m.setRotate(degr, (float) b.getWidth() / 2, (float) b
                            .getHeight() / 2);
            Bitmap b2 = null;
            try {
            	b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
            			m, true);
            } catch (OutOfMemoryError e) {
            }
            return b2;
    }
    
	/**
	 * Renders at intrinsic size; opaque drawables get the smaller RGB_565 format, others ARGB_8888
	 * to keep transparency. setBounds is needed because a drawable paints only within its bounds.
	 */
	static Bitmap drawableToBitmap(Drawable drawable) // drawable转换成bitmap
	{
		int width = drawable.getIntrinsicWidth(); // 取drawable的长宽
		int height = drawable.getIntrinsicHeight();
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565; // 取drawable的颜色格式
		Bitmap bitmap = Bitmap.createBitmap(width, height, config); // 建立对应bitmap
		Canvas canvas = new Canvas(bitmap); // 建立对应bitmap的画布
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas); // 把drawable内容画到画布中
		return bitmap;
	}

	 /**
	  * Renders at intrinsic size, then scales to w by h; for a 100x50 drawable and a 135x90
	  * target, the factors are 1.35 and 1.8.
	  */
	 static Drawable zoomDrawable(Drawable drawable, int w, int h)
     {
             int width = drawable.getIntrinsicWidth();   
            int height = drawable.getIntrinsicHeight();   
            Bitmap oldbmp = drawableToBitmap(drawable); // drawable转换成bitmap
            Matrix matrix = new Matrix(); // 创建操作图片用的Matrix对象
            float scaleWidth = ((float)w / width); // 计算缩放比例
            float scaleHeight = ((float)h / height); 
            matrix.postScale(scaleWidth, scaleHeight); // 设置缩放比例
            Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true); // 建立新的bitmap，其内容是对原bitmap的缩放后的图
            return new BitmapDrawable(newbmp);   
     }       
	
	 /**
	  * Same scaling as zoomDrawable but returns the bitmap; every keypad image is made here at its
	  * final size, so drawing needs no further scaling.
	  */
	 static Bitmap drawableToBitmap(Drawable drawable, int w, int h)
	    {
	            int width = drawable.getIntrinsicWidth();   
	           int height = drawable.getIntrinsicHeight();   
	           Bitmap oldbmp = drawableToBitmap(drawable); // drawable转换成bitmap
	           Matrix matrix = new Matrix(); // 创建操作图片用的Matrix对象
	           float scaleWidth = ((float)w / width); // 计算缩放比例
	           float scaleHeight = ((float)h / height); 
	           matrix.postScale(scaleWidth, scaleHeight); // 设置缩放比例
	           Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true); // 建立新的bitmap，其内容是对原bitmap的缩放后的图
	           return newbmp;
	    }

	 	/**
	 	 * Returns the current layout type.
	 	 */
	 	public int getType(int type){
	 		return this.type;
	 	}
		// handle touch point events
		public boolean onTouchEvent(MotionEvent event) {
			// Maps touches to keys; the first button whose impact test contains the point wins, so
			// slot order decides overlaps.
			int pKey = 0;
			int sx, sy;
			int index	= 0;
			switch(event.getActionMasked())
			{
				// First finger: presses the hit button, records the pointer index as its ID for
				// the later release, and sends KY_DOWN with the slot as key code.
				case MotionEvent.ACTION_DOWN:
					index	= event.getActionIndex();
					sx	= (int)event.getX(index);
					sy	= (int)event.getY(index);
					for(int i = 0; i<30; i++){
					if(keys[i] != null){
						if(keys[i].impact(sx, sy)){
							keys[i].setID(index);
							keys[i].setType(PAD_DOWN);
							pKey = i;
							isActivation = true;
							run_activity.native_event(initView.KY_DOWN, pKey, 0);
							
							initview.N2J_refreshScreen();
							return true;
						}
					}
					}
					isActivation = false;
					break;
					
				// Moves are ignored, so a finger sliding off a button keeps it pressed until
				// lifted.
				case MotionEvent.ACTION_MOVE:
					break;
					
				// Cancel is handled like a full release.
				case MotionEvent.ACTION_CANCEL:

				case MotionEvent.ACTION_UP:
					// Releases every pressed button in slots 0 to 24, but sends KY_UP only for one
					// held by pointer index 0; each released button gets ID -1, meaning no
					// pointer.
					for(int i = 0; i<25; i++){
					if(keys[i]!= null&&keys[i].isDown()){
							keys[i].setUp();
							pKey = i;
							isActivation = true;
							
							initview.N2J_refreshScreen();
							if(keys[pKey].getID() == 0)
							run_activity.native_event(initView.KY_UP, pKey, 0);
							Log.e("keyPad", "up " + pKey);
					if(keys[i] != null)
							keys[i].setID(-1);
					}
					}
					break;
					
					
				// Later fingers press a button the same way but send no KY_DOWN to native code.
				case MotionEvent.ACTION_POINTER_DOWN:
				case MotionEvent.ACTION_POINTER_2_DOWN:
					index	= event.getActionIndex();
					sx	= (int)event.getX(index);
					sy	= (int)event.getY(index);
					for(int i = 0; i<30; i++){
					if(keys[i] != null){
						if(keys[i].impact(sx, sy)){
							keys[i].setID(index);
							keys[i].setType(PAD_DOWN);
							pKey = i;
							isActivation = true;
							initview.N2J_refreshScreen();
							return true;
						}
					}
					}
					break;
					
				// Releases the first button whose ID equals the lifting pointer's index; KY_UP is
				// sent only when that index is 0.
				case MotionEvent.ACTION_POINTER_UP:
					index	= event.getActionIndex();
					sx	= (int)event.getX(index);
					sy	= (int)event.getY(index);
					for(int i = 0; i<25; i++){
						if(keys[i] != null&&keys[i].getID() == index){
							keys[i].setUp();
							pKey = i;
							if(keys[pKey].getID() == 0)
							run_activity.native_event(initView.KY_UP, pKey, 0);
							if(keys[i] != null)
							keys[i].setID(-1);
							initview.N2J_refreshScreen();
							return true;
						}
					}
					initview.N2J_refreshScreen();
					break;

				// Same release as above, without reading the touch position.
				case MotionEvent.ACTION_POINTER_2_UP:
					index	= event.getActionIndex();
					for(int i = 0; i<25; i++){
						if(keys[i] != null&&keys[i].getID() == index){
							keys[i].setUp();
							pKey = i;
							isActivation = true;
							if(keys[pKey].getID() == 0)
							run_activity.native_event(initView.KY_UP, pKey, 0);
							keys[i].setID(-1);
							initview.N2J_refreshScreen();
							return true;
						}
					}
					initview.N2J_refreshScreen();
					break;
			}
			// True once a key is pressed or released, false after a first touch that hit no key.
			return isActivation;
		}
		
		public boolean event(int keycode, int type, int flag){
			int currKey;
			xl_Button b;
			boolean isEvent = false;
			for(currKey = 0; currKey < 30; currKey++){
				b = keys[currKey];
			}
			return isEvent;
		}
}
