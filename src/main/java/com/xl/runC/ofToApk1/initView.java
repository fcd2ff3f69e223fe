/*
 * A SurfaceView that a native runtime draws into and takes input from. Native calls named N2J_
 * draw into cachebitmap through cacheCanvas. N2J_refreshScreen copies a region of it into
 * realbitmap under lock and posts _REF to a HandlerThread, whose handleMessage runs draw() to
 * scale realbitmap to the view width and lay the keypad over it. surfaceCreated runs init() once
 * per loads cycle; init builds the screen, keypad and draw thread, then posts itself so run()
 * calls native_init on the UI thread. Touches go to the keypad first, then are scaled to frame
 * coordinates and sent to native_event, with pointers kept in touch_list for the touch_ queries.
 */
package com.xl.runC.ofToApk1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.xl.game.tool.AppTool;
import com.xl.game.tool.FileProvider;
import com.xl.game.tool.XL;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Serves as three callbacks: Handler.Callback for the draw thread's messages,
 * SurfaceHolder.Callback for the surface lifecycle, and Runnable for the one-shot work that
 * run_type picks when the view posts itself.
 */
public class initView extends SurfaceView implements Handler.Callback, SurfaceHolder.Callback, Runnable {

    public final static int DLG_CANCEL = 1;
    public final static int DLG_OK = 0;
    /**
     * Event codes passed as the first argument of native_event; in this class only MS_DOWN,
     * MS_MOVE and MS_UP are sent, all from onTouchEvent.
     */
    static final int KY_DOWN = 0;
    static final int KY_UP = 1;
    static final int MENU_RET = 5;
    static final int MENU_SLT = 4;
    static final int MR_DIALOG = 6;
    static final int MS_DOWN = 2;
    static final int MS_MOVE = 12;
    static final int MS_UP = 3;
    //=================================消息=========================================================
    public static int M_WHAT = 1000;
    public static final int _CHANGED = 1006;
    public static final int _EVENT = 1002;
    /**
     * _REF is both the message what that handleMessage draws on and a run_type value that run()
     * maps to N2J_refreshScreen; _INIT is the run_type that init() sets before posting.
     */
    public static final int _INIT = 1001;
    public static final int _JAVA = 1;
    public static final int _MAIN = 0;
    public static final int _NATIVE = 2;
    public static final int _PAUSE = 1003;
    public static final int _REF = 1005;
    public static final int _RESUME = 1004;
    /**
     * View size in pixels, set from getWidth/getHeight, surfaceChanged, onLayout and swapped by
     * onConfigurationChanged.
     */
    public int Screen_H;
    public int Screen_W;
    String TAG = "initView";
    an_bitmap native_bitmap;
    int orientation;
    GameRun run_activity;
    runActivity runactivity;
    EmuScreen screen;
    private Canvas cacheCanvas;
    /**
     * Frame the native side draws into; every N2J_ drawing call targets it through cacheCanvas.
     */
    private Bitmap cachebitmap;
    private Handler drawHandler;
    private HandlerThread drawThread;
    /**
     * src covers the whole frame; dst is the top of the view at full width with the frame's aspect
     * kept; dst_back is the strip below dst that draw() fills black.
     */
    private Rect dst;
    private Rect dst_back;
    /**
     * True between surfaceCreated and surfaceDestroyed; N2J_refreshScreen posts nothing while it
     * is false, so no draw runs without a surface.
     */
    boolean isCreate;
    private boolean loop;
    private HandlerThread nativeThread;
    private Paint paint_screen;
    private Paint[] paint_text;
    private Canvas realCanvas;
    /**
     * Copy of the frame that draw() shows; only N2J_refreshScreen writes it, through realCanvas,
     * and both sides hold lock while touching it.
     */
    private Bitmap realbitmap;
    private int run_mode;
    private SurfaceHolder sfh;
    private Rect src;
    /**
     * Chooses what run() does when the view posts itself; it must be set before the post because
     * run() reads it later on the UI thread.
     */
    int run_type = 0;

    /**
     * Logical frame size the native side draws at, in frame pixels; both start at 0, which
     * setScreenSize and onLayout treat as not yet sized. SCRP is SCRW / 80.
     */
    private int SCRW = 0;
    private int SCRH = 0;
    private int SCRP = 0;

    public initView(Context context) {
        super(context);
        init_view(context);
    }

    public initView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_view(context);

    }

    public initView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_view(context);
    }

    KeyPad keypad = null;
    /**
     * Counts completed inits; surfaceCreated runs init() only while it is 0, and surfaceDestroyed
     * resets it once the activity is destroyed.
     */
    private int loads = 0;
    /**
     * Pointers of the latest touch event, rebuilt from scratch on each onTouchEvent and read by
     * touch_isDown, touch_getX and touch_getY.
     */
    private ArrayList<Touch> touch_list = new ArrayList<Touch>();

    /**
     * Keeps draw() from reading realbitmap while N2J_refreshScreen is copying into it.
     */
    private Lock lock = new ReentrantLock();

    /**
     * Runs on drawThread's looper, since init() built drawHandler with this as callback; only _REF
     * triggers a draw, and every message is reported handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == _REF) {
            draw();
        }
        return true;
    }

    /**
     * Runs on the UI thread through View.post; for _INIT the native init starts only after init()
     * has returned, so drawHandler already exists when native code begins refreshing.
     */
    @Override
    public void run() {
        switch (run_type) {
            case _REF:
                N2J_refreshScreen();
                break;
            case _INIT:
                Log.e(TAG, "init函数执行");
                run_activity.native_init();
                Log.e("initView", "init函数执行");
                break;
        }
    }

    /**
     * Scales the from area of bitmap into the to area; draw() calls it with src and dst, so the
     * frame stretches to the view width.
     */
    void drawBitmap(Canvas canvas, Bitmap bitmap,
                    Rect from, Rect to, Paint paint){

        canvas.drawBitmap(bitmap,from,to,paint);
    }

    /**
     * Paints one surface frame: black strip first, then the frame under lock, then the keypad on
     * top. A locked canvas must be posted even when drawing throws, or the surface stays locked,
     * hence the unlock in finally.
     */
    private void draw() {

        Canvas canvas = null;
        try {
            // API 26 added lockHardwareCanvas, which draws with the GPU; older devices get a
            // software canvas.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas = sfh.lockHardwareCanvas();//Gpu硬件加速
            } else {
                canvas = sfh.lockCanvas();
            }

            if (canvas != null) {
                // paint_screen's color is black, set in setScreenSize, so this fills the area
                // under the scaled frame.
                canvas.drawRect(dst_back, paint_screen);
                lock.lock();
                try {
                     drawBitmap(canvas, realbitmap, src, dst, paint_screen);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "draw: " + e.toString());
                } finally {
                    lock.unlock();
                }
                // Drawn after the frame so the virtual keys overlay it.
                keypad.draw(canvas, paint_screen);//绘制虚拟键盘
            }

        } catch (Exception e) {
            Log.e("XLLOG", "draw is Error!");
        } finally {
            if (canvas != null)
                sfh.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Must be called before the surface is created, because init() and setScreenSize reach
     * run_activity.
     */
    void setActivity(GameRun act) {
        run_activity = act;
    }

    //===================================JAVA 端的唯一的一个初始化函数，所有的配置都也此处==========================
    public int init() {


        setDrawingCacheEnabled(false);//禁用绘图缓存功能

        // The view may still have no size here; then screen stays null and onLayout builds it once
        // a size arrives.
        Screen_W = this.getWidth();
        Screen_H = this.getHeight();
        if (Screen_W > 0 && Screen_H > 0) {
            screen = new EmuScreen(Screen_W, Screen_H, SCRW, SCRH);
            // SCRW and SCRH are still 0, so this makes the frame the same size as the view; a 720
            // x 1280 view gives a 720 x 1280 frame and SCRP 9.
            setScreenSize(Screen_W, Screen_H);
        }
        if (run_activity != null)
            run_activity.setScreen(screen);
        Log.e("initView", "init()  Screen_W=" + Screen_W);
        keypad = new KeyPad(run_activity, this, Screen_W, Screen_H);
        keypad.setActivity(run_activity);
        native_bitmap = new an_bitmap(run_activity.getActivity());
        // The keypad starts hidden until native code calls N2J_setPadType.
        keypad.setPadType(KeyPad._NONE);

        //消息队列==============================
        drawThread = new HandlerThread("drawThread");
        // The thread must be started before getLooper returns a looper for drawHandler.
        drawThread.start();
        drawHandler = new Handler(drawThread.getLooper(), this);
        Log.e("initView", "post");
        run_type = _INIT;
        // View.post queues run() on the UI thread, which then sees run_type _INIT and calls
        // native_init.
        this.post(this);
        return 0;
    }

    //=======================================退出当前的APP==========================================
    void N2J_exit() {
        // Skips finish when the activity is already finishing.
        if (!run_activity.getActivity().isFinishing()) {
            run_activity.getActivity().finish();
        }
    }

    //======================================设置屏幕的大小========================================
    void setScreenSize(int w, int h) {
        Log.e("XL", "setsize" + w + " " + h);
        // Returns early only when the size is unchanged and the bitmaps already exist, so the
        // first call always builds them.
        if (w == SCRW && h == SCRH && cachebitmap != null) return;

        Bitmap tmp = cachebitmap;
        // A zero side is derived from the view's aspect: with a 720 x 1280 view, (0, 320) gives
        // SCRW 180 and (240, 0) gives SCRH 240 * 1280 / 720 = 426. SCRH uses the argument w, not
        // SCRW.
        SCRW = (w == 0 ? (Screen_W * h / Screen_H) : w);
        SCRH = (h == 0 ? (w * Screen_H / Screen_W) : h);
        SCRP = SCRW / 80;
        screen.setScreenSize(SCRW, SCRH, Screen_W, Screen_H);
        src = new Rect(0, 0, SCRW, SCRH);
        // Width is fixed to the view and height follows the frame's aspect: a 240 x 320 frame on a
        // 720 x 1280 view gives dst 720 x 960 and dst_back from 960 to 1280.
        dst = new Rect(0, 0, Screen_W, Screen_W * SCRH / SCRW);
        dst_back = new Rect(0, dst.bottom, Screen_W, Screen_H);
        //更新画笔
        paint_screen = new Paint();
        paint_screen.setAntiAlias(true);
        paint_screen.setColor(0xff000000);
        //重新设定字体
        paint_text = new Paint[3];
        paint_text[0] = new Paint();
        paint_text[1] = new Paint();
        paint_text[2] = new Paint();
        // Sizes follow SCRH when the screen reports horizontal, otherwise SCRW; a width of 240
        // gives sizes 13, 15 and 17 by integer division.
        if (screen.isHORIZONTAL()) {
            paint_text[0].setTextSize(SCRH / 18);
            paint_text[1].setTextSize(SCRH / 16);
            paint_text[2].setTextSize(SCRH / 14);
        } else {
            paint_text[0].setTextSize(SCRW / 18);
            paint_text[1].setTextSize(SCRW / 16);
            paint_text[2].setTextSize(SCRW / 14);
        }
        paint_text[0].setAntiAlias(true);
        paint_text[1].setAntiAlias(true);
        paint_text[2].setAntiAlias(true);

        //重新设定画布
        cachebitmap = Bitmap.createBitmap(SCRW, SCRH, Bitmap.Config.RGB_565);
        realbitmap = Bitmap.createBitmap(cachebitmap);
        // Native drawing goes only into cachebitmap; realbitmap, shown on screen, gets new content
        // only through N2J_refreshScreen.
        cacheCanvas = new Canvas(cachebitmap);
        realCanvas = new Canvas(realbitmap);
        // Copies the old frame into the top-left of the new one, so a resize keeps the previous
        // image instead of showing a blank frame.
        if (tmp != null) {
            cacheCanvas.drawBitmap(tmp, 0, 0, paint_screen);
        }
        // The native side gets the new cache bitmap and its size; it must come after the bitmaps
        // are replaced so native code never holds the old one.
        run_activity.native_getScreen(cachebitmap, SCRW, SCRH);
        Log.e(TAG, "字体大小" + paint_text[1].getTextSize());
    }

    EmuScreen getScreen() {
        return screen;
    }

    //=======================================设置屏幕的大小========================================
    void N2J_setScreenSize(int w, int h) {
        // Passing 0 for one side lets setScreenSize derive it from the view's aspect.
        this.setScreenSize(w, h);


    }

    void N2J_clearScreen(int color) {
        // drawColor honours the current clip, so after N2J_clipRect only the clipped area is
        // filled.
        cacheCanvas.drawColor(color);
    }

    //=======================================指定位置开始绘制object========================================
    void N2J_drawText(String text, int x, int y, int r, int g, int b, int font) {
        // Only indices above 2 are clamped; 0 to 2 select the three sizes set in setScreenSize.
        if (font > 2) font = 2;
        Paint.FontMetrics fp = paint_text[font].getFontMetrics();

        paint_text[font].setARGB(255, r, g, b);
        // Shifts the baseline so y acts as the top of the text: with top -15, bottom 4 and size 16
        // the baseline lands at y - 2.5 + 15, that is y + 12.5.
        cacheCanvas.drawText(text, x, y - (fp.bottom + fp.top + paint_text[font].getTextSize()) / 2 - fp.top, paint_text[font]);
    }

    //=======================================指定位置开始绘制object========================================
    public void N2J_drawChar(char text, int x, int y, int color, int font) {
        char[] a = new char[2];
        a[0] = text;
        Paint paint = paint_text[font];
        paint.getFontMetrics();
        paint.setColor(color);
        float size = paint.getTextSize();


        // Puts the baseline at 11/12 of the text size below y, so y is the top edge; size 24 gives
        // y + 22. font is not clamped here.
        cacheCanvas.drawText(a, 0, 1, x, y + size * 11 / 12, paint);
    }

    //=======================================指定位置开始绘制object========================================
    public void drawChar(char text, int x, int y, int r, int g, int b, int font) {
        char[] a = new char[2];
        a[0] = text;


        Paint paint = paint_text[font];
        paint.getFontMetrics();
        // Packs opaque ARGB from 0 to 255 channels: r 255, g 128, b 0 gives 0xffff8000; values
        // above 255 spill into the neighbouring channel.
        int color = (0xff000000) | (r << 16) | (g << 8) | b;
        paint.setColor(color);
        float size = paint.getTextSize();

        cacheCanvas.drawText(a, 0, 1, x, y + size * 11 / 12, paint);
    }

    public int N2J_getCharSize(char text, int font) {
        // Returns the font's text size whatever the character.
        return (int) (paint_text[font].getTextSize());
    }

    public int N2J_getCharW(char text, int font) {
        char[] a = new char[1];
        a[0] = text;
        // Out-of-range font indices are clamped to 0 to 2 before measuring.
        if (font > 2) font = 2;
        if (font < 0) font = 0;

        return (int) (paint_text[font].measureText(a, 0, 1));
    }

    //=======================================指定位置开始绘制object========================================
    public void N2J_drawTextEx(char[] text, int x, int y, Rect ret, int color, int font) {
        // Clips drawing to ret and afterwards resets the clip to the view size. A newline, or a
        // character that passes ret.right, moves down by 18/16 of the text size (size 16 gives 18)
        // and returns to ret.left. Drawing stops once y reaches SCRH after a newline.
        Paint paint = paint_text[font];
        N2J_clipRect(ret.left, ret.top, ret.width(), ret.height());
        float mLineSpacing = paint.getTextSize() * 18 / 16;
        for (int index = 0; index < text.length; index++) {
            char item = text[index];
            // The character is drawn before the newline check, so a '\n' is also handed to
            // N2J_drawChar.
            N2J_drawChar(item, x, y, color, font);
            if (item == '\n') {
                y = (int) (y + mLineSpacing);
                x = ret.left;
                if (y >= SCRH)
                    break;
            } else {
                x += N2J_getCharW(item, font);
                if (x > ret.right) {
                    x = ret.left;
                    y = (int) (y + mLineSpacing);

                }
            }
        }
        N2J_clipRect(0, 0, Screen_W, Screen_H);
    }

    //=======================================指定位置开始绘制object========================================
    public void drawTextEx(char[] text, int x, int y, int left, int top, int w, int h, int red, int green, int blue, int font) {
        // Draws only characters whose start point lies inside the rect, whose right and bottom
        // edges count as outside; wraps when the next start point plus one text size would leave
        // it, and stops once y passes SCRH.
        Rect ret = new Rect(left, top, left + w, top + h);
        for (int item = 0; item < text.length; item++) {
            if (ret.contains(x, y))
                drawChar(text[item], x, y, red, green, blue, font);
            if (text[item] == '\n') {
                y = (int) (y + paint_text[font].getTextSize() * 18 / 16);
                x = left;
            } else {
                x += N2J_getCharW(text[item], font);
            }
            // With size 16 and a rect from 0 to 240, an x of 230 tests 246, which is outside, so
            // the next character starts a new line.
            if (!ret.contains((int) paint_text[font].getTextSize() + x, y)) {
                x = left;
                // The size is cut to int before scaling, so size 15.5 steps 15 * 18 / 16 = 16,
                // while the newline branch steps 17.
                y += (int) paint_text[font].getTextSize() * 18 / 16;
            }
            if (y > SCRH) {
                break;
            }

        }
    }

    //=======================================mythroad获取当前ms时间戳========================================
    public long N2J_getUptime() {
        // Returns wall-clock milliseconds since the epoch, which move if the device clock is set.
        return System.currentTimeMillis();
    }

    public void N2J_setTextSize(int font, int size) {
        // Changes the shared paint until the next setScreenSize rebuilds all three paints.
        paint_text[font].setTextSize(size);
    }

    //=======================================指定位置开始绘制object========================================
    public void N2J_drawImg(byte[] fileBytes, final int x, final int y) {
        // An undecodable array yields null and nothing is drawn; the bitmap is recycled right
        // after drawing because the cache already holds the pixels.
        Bitmap bitmap = BitmapFactory.decodeByteArray(fileBytes, 0, fileBytes.length);
        if (bitmap != null) {
            cacheCanvas.drawBitmap(bitmap, x, y, null);
            bitmap.recycle();
        }
    }

    //=======================================指定位置开始绘制object========================================
    public void N2J_drawImg(String fileName, final int x, final int y) {
        Log.e("N2J_drawImg", fileName);

        Paint mPaint = new Paint();
        Bitmap bitmap = null;
        if (fileName.startsWith("assets://")) {

            if (EmuPath.RUN_NAME != null) {
                bitmap = BitmapFactory.decodeFile(new File(EmuPath.RUN_NAME).getParent() + File.separator
                        + "assets" + File.separator + fileName.substring(9));
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeFile(new File(EmuPath.RUN_NAME).getParent() + File.separatorChar
                            + fileName.substring(9));
                }
            } else {
                bitmap = XL.getImageFromAssetsFile(run_activity.getActivity(), fileName.substring(9));
            }

        } else {
            bitmap = BitmapFactory.decodeFile(fileName);
        }
        if (bitmap != null) {
            cacheCanvas.drawBitmap(bitmap, x, y, mPaint);
            bitmap.recycle();
        }

    }

    /**
     * Copies only the given region from the native frame into the shown frame, then posts one draw
     * only when none is pending, so many refreshes before the draw thread catches up become one
     * draw.
     */
    void N2J_refreshScreen(int x, int y, int w, int h) {
        Rect src = new Rect(x, y, x + w, y + h);
        lock.lock();
        try {
            realCanvas.drawBitmap(cachebitmap, src, src, null);
        } catch (Exception e) {
            Log.e(TAG, "N2J_refreshScreen: " + e.toString());
        } finally {
            lock.unlock();
        }
        // While the surface is gone nothing is posted, yet realbitmap is still updated, so the
        // next draw shows the latest content.
        if (drawThread != null && this.isCreate) {
            if (!drawHandler.hasMessages(_REF)) {
                drawHandler.sendEmptyMessage(_REF);
            }
        }
    }

    /**
     * Posts a draw without copying, so it shows whatever realbitmap already holds; used by run(),
     * resume and surfaceChanged.
     */
    void N2J_refreshScreen() {
        if (drawThread != null && this.isCreate)
            drawHandler.sendEmptyMessage(_REF);
    }

    public void N2J_runMrp(String mrp_name) {
        File file = new File(mrp_name);
        // A file:// uri handed to another app throws from API 24; the app's provider serves it.
        Uri uri = FileProvider.getUriForFile(run_activity.getActivity(),
                AppTool.getPageName(run_activity.getActivity()) + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Lets the receiving app read the provider uri, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            intent.setDataAndType(uri, "application/mrp");
            run_activity.getActivity().startActivity(intent);
        } catch (Exception e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(run_activity.getActivity());
            builder.setTitle("找不到应用程序");
            builder.setMessage("无法运行mrp文件，请先下载安装Mrpoid模拟器。");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    run_activity.getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://download.example/share/mrpoid")));
                }
            });
            // The listener does nothing; the dialog closes on the button press by itself.
            builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }

    void init_view(Context context) {
        sfh = this.getHolder();

        // Matches the RGB_565 bitmaps so frames need no format conversion on the way to the
        // surface.
        sfh.setFormat(PixelFormat.RGB_565);

        // Registers this view for surfaceCreated, surfaceChanged and surfaceDestroyed, which drive
        // init and drawing.
        sfh.addCallback(this);
        loads = 0;
    }


    boolean N2J_clipRect(int x, int y, int w, int h) {
        // w and h are sizes, not corners; REPLACE sets the clip to this rect outright instead of
        // intersecting, which lets a later call widen it back to the full view.
        return cacheCanvas.clipRect(x, y, x + w, y + h, Region.Op.REPLACE);
    }

    /**
     * The methods from here to N2J_saveBitmap delegate to native_bitmap; those that draw pass
     * cacheCanvas, so their output lands in the native frame.
     */
    Bitmap N2J_createBitmap(int w, int h) {
        return native_bitmap.N2J_createBitmap(w, h);
    }

    Bitmap N2J_readBitmap(String path) {
        return native_bitmap.N2J_readBitmap(path);
    }//加载图片

    Bitmap N2J_whiteBitmap(Bitmap src, int color) {
        return native_bitmap.N2J_whiteBitmap(src, color);
    }

    Bitmap N2J_readBitmapFromAssets(String path) {
        return native_bitmap.N2J_readBitmapFromAssets(path);
    }//加载图片

    Bitmap N2J_clipBitmap(Bitmap bmp, int x, int y, int w, int h) {
        return native_bitmap.N2J_clipBitmap(bmp, x, y, w, h);
    }

    void N2J_drawBitmap(Bitmap bmp, int x, int y) {
        native_bitmap.N2J_drawBitmap(cacheCanvas, bmp, x, y);
    }

    void N2J_drawBitmapFlip(Bitmap bmp, int x, int y, int w, int h, int sx, int sy) {
        native_bitmap.N2J_drawBitmapFlip(cacheCanvas, bmp, x, y, w, h, sx, sy);
    }

    void N2J_drawBitmapMax(Bitmap bmp, float x, float y, float px, float py, float xscel, float yscel, float angle, int alpha) {
        // Scales arrive as percentages and are passed on as factors: 150 becomes 1.5.
        native_bitmap.N2J_drawBitmapMax(cacheCanvas, bmp, x, y, px, py, xscel / 100, yscel / 100, angle, alpha);
    }

    void N2J_drawBitmapExc(Bitmap bmp, int x, int y, int w, int h, int sx, int sy, int sw, int sh, float angle, float scale, int alpha, int flip) {
        native_bitmap.N2J_drawBitmapExc(cacheCanvas, bmp, x, y, w, h, sx, sy, sw, sh, angle, scale, alpha, flip);
    }

    void N2J_drawBitmapEx(Bitmap bmp, int x, int y, int sx, int sy, int sw, int sh, int dir, int alpha) {
        native_bitmap.N2J_drawBitmapEx(cacheCanvas, bmp, x, y, sx, sy, sw, sh, dir, alpha, null);
    }

    int N2J_drawBitmapOld(Bitmap bmp, Bitmap bmp1, int x, int y, int w, int h, int x1, int y1) {
        // Draws a w x h block from bmp1 onto bmp itself rather than the frame, unscaled; bmp must
        // be mutable for the Canvas, and the result is always 0.
        Rect dst = new Rect(x, y, x + w, y + h);
        Rect src = new Rect(x1, y1, x1 + w, y1 + h);

        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(bmp1, src, dst, null);
        return 0;
    }

    void N2J_drawBitmapAlpha(Bitmap bmp, int x, int y, int transform) {
        native_bitmap.N2J_drawBitmapAlpha(cacheCanvas, bmp, x, y, transform);
    }

    void N2J_drawBitmapRotate(Bitmap bmp, int x, int y, int angle, int align, int transform, int k) {
        native_bitmap.N2J_drawBitmapRotate(cacheCanvas, bmp, x, y, angle, align, transform, k);
    }

    void N2J_drawRect(int x, int y, int w, int h, int color) {
        native_bitmap.N2J_drawRect(cacheCanvas, x, y, w, h, color);
    }

    void N2J_drawCir(int x, int y, int r, int color) {
        native_bitmap.N2J_drawCir(cacheCanvas, x, y, r, color);
    }

    int N2J_bitmapFree(Bitmap bmp) {
        return native_bitmap.N2J_bitmapFree(bmp);
    }

    int N2J_saveBitmap(Bitmap bmp, String nameString, int w, int h) {
        return native_bitmap.N2J_saveBitmap(bmp, nameString, w, h);
    }

    int N2J_getPix(Bitmap img, int x, int y) {
        // Returns ARGB; coordinates outside the bitmap make getPixel throw.
        return img.getPixel(x, y);
    }

    void N2J_setPix(Bitmap img, int x, int y, int col) {
        // img must be mutable and the coordinates inside it, or setPixel throws.
        img.setPixel(x, y, col);
    }

    void N2J_setPadType(int type) {
        keypad.setPadType(type);
    }

    int N2J_getKeyPressed(int key) {
        // Returns 0 for pressed and -1 otherwise, including for an empty key slot.
        boolean ret = keypad.keys[key] != null && keypad.keys[key].isDown();
        return ret ? 0 : -1;
    }

    Paint createPaint() {
        return new Paint();
    }

    void paint_setTextSize(Paint p, int s) {
        p.setTextSize(s);
    }

    int paint_getTextSize(Paint p) {
        return (int) p.getTextSize();
    }

    void paint_setAlpha(Paint p, int s) {
        p.setAlpha(s);
    }

    int paint_getAlpha(Paint p) {
        return p.getAlpha();
    }

    void paint_setShader(Paint p, Shader shader) {
        p.setShader(shader);
    }

    void paint_setAntiAlias(Paint p, int b) {
        // Any nonzero value turns antialiasing on.
        if (b != 0)
            p.setAntiAlias(true);
        else
            p.setAntiAlias(false);
    }

    int paint_getAntiAlias(Paint p) {
        return p.isAntiAlias() ? 1 : 0;
    }

    void paint_setColor(Paint p, int color) {
        p.setColor(color);
    }

    int paint_getColor(Paint p) {
        return p.getColor();
    }

    void paint_setFont(Paint p, String path) {
        Typeface font;
        // Without RUN_NAME the font comes from the app's assets; otherwise path is appended to the
        // mythroad path as is.
        if (EmuPath.RUN_NAME == null) {
            font = Typeface.createFromAsset(run_activity.getActivity().getAssets(), path);
        } else {
            font = Typeface.createFromFile(EmuPath.getMythroadPath() + path);
        }
        p.setTypeface(font);

    }

    void paint_drawText(char[] chars, int x, int y, Paint paint) {
        // y is the baseline here, unlike N2J_drawChar, which treats y as the top.
        cacheCanvas.drawText(chars, 0, chars.length, x, y, paint);
    }

    /**
     * Draws the w x h block at sx, sy at dx, dy, so nothing is scaled.
     */
    void paint_drawBitmapEx(Bitmap bmp, int dx, int dy, int w, int h, int sx, int sy, Paint p) {
        Rect dst = new Rect(dx, dy, dx + w, dy + h);
        Rect src = new Rect(sx, sy, sx + w, sy + h);
        cacheCanvas.drawBitmap(bmp, src, dst, p);
    }

    void paint_drawLine(int sx, int sy, int dx, int dy, Paint p) {
        cacheCanvas.drawLine(sx, sy, dx, dy, p);
    }

    void paint_drawRect(int sx, int sy, int dx, int dy, Paint p) {
        // dx and dy are width and height, not an end point: sx 10 and dx 20 give a right edge of
        // 30; the round rect and oval below read them the same way.
        cacheCanvas.drawRect(sx, sy, sx + dx, sy + dy, p);
    }

    void paint_drawRoundRect(int sx, int sy, int dx, int dy, int r, Paint p) {
        RectF rect = new RectF(sx, sy, sx + dx, sy + dy);
        cacheCanvas.drawRoundRect(rect, r, r, p);
    }

    void paint_drawOval(int sx, int sy, int dx, int dy, Paint p) {
        RectF rect = new RectF(sx, sy, sx + dx, sy + dy);
        cacheCanvas.drawOval(rect, p);
    }

    //=======================================指定位置开始绘制object========================================
    public void N2J_drawChar(char text, int x, int y, Paint paint) {
        char[] a = new char[2];
        a[0] = text;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Same top-aligned baseline shift as N2J_drawText, using the caller's paint.
        cacheCanvas.drawText(a, 0, 1, x, y - (fm.bottom + fm.top + paint.getTextSize()) / 2 - fm.top, paint);
    }

    public int N2J_getCharW(char text, Paint paint) {
        char[] a = new char[1];
        a[0] = text;
        return (int) (paint.measureText(a, 0, 1));
    }

    int capp_getX(int ax) {
        // Maps view x to frame x: SCRW 240 on a 720-wide view turns 360 into 120.
        return ax * SCRW / Screen_W;
    }

    int capp_getY(int ay) {
        // Uses the width ratio too; dst scales the frame by Screen_W / SCRW on both axes, so one
        // factor fits x and y.
        return ay * SCRW / Screen_W;
    }


    /**
     * True only while a copied event exists, the id is still among its pointers and touch_list
     * holds an entry with that id; after ACTION_UP touch_up is null and this returns false.
     */
    boolean touch_isDown(int index) {
        if (touch_up == null) return false;
        int pointerIndex = touch_up.findPointerIndex(index);
        if (pointerIndex == -1) return false;
        for (Touch pt : touch_list) {
            if (pt.id == index)
                return true;
        }
        return false;
    }

    int touch_getX(int index) {
        // Coordinates are scaled with the shared width ratio; 0 is returned when the id is absent,
        // the same as a real coordinate of 0.
        for (Touch pt : touch_list) {
            if (pt.id == index)
                return capp_getY((int) pt.x);
        }
        return 0;
    }

    int touch_getY(int index) {
        for (Touch pt : touch_list) {
            if (pt.id == index)
                return capp_getY((int) pt.y);
        }
        return 0;
    }

    /**
     * Copy of the latest event, cleared on ACTION_UP.
     */
    MotionEvent touch_up;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Only the first pointer's position is sent to native_event.
        int ax = capp_getX(x);
        int ay = capp_getY(y);

        touch_list.clear();
        // the framework recycles event after dispatch, so touch_isDown reads a copy
        touch_up = MotionEvent.obtain(event);

        // When the keypad takes the event, touch_list stays empty for it, yet touch_up still holds
        // the copy.
        if (keypad.onTouchEvent(event)) return true;
        int count = event.getPointerCount();

        for (int i = 0; i < count; i++) {
            int id = event.getPointerId(i);
            if (id != -1)
                touch_list.add(new Touch(event.getX(i), event.getY(i), id));
        }

        // getAction is not masked, so pointer actions carry the pointer index in bits 8 and up. The
        // ACTION_POINTER_n_UP cases mark the matching id as -1 so touch queries stop finding it.
        // ACTION_POINTER_DOWN values match no case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("initView", "ACTION_DOWN");
                run_activity.native_event(MS_DOWN, ax, ay);
                break;

            case MotionEvent.ACTION_MOVE:
                run_activity.native_event(MS_MOVE, ax, ay);
                break;

            case MotionEvent.ACTION_UP:
                Log.e("initView", "ACTION_UP");
                run_activity.native_event(MS_UP, ax, ay);
                touch_list.clear();
                touch_up = null;
                break;
            case MotionEvent.ACTION_POINTER_2_UP:
                for (Touch p : touch_list) {
                    if (p.id == 1)
                        p.id = -1;
                }
                break;
            case MotionEvent.ACTION_POINTER_3_UP:
                for (Touch p : touch_list) {
                    if (p.id == 2)
                        p.id = -1;
                }
                break;
            case MotionEvent.ACTION_POINTER_1_UP:
                for (Touch p : touch_list) {
                    if (p.id == 0)
                        p.id = -1;
                }
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    public int pause() {
        return 0;
    }

    public int resume() {
        // Repaints the current frame, which covers the surface after coming back.
        N2J_refreshScreen();
        return 0;
    }

    /**
     * Recycles both frames; any drawing or refresh after this would use recycled bitmaps and
     * throw.
     */
    public int exitApp() {
        if (cachebitmap != null)
            cachebitmap.recycle();
        if (realbitmap != null)
            realbitmap.recycle();
        return 0;
    }


    void toast(String s, int l) {
        // l is a Toast duration such as Toast.LENGTH_SHORT.
        Toast toast = Toast.makeText(run_activity.getActivity(), s, l);
        toast.setText(s);
        toast.show();
    }


    /**
     * Holds one pointer's raw view coordinates; id is mutable so the pointer-up cases can mark it
     * -1.
     */
    class Touch {
        public Touch(float x, float y, int id) {
            this.x = x;
            this.y = y;
            this.id = id;
        }

        float x;
        float y;
        int id;
    }

    public int getloads() {
        return this.loads;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Set before init so refreshes started during init can post draws.
        isCreate = true;
        // A later surface, such as after returning from the background, skips init; the
        // surfaceChanged that follows repaints it.
        if (loads == 0) {
            loads += 1;
            Log.e(TAG, "surfaceCreate");

            init();
            Log.e("Surface", "信息：SurfaceCreate");

        } else {
            Log.e("Surface", "信息：game_resume");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Log.e(TAG, "surfaceChange");
        // Updates the view size and tells the screen; dst and dst_back are rebuilt in onLayout,
        // not here.
        Screen_W = getWidth();
        Screen_H = getHeight();
        screen.setScreenSize(SCRW, SCRH, Screen_W, Screen_H);
        Log.e("initView", "SurfaceChanged" + Screen_W);
        N2J_refreshScreen();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first so no draw is posted to a surface being torn down.
        isCreate = false;
        Log.e("Surface", "initView_game_pause");
        // isDestroyed needs API 17; only a destroyed activity resets loads and stops the draw
        // thread, so a plain pause keeps both for the next surface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (run_activity.getActivity().isDestroyed()) {
                Log.e("", "activity结束了。。");
                loads = 0;
                drawThread.quit();
            }
        }
    }

    /**
     * Swaps the stored sizes to match the new orientation before layout supplies the real ones:
     * 1280 x 720 going portrait becomes 720 x 1280.
     */
    void onConfigurationChanged(int newConfig) {
        Log.e("initView", "onConfig " + newConfig);
        if (newConfig == Configuration.ORIENTATION_PORTRAIT) {
            if (Screen_W > Screen_H) {
                int tmp = Screen_W;
                Screen_W = Screen_H;
                Screen_H = tmp;
            }
        } else if (newConfig == Configuration.ORIENTATION_LANDSCAPE) {
            if (Screen_H > Screen_W) {
                int tmp = Screen_W;
                Screen_W = Screen_H;
                Screen_H = tmp;
            }
        }
        orientation = newConfig;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Acts only while a surface exists, because the rects and keypad resizing feed draw().
        if (isCreate) { //滑出全面屏界面
            Screen_W = right - left;
            Screen_H = bottom - top;
            if (Screen_W > 0 && Screen_H > 0) {

                // If init saw no size, the frame takes the view size and the screen object is made
                // here.
                if (SCRW <= 0 || SCRH <= 0) {
                    SCRW = Screen_W;
                    SCRH = Screen_H;
                    if (screen == null) {
                        screen = new EmuScreen(SCRW, SCRH, Screen_W, Screen_H);
                        screen.setScreenSize(SCRW, SCRH, Screen_W, Screen_H);
                        run_activity.setScreen(screen);
                    }
                    setScreenSize(SCRW, SCRH);

                }
                // Rebuilds the rects only when dst would get a positive height.
                if (Screen_W > 0 && Screen_H > 0 && SCRH * Screen_W / SCRW > 0) {
                    if (keypad != null) {
                        // The keypad gets the new view size and reloads for it before the next
                        // draw.
                        keypad.setWH(Screen_W, Screen_H);
                        keypad.load();
                    }
                    src = new Rect(0, 0, SCRW, SCRH);
                    dst = new Rect(0, 0, Screen_W, Screen_W * SCRH / SCRW);
                    dst_back = new Rect(0, dst.bottom, Screen_W, Screen_H);
                }
            }

        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(TAG, "onMeasure start");
        /**
         getWindowVisibleDisplayFrame 获取到的是当前应用的显示区域
         getDrawingRect 获取的是当前view的区域
         getHeight 着重看一下是怎么获取到的
         public final int getHeight() {
         return mBottom - mTop;
         }
         其中 mBottom是view的底部坐标距离parent顶部的距离  mTop则相反
         */
        Rect frame = new Rect();
        this.getWindowVisibleDisplayFrame(frame);
        Rect drawing = new Rect();
        this.getDrawingRect(drawing);
        int height = this.getHeight();
        int frameHeight = frame.bottom - frame.top;
        int drawingHeight = drawing.bottom - drawing.top;
        Log.e(TAG, "onMeasure" + height + " " + frameHeight + " " + drawingHeight);
        // setOnKey gets false when the last laid-out height differs from the drawing rect's height
        // and true otherwise; frameHeight is only logged.
        if (height != drawingHeight) {
            run_activity.setOnKey(false);
        } else {
            run_activity.setOnKey(true);
            Log.e(TAG, "Measure 获取焦点");
        }
        // Called last, so the checks above read the size from the previous layout; onMeasure must
        // still set the measured size through super.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
