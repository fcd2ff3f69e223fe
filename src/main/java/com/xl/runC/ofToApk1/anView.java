/*
 * Builds Android view trees at run time from layout XML text, and offers thin helpers that act on
 * those views. setContextView reads the text from the app's assets or, when EmuPath.RUN_NAME is
 * set, from a file under EmuPath.getAssetsPath(), then hands the characters to the recursive
 * parser setContextView(View, char[], int). For each element, the parser calls createView, which
 * maps the tag name to a widget class and builds it by reflection. It then passes the element's
 * attribute text to setView, which applies each recognised attribute, and adds each finished
 * element to its parent, so top-level elements land in the activity's AbsoluteLayout. The other
 * methods cast a given View to the needed type and call one widget, soft-keyboard or clipboard
 * operation, and several yes/no results come back as 1 or 0 ints.
 */
package com.xl.runC.ofToApk1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.AbsoluteLayout;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.xl.game.math.Str;
import com.xl.game.tool.DisplayUtil;
import com.xl.game.tool.Log;
import com.xl.game.tool.XL;
import com.xl.xml.xmlString;
import com.xl.xml.xml_AdView;
import com.xl.xml.xml_ListView;
import com.xl.xml.xml_onCompletion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class anView {
	private Activity activity;
	private GameRun gamerun;
	private AbsoluteLayout abslayout;
	Html.ImageGetter imgGetter = new Html.ImageGetter() { 
        public Drawable getDrawable(String source) { 
            Drawable drawable = null; 
            try{ 
                if(source.startsWith("http://")){ 
                    InputStream in = new URL(source).openStream();
                    drawable = Drawable.createFromStream(in, "");
                    in.close();
                }
                else if(source.startsWith("file://")){
                	drawable = new BitmapDrawable(source.substring(7));
                }
                else{ 
                	Bitmap bitmap;
                	if(EmuPath.RUN_NAME == null)
                		bitmap = XL.getImageFromAssetsFile(activity, source);
                	else
                		bitmap = BitmapFactory.decodeFile(getAssetsPath() + "/" + source);
                	if(bitmap != null)
                    	drawable = new BitmapDrawable(bitmap);
                }
                // A drawable's bounds start empty, so without this it would take no space and draw
                // nothing inside the text.
                if(drawable != null) 
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }catch(Exception e){
            	
            } 
            return drawable; 
        } 
	}; 
	
	/**
	 * The AbsoluteLayout is looked up in the activity's current content, so that content must
	 * already be set. It is the root that loaded layouts go into and the only container removeView
	 * works on.
	 */
	public anView(GameRun gamerun, FrameLayout framelayout){
		this.activity = gamerun.getActivity();
		this.gamerun = gamerun;
		abslayout = (AbsoluteLayout)activity.findViewById(com.xl.runC.ofToApk.R.id.run_abslayout);
	}
	/**
	 * Only the assets branch clears abslayout before parsing; the file branch goes through
	 * c_setContextView.
	 */
	public void setContextView(String filename){
		if(EmuPath.RUN_NAME != null){
			c_setContextView(filename);
		}else{
			String s = XL.getTextFromAssets(activity, filename);
			abslayout.removeAllViews();
			this.setContextView(abslayout, s.toCharArray(), 0);
		}
	}
	public void c_setContextView(String filename){
		Log.e("anView", "加载布局"+filename);
		gamerun.drawMrcView();
		FileInputStream in = null;
		String filePath = getAssetsPath()+'/'+filename;
		String result = null;
		// A missing file only shows a toast. Opening it then throws FileNotFoundException, which
		// is swallowed, so result stays null and the method returns without parsing.
		if(!new File(filePath).isFile())
			Toast.makeText(activity, "文件不存在\n"+filePath, Toast.LENGTH_SHORT).show();
		try {
			in = new FileInputStream(filePath);
			try {
				// available() is taken as the whole file length and read in one call, then decoded
				// as UTF-8. An IOException also leaves result null.
				int length = in.available();
				byte[] buffer = new byte[length];
				in.read(buffer, 0, length);
				in.close();
				result = new String(buffer,"UTF-8");
			} catch (IOException e) {
			}
		} catch (FileNotFoundException e) {
		}
		if(result == null)
			return;
		this.setContextView(abslayout, result.toCharArray(), 0);
	}
	public int view_getId(View v){
		return v.getId();
	}
	/**
	 * Builds the view through a public constructor that takes one Context, passing the activity.
	 * If the class or constructor is missing or the constructor throws, the error is printed and
	 * null comes back, which setView and the parser both skip. A class that builds but is not a
	 * View fails at the cast below, outside the catch.
	 */
	View getView(String name){
		Class[] types = new Class[]{Context.class};
		Object[] args = new Object[]{activity};
		Object o;
		try {
			o = Class.forName(name).getConstructor(types).newInstance(args);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return (View)o;
	}
	/**
	 * Same reflection path, but for widget classes whose constructor takes the GameRun instead of
	 * a Context.
	 */
	View getView(String name, GameRun gamerun){
		Class[] types = new Class[]{GameRun.class};
		Object[] args = new Object[]{gamerun};
		Object o;
		try {
			o = Class.forName(name).getConstructor(types).newInstance(args);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return (View)o;
	}
	/**
	 * Maps layout tag names to classes. A tag not listed is used as a fully qualified class name,
	 * so "android.widget.RatingBar" works directly. PhotoView and GifView both give the same
	 * xml_ImageView.
	 */
	public View createView(String string){
		if(string.equals("View"))
			return getView("android.view.View");
		else if(string.equals("EditText"))
			return getView("com.xl.xml.xml_EditText");
		else if(string.equals("Button"))
			return getView("com.xl.xml.xml_Button",gamerun);
		else if(string.equals("TextView"))
			return getView("com.xl.xml.xml_TextView");
		else if(string.equals("ImageView"))
			return getView("com.xl.xml.xml_ImageView");
		else if(string.equals("PhotoView"))
			return getView("com.xl.xml.xml_ImageView");
		else if(string.equals("GifView"))
			return getView("com.xl.xml.xml_ImageView");
		else if(string.equals("ImageButton"))
			return getView("com.xl.xml.xml_ImageButton",gamerun);
		else if(string.equals("FrameLayout"))
			return getView("android.widget.FrameLayout");
		else if(string.equals("LinearLayout"))
			return getView("android.widget.LinearLayout");
		else if(string.equals("AbsoluteLayout"))
			return getView("com.xl.xml.xml_AbsoluteLayout");
		else if(string.equals("GridView"))
			return getView("com.xl.xml.xml_GridView");
		else if(string.equals("ListView"))
			return getView("com.xl.xml.xml_ListView",gamerun);
		else if(string.equals("TabHost"))
			return getView("com.xl.xml.xml_TabHost");
		else if(string.equals("TableLayout"))
			return getView("com.xl.xml.xml_TableLayout");
		else if(string.equals("Spinner"))
			return getView("com.xl.xml.xml_Spinner");
		else if(string.equals("ScrollView"))
			return getView("com.xl.xml.xml_ScrollView");
		else if(string.equals("HorizontalScrollView"))
			return getView("com.xl.xml.xml_HorizontalScrollView");
		else if(string.equals("CheckBox"))
			return getView("com.xl.xml.xml_CheckBox");
		else if(string.equals("VideoView")){
			// The activity is cast to runActivity for this call, so a VideoView tag only works
			// under that activity.
			loadVideo();
			return getView("com.xl.xml.xml_VideoView");
		}
		else if(string.equals("WebView"))
			return getView("com.xl.xml.xml_WebView");
		else if(string.equals("ToggleButton"))
			return getView("com.xl.xml.xml_ToggleButton");
		else if(string.equals("SeekBar"))
			return getView("com.xl.xml.xml_SeekBar",gamerun);
		else if(string.equals("RadioButton"))
			return getView("com.xl.xml.xml_RadioButton");
		else if(string.equals("ProgressBar"))
			return getView("com.xl.xml.xml_ProgressBar");
		else if(string.equals("Switch")){
			// Switch needs API level 11; older devices get a checkbox, which still answers
			// setChecked and view_isChecked.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				return getView("com.xl.xml.xml_Switch");
			else
				return getView("com.xl.xml.xml_CheckBox");
		}else if(string.equals("ExpandableListView")){
			return getView("com.xl.xml.xml_ExpandableListView");
		}
		else if(string.equals("AdView")){
			return getView("com.xl.xml.xml_AdView");
		}
		else
			return getView(string);
	}
	/**
	 * Reads the attribute text with a small state machine. State 1 waits for ':', so only prefixed
	 * names such as android:text are read. State 2 takes the text up to '=' as the key. State 4
	 * waits for the opening quote. State 5 takes the value up to the closing quote, applies it and
	 * goes back to state 0. The key is the exact text between ':' and '=', so spaces around '='
	 * produce a key that matches no branch. Unknown keys are ignored, and casts such as
	 * (TextView)v throw when the attribute does not suit the view.
	 */
	public void setView(View v, String params){
		if(v == null)
			return;
		char[] c = params.toCharArray();
		int a = 0;
		int start = 0;
		int over = 0;
		String key = "";
		// Shadow offsets and colour persist across attributes because setShadowLayer needs all
		// four values on every call.
		float fx=0, fy=0;
		int fcol=0;
		// Kept across attributes so the absolute params built by a later layout_x or layout_y can
		// pick up earlier sizes and coordinates.
		int width = 0, height = 0;
		int x = 0, y = 0;
		// linearParams holds LinearLayout parameters until layout_x or layout_y creates absParams.
		// From then on, layout_width and layout_height update absParams. layout_weight,
		// layout_margin and layout_gravity always write linearParams and set it on the view,
		// replacing any AbsoluteLayout parameters set earlier.
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		AbsoluteLayout.LayoutParams absParams = null;
		for(int i=0; i<c.length; i++){
			if(a == 0){
				if(c[i]>='A' || c[i]<='Z' || c[i]>='a' || c[i]<='z')
					a=1;
			}
			else if(a == 1){
				if(c[i]==':'){
					a = 2;
					start = i+1;
				}
			}
			else if(a == 2){
				if(c[i]=='='){
					a=4;
					key = new String(c, start, i-start);
				}
			}
			else if(a == 3){
				if(c[i]=='='){
					a=4;
				}
			}
			else if(a == 4){
				if(c[i]=='"'){
					a=5;
					start = i+1;
				}
			}
			else if(a == 5){
				if(c[i]=='"'){
					over = i;
					a = 0;
					// Each value passes through xmlString.getString before any key is matched.
					String value = xmlString.getString(new String(c, start, over-start));
					if(key.equals("id")){
						// getId keeps only the trailing digits, so "@+id/btn12" gives id 12 and a
						// name with no trailing digits gives 0.
						v.setId(getId(value));
					}
					else if(key.equals("layout_width")){
						if(value.equals("fill_parent"))
							width = ViewGroup.LayoutParams.FILL_PARENT;
						else if(value.equals("wrap_content"))
							width = ViewGroup.LayoutParams.WRAP_CONTENT;
						else if(value.equals("match_parent"))
							width = ViewGroup.LayoutParams.MATCH_PARENT;
						else
							width = (int)getSize(value);
						// Which params receive the width depends on order. layout_width="100"
						// before any layout_x sets linearParams.width; the same attribute after
						// layout_x sets absParams.width.
						if(absParams == null){
							linearParams.width = width;
							v.setLayoutParams(linearParams);
						}
						else{
							absParams.width = width;
							v.setLayoutParams(absParams);
						}
					}
					else if(key.equals("layout_height")){
						if(value.equals("fill_parent"))
							height = ViewGroup.LayoutParams.FILL_PARENT;
						else if(value.equals("wrap_content"))
							height = ViewGroup.LayoutParams.WRAP_CONTENT;
						else if(value.equals("match_parent"))
							height = ViewGroup.LayoutParams.MATCH_PARENT;
						else
							height = (int)getSize(value);
						if(absParams == null){
							linearParams.height = height;
							v.setLayoutParams(linearParams);
						}
						else{
							absParams.height = height;
							v.setLayoutParams(absParams);
						}
					}
					else if(key.equals("layout_weight")){
						linearParams.weight = getFloat(value);
						v.setLayoutParams(linearParams);
					}
					else if(key.equals("layout_margin")){
						int m = (int)getSize(value);
						linearParams.setMargins(m, m, m, m);
						v.setLayoutParams(linearParams);
					}
					else if(key.equals("layout_x")){
						x = (int)getSize(value);
						// The first of layout_x or layout_y builds absParams from the current
						// width, height, x and y. For example, layout_width="50" layout_x="10"
						// layout_y="20" places a view 50 wide at (10, 20).
						if(absParams == null)
							absParams = new AbsoluteLayout.LayoutParams(width, height, x, y);
						absParams.x = x;
						absParams.width = width;
						absParams.height = height;
						v.setLayoutParams(absParams);
					}
					else if(key.equals("layout_y")){
						y = (int)getSize(value);
						if(absParams == null)
							absParams = new AbsoluteLayout.LayoutParams(width, height, x, y);
						absParams.y = y;
						absParams.width = width;
						absParams.height = height;
						v.setLayoutParams(absParams);
					}
					
					
					else if(key.equals("src")){
						Bitmap bitmap;
						if(EmuPath.RUN_NAME == null)
							bitmap = XL.getImageFromAssetsFile(activity, value);
	               		else
	               			bitmap = BitmapFactory.decodeFile(getAssetsPath() + File.separator + value);
	               		if(bitmap != null)
	               			((ImageView)v).setImageBitmap(bitmap);
					}
					else if(key.equals("text")){
						((TextView)v).setText(value);
					}
					else if(key.equals("hint")){
						((TextView)v).setHint(value);
					}
					else if(key.equals("background")){
						// A leading '#' marks a colour read by getColor; any other value names an
						// image file. An empty value throws at charAt(0).
						if(value.charAt(0) == '#')
	               			v.setBackgroundColor(getColor(value));
						else{
							Bitmap bitmap;
		               		if(EmuPath.RUN_NAME == null)
		               			bitmap = XL.getImageFromAssetsFile(activity, value);
		               		else
		               			bitmap = BitmapFactory.decodeFile(getAssetsPath() + "/" + value);
		               		if(bitmap != null){
		               			Drawable drawable;
		               			// A chunk is present only for a compiled nine-patch image. That
		               			// image is wrapped so it stretches by its patches; any other
		               			// bitmap becomes a plain BitmapDrawable.
		               			byte[] bufNine=bitmap.getNinePatchChunk();
		               			if(bufNine != null){
		               				drawable = new NinePatchDrawable(
		               						v.getContext().getResources(), bitmap, bufNine, new Rect(), null);
		               			}else{
		               				drawable = new BitmapDrawable(bitmap);
		               			}
		               			v.setBackgroundDrawable(drawable);
		               		}
						}
					}
					else if(key.equals("lines")){
						((TextView)v).setLines(Str.atoi(value));
					}
					else if(key.equals("textColor")){
						((TextView)v).setTextColor(getColor(value));
					}
					else if(key.equals("textSize")){
						((TextView)v).setTextSize(getFontSize(value));
					}
					else if(key.equals("ems")){
						((TextView)v).setEms((int)getSize(value));
					}
					else if(key.equals("typeface")){
						if(value.equals("monospace"))
							((TextView)v).setTypeface(Typeface.MONOSPACE);
						else if(value.equals("normal"))
							((TextView)v).setTypeface(Typeface.DEFAULT);
						else if(value.equals("sans"))
							((TextView)v).setTypeface(Typeface.SANS_SERIF);
						else if(value.equals("serif"))
							((TextView)v).setTypeface(Typeface.SERIF);
						else{
							Typeface selface;
							// Any name other than the four built-in faces is a font file, read
							// from assets or from the external assets directory. An exception from
							// either factory is not caught here.
							if(EmuPath.RUN_NAME == null)
								selface = Typeface.createFromAsset(activity.getAssets(),value);
		               		else
		               			selface = Typeface.createFromFile(getAssetsPath() + File.separator + value);
							if(selface!=null)((TextView)v).setTypeface(selface);
						}
					}
					else if(key.equals("visibility")){
						if(value.equals("visible"))
							v.setVisibility(View.VISIBLE);
						else if(value.equals("invisible"))
							v.setVisibility(View.INVISIBLE);
						else if(value.equals("gone"))
							v.setVisibility(View.GONE);
					}
					else if(key.equals("orientation")){
						if(value.equals("vertical"))
							((LinearLayout) v).setOrientation(LinearLayout.VERTICAL);
						else if(value.equals("horizontal"))
							((LinearLayout) v).setOrientation(LinearLayout.HORIZONTAL);
					}
					else if(key.equals("width")){
						// These only update the locals. The values reach the view when a later
						// layout_x or layout_y builds or updates absParams.
						width = (int)getSize(value);
					}
					else if(key.equals("height")){
						height = (int)getSize(value);
					}
					else if(key.equals("textStyle")){
						// Each word is tested separately, and each style is applied on top of the
						// typeface the view currently has.
						if(value.equals("bold"))
							((TextView)v).setTypeface(((TextView)v).getTypeface(), android.graphics.Typeface.BOLD);
						if(value.equals("italic"))
							((TextView)v).setTypeface(((TextView)v).getTypeface(), android.graphics.Typeface.ITALIC);
					}
					else if(key.equals("layout_gravity")){
						// Cleared first, so each layout_gravity replaces the previous one. Every
						// keyword found as a substring adds its flag, for example "left|top" gives
						// LEFT | TOP.
						linearParams.gravity = 0;
						if(value.indexOf("center")>=0)
		            		linearParams.gravity |= Gravity.CENTER;
		            	if(value.indexOf("left")>=0)
		            		linearParams.gravity |= Gravity.LEFT;
		            	if(value.indexOf("right")>=0)
		            		linearParams.gravity |= Gravity.RIGHT;
		            	if(value.indexOf("top")>=0)
		            		linearParams.gravity |= Gravity.TOP;
		            	if(value.indexOf("bottom")>=0)
		            		linearParams.gravity |= Gravity.BOTTOM;
		            	if(value.indexOf("center_horizontal")>=0)
		            		linearParams.gravity |= Gravity.CENTER_HORIZONTAL;
		            	if(value.indexOf("center_vertical")>=0)
		            		linearParams.gravity |= Gravity.CENTER_VERTICAL;
						v.setLayoutParams(linearParams);
					}
					
					
					else if(key.equals("gravity")){
						int gravity = 0;
						if(value.indexOf("center")>=0)
		            		gravity |= Gravity.CENTER;
		            	if(value.indexOf("left")>=0)
		            		gravity |= Gravity.LEFT;
		            	if(value.indexOf("right")>=0)
		            		gravity |= Gravity.RIGHT;
		            	if(value.indexOf("top")>=0)
		            		gravity |= Gravity.TOP;
		            	if(value.indexOf("bottom")>=0)
		            		gravity |= Gravity.BOTTOM;
		            	if(value.indexOf("center_horizontal")>=0)
		            		gravity |= Gravity.CENTER_HORIZONTAL;
		            	if(value.indexOf("center_vertical")>=0)
		            		gravity |= Gravity.CENTER_VERTICAL;
		            	// Gravity is applied only to a TextView or LinearLayout; other views are
		            	// left as they are.
		            	if(v instanceof TextView){
		            		((TextView)v).setGravity(gravity);
		            	}else if(v instanceof LinearLayout){
		            		((LinearLayout)v).setGravity(gravity);
		            	}
		            	
					}
					else if(key.equals("singleLine")){
						((TextView)v).setSingleLine(getBoolean(value));
					}
					else if(key.equals("paddingTop")){
					}
					else if(key.equals("scrollbars")){
						// "vertical" enables the bar drawn outside the padding and "none" hides
						// the vertical bar. Any other value only switches the style to
						// inside-overlay and leaves enabling unchanged.
						if(value.equals("vertical")){
							v.setVerticalScrollBarEnabled(true);
							v.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
						}
						else if(value.equals("none")){
							v.setVerticalScrollBarEnabled(false);
						}
						else{
							v.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                   		}
					}
					else if(key.equals("shadowColor")){
						// The radius stays 0 until shadowRadius is seen. For example, shadowDx="2"
						// shadowRadius="3" first sets (0, 2, 0, colour) and then (3, 2, 0,
						// colour).
						fcol = getColor(value);
						((TextView)v).setShadowLayer(0, fx, fy, fcol);
					}
					else if(key.equals("shadowDx")){
						fx = getFloat(value);
						((TextView)v).setShadowLayer(0, fx, fy, fcol);
					}
					else if(key.equals("shadowDy")){
						fy = getFloat(value);
						((TextView)v).setShadowLayer(0, fx, fy, fcol);
					}
					else if(key.equals("shadowRadius")){
						float r = getFloat(value);
						((TextView)v).setShadowLayer(r, fx, fy, fcol);
					}
					else if(key.equals("alpha")){
						// View.setAlpha exists only from API level 11, so older devices skip the
						// attribute.
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							v.setAlpha(getFloat(value));
					}
					else if(key.equals("scaleType")){
						ImageView iv = (ImageView)v;
						if(value.equals("matrix"))
							iv.setScaleType(ScaleType.MATRIX);
						else if(value.equals("fitXY"))
							iv.setScaleType(ScaleType.FIT_XY);
						else if(value.equals("fitStart"))
							iv.setScaleType(ScaleType.FIT_START);
						else if(value.equals("fitCenter"))
							iv.setScaleType(ScaleType.FIT_CENTER);
						else if(value.equals("fitEnd"))
							iv.setScaleType(ScaleType.FIT_END);
						else if(value.equals("center"))
							iv.setScaleType(ScaleType.CENTER);
						else if(value.equals("centerCrop"))
							iv.setScaleType(ScaleType.CENTER_CROP);
						else if(value.equals("centerInside"))
							iv.setScaleType(ScaleType.CENTER_INSIDE);

					}
					else if(key.equals("tint")){
						// The colour is applied with setColorFilter's default blending mode.
						int color = getColor(value);
						((ImageView)v).setColorFilter(color);

					}else if(key.equals("publisherID")){
						((xml_AdView)v).setPublisherID(value);
					}else if(key.equals("inLine")){
						((xml_AdView)v).setInLine(value);
					}
					else if(key.equals("screen")){
						((xml_AdView)v).setScreen(value);
					}
				}
			}
		}
	}
	/**
	 * Searches the activity's whole view hierarchy, not only views made by this parser.
	 */
	public View findViewById(int id){
		return activity.findViewById(id);
	}
	public void addView(ViewGroup v, View v2){
		v.addView(v2);
	}
	/**
	 * Uses the same nine-patch check as the background attribute in setView.
	 */
	public void view_setBackground(View v, Bitmap bitmap){
		Drawable drawable;
		byte[] bufNine=bitmap.getNinePatchChunk();
		if(bufNine != null){
			drawable = new NinePatchDrawable(
					v.getContext().getResources(), bitmap, bufNine, new Rect(), null);
		}else{
			drawable = new BitmapDrawable(bitmap);
		}
		v.setBackgroundDrawable(drawable);
	}
	/**
	 * Gives null rather than an empty string when the view has no text.
	 */
	public String edit_getText(View v){
		if(((TextView)v).getText() == null)
			return null;
		else
			return ((TextView)v).getText().toString();
	}
	public void edit_setText(View v, String string){
		((TextView)v).setText(string);
	}
	public void view_setTextHtml(View v, String str){
		((TextView)v).setText(Html.fromHtml(str, imgGetter, null));
	}
	public void edit_setSelection(View v, int start, int stop){
		((EditText)v).setSelection(start, stop);
	}
	public void edit_insert(View v, int where, String str){
		((EditText)v).getText().insert(where, str);
	}
	public void edit_goto(View v, int index){
		((EditText)v).setSelection(index);
	}
	public void setChecked(View v, boolean checked){
		((Checkable)v).setChecked(checked);
	}
	/**
	 * Returns 1 for checked and 0 for unchecked, as an int.
	 */
	public int view_isChecked(View v){
		if(((Checkable)v).isChecked()){
			return 1;
		}else{
			return 0;
		}
	}
	public int seekBar_getThumbOffset(View v){
		return ((AbsSeekBar)v).getThumbOffset();
	}
	public void seekBar_setThumbOffset(View v, int value){
		((AbsSeekBar)v).setThumbOffset(value);
	}
	public void seekBar_setProgress(View v, int value){
		((ProgressBar)v).setProgress(value);
	}
	public int seekBar_getProgress(View v){
		return ((ProgressBar)v).getProgress();
	}
	public void SeekBar_setMax(View v, int value){
		((ProgressBar)v).setMax(value);
	}
	void view_setVideoPath(View v, String path){
		if(EmuPath.RUN_NAME == null){
			if(path.startsWith("file:///android_asset/")){
				File cacheDir = v.getContext().getDir("assets", Context.MODE_PRIVATE);
				((VideoView)v).setVideoPath(cacheDir.getPath() + path.substring(21));
				// Returning here skips the completion listener set at the end of the method.
				return;
			}
			else if(path.startsWith("http://") || path.startsWith("https://"))
				((VideoView)v).setVideoURI(Uri.parse(path));
			else if(path.startsWith("file://")){
				((VideoView)v).setVideoPath(path);
			}
			else{
				((VideoView)v).setVideoPath(path);
			}
		}else{
			if(path.startsWith("file:///android_asset/")){
				path = "file:///" + EmuPath.getAssetsPath() + path.substring(21);
			}
			else if(path.startsWith("file://")){
			}
			else{
			}
			((VideoView)v).setVideoPath(path);
		}
		((VideoView)v).setOnCompletionListener(new xml_onCompletion((runActivity)activity, v));
	}
	void loadVideo(){
		((runActivity)activity).loadVideo();
	}
	void view_start(View v){
		((VideoView)v).start();
	}
	void view_pause(View v){
		((VideoView)v).pause();
	}
	void view_resume(View v){
		((VideoView)v).resume();
	}
	void view_seekTo(View v, int msec){
		((VideoView)v).seekTo(msec);
	}
	/**
	 * 1 while playing, 0 otherwise.
	 */
	int view_isPlaying(View v){
		if(((VideoView)v).isPlaying()){
			return 1;
		}else{
			return 0;
		}
	}
	public void listView_add(View v, int i, Bitmap bitmap,String type, String info){
		((xml_ListView)v).add(i, bitmap, type, info);
	}
	public void listView_remove(View v, int index){
		((xml_ListView)v).remove(index);
	}
	public int listView_getSize(View v){
		return ((xml_ListView)v).getCount();
	}
	public String listView_getItemTitle(View v, int index){
		return ((xml_ListView)v).getItemTitle(index);
	}
	public String listView_getItemInfo(View v, int index){
		return ((xml_ListView)v).getItemInfo(index);
	}
	public Bitmap listView_getItemBitmap(View v, int index){
		return ((xml_ListView)v).getItemBitmap(index);
	}
	public void listView_notifyDataSetChanged(View v){
		((xml_ListView)v).notifyDataSetChanged();
	}
	/**
	 * Always answers false.
	 */
	public boolean listView_getItemClock(View v, int index){
		return false;
	}
	void loadUrl(View v, String url){
		((WebView)v).loadUrl(url);
	}
	/**
	 * Asks for the keyboard with flags 0, an explicit request, unlike showInput's SHOW_IMPLICIT.
	 */
	void openInput(View view){  
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}
	void closeInput(){  
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token, so nothing is hidden.
		View focus = activity.getCurrentFocus();
		if(focus != null)
			imm.hideSoftInputFromWindow(focus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
	/**
	 * The raw softInputMode bits of the window, adjust and state flags together.
	 */
	int softInputMode(){
		return (activity.getWindow().getAttributes().softInputMode);
	}
	void showInput(View view){  
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}
	void softInput(){
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the keyboard: shows it when hidden and hides it when shown.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	/**
	 * 1 if the input method is active at all, 0 otherwise.
	 */
	int inputIsActive(){
		InputMethodManager imm = (InputMethodManager) activity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm.isActive()){
			return 1;
		}else{
			return 0;
		}
	}
	void clipSetText(String str){
		ClipboardManager cm = (ClipboardManager)(activity.getSystemService(Context.CLIPBOARD_SERVICE));
		cm.setText(str);
	}
	String clipGetText(){
		ClipboardManager cm = (ClipboardManager)(activity.getSystemService(Context.CLIPBOARD_SERVICE));
		CharSequence text = cm.getText();
		// An empty clipboard gives "" rather than null.
		return text == null ? "" : text.toString();
	}
	/**
	 * Reads the hex digits after the last '#'. Lengths 3, 4, 6 and 8 are handled; any other
	 * length, including no '#', returns 0. Six digits get alpha 255: "#FF8000" becomes channels
	 * 255, 128, 0, which is 0xFFFF8000. Eight digits carry alpha first: "#80FF0000" gives
	 * 0x80FF0000. A character that is not a hex digit adds nothing to its channel.
	 */
	public static int getColor(String string){
		int start = 0;
		int length = 0;
		for(int i=0; i<string.length(); i++)
			if(string.charAt(i) == '#'){
				start = i+1;
				length = string.length()-start;
			}
		int[] c = new int[4];
		if(length==3){
			for(int i=0; i<3; i++){
				int a = string.charAt(start+i);
				c[0] = 255;
				if(a>='A' && a<='F'){
					a -= 'A';
					a += 10;
					c[i+1] = a*16;
				}
				else if(a>='a' && a<='f'){
					a -= 'a';
					a += 10;
					c[i+1] = a*16;
				}
				else if(a>='0' && a<='9'){
					a -= '0';
					c[i+1] = a*16;
				}
			}
			
		}else if(length==6){
			c[0] = 255;
			for(int i=0; i<3; i++){
				int a = string.charAt(start+i * 2);
				int b = string.charAt(start+i * 2+1);
				if(a>='A' && a<='F'){
					a -= 'A';
					a += 10;
					c[i+1] = a<<4;
				}
				else if(a>='a' && a<='f'){
					a -= 'a';
					a += 10;
					c[i+1] = a<<4;
				}
				else if(a>='0' && a<='9'){
					a -= '0';
					c[i+1] = a<<4;
				}
				if(b>='A' && b<='F'){
					b -= 'A';
					b += 10;
					c[i+1] |= b;
				}
				else if(b>='a' && b<='f'){
					b -= 'a';
					b += 10;
					c[i+1] |= b;
				}
				else if(b>='0' && b<='9'){
					b -= '0';
					c[i+1] |= b;
				}
			}
			
		}else if(length==4){
			//0xFFFF
			for(int i=0; i<4; i++){
				int a = string.charAt(start+i);
				if(a>='A' && a<='Z'){
					a -= 'A';
					a+=10;
					c[i] = a*16;
				}
				else if(a>='a' && a<='z'){
					a -= 'a';
					a+=10;
					c[i] = a*16;
				}
				else if(a>='0' && a<='9'){
					a -= '0';
					c[i] = a*16;
				}
			}
		}else if(length==8){
			for(int i=0; i<4; i++){
				int a = string.charAt(start+i * 2);
				int b = string.charAt(start+i * 2+1);
				if(a>='A' && a<='F'){
					a -= 'A';
					a += 10;
					c[i] = a<<4;
				}
				else if(a>='a' && a<='f'){
					a -= 'a';
					a += 10;
					c[i] = a<<4;
				}
				else if(a>='0' && a<='9'){
					a -= '0';
					c[i] = a<<4;
				}
				if(b>='A' && b<='F'){
					b -= 'A';
					b += 10;
					c[i] |= b;
				}
				else if(b>='a' && b<='f'){
					b -= 'a';
					b += 10;
					c[i] |= b;
				}
				else if(b>='0' && b<='9'){
					b -= '0';
					c[i] |= b;
				}
			}
		}
		// Packs the channels into ARGB. An alpha of 128 or more sets the sign bit, so opaque
		// colours come out as negative ints, the form Android colour ints use.
		return c[0]<<24 | c[1]<<16 | c[2]<<8 | c[3];
	}
	/**
	 * The unit suffix picks the conversion. dp and dip, and also sp, go through DisplayUtil into
	 * pixels; px and bare numbers are used as read by Str.atoi.
	 */
	int getSize(String string){
		if(string.endsWith("dp") || string.endsWith("dip"))
			return DisplayUtil.dip2px(activity, Str.atoi(string));
		else if(string.endsWith("sp"))
			return DisplayUtil.sp2px(activity, Str.atoi(string));
		else if(string.endsWith("px"))
			return Str.atoi(string);
		return Str.atoi(string);
	}
	/**
	 * Returns sp because the one-argument TextView.setTextSize takes sp. sp values pass through,
	 * while dp and px values are converted.
	 */
	int getFontSize(String string){
		if(string.endsWith("dp") || string.endsWith("dip"))
			return DisplayUtil.dip2sp(activity, Str.atoi(string));
		else if(string.endsWith("sp"))
			return Str.atoi(string);
		else if(string.endsWith("px"))
			return DisplayUtil.px2sp(activity, Str.atoi(string));
		return Str.atoi(string);
	}
	/**
	 * Only the exact lower-case "true" gives true.
	 */
	boolean getBoolean(String string){
		if(string.equals("true"))
			return true;
		else
			return false;
	}
	/**
	 * Reads a decimal and skips every character other than digits and '.', so a suffix such as
	 * "dp" does not stop it. Example: "1.25" reads 1, then adds 2/10 and 5/100.
	 */
	float getFloat(String string){
		int a = 0, i;
		float num = 0, scale = 1;
		for(i=0; i<string.length(); i++){
			int b = string.charAt(i);
			if(b>='0' && b<='9'){
				if(a==0){
					num *= 10;
					num += b-'0';
				}
				else if(a==1){
					int c = b-'0';
					scale /= 10;
					num += c*scale;
				}
			}
			else if(b=='.'){
				a = 1;
			}
		}
		return num;
	}
	/**
	 * Walks back over trailing digits, then parses from the first of them. For "btn12" the walk
	 * stops at 'n' and i++ points at '1', giving 12. An all-digit string reaches i == 0 and parses
	 * from the start. A string with no trailing digits leaves i at its length and returns 0.
	 */
	int getId(String string){
		int i;
		int num = 0;
		for(i=string.length()-1; i>=0; i--){
			char b = string.charAt(i);
			if(b>='0' && b<='9'){
				if(i==0)
					break;
			}
			else{
				i++;
				break;
			}
		}
		for(; i<string.length(); i++){
			char b = string.charAt(i);
			switch(b){
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				num *= 10;
				num += string.charAt(i)-'0';
				break;
			case ' ':
				break;
			default:
				return num;
			}
		}
		return num;
	}
	/**
	 * i must point at an opening quote. Returns the index of the matching closing quote, so the
	 * caller's loop continues just past it. If there is no closing quote it logs and returns
	 * c.length.
	 */
	static int breakd(char c[], int i){
		int a=0;
		for(; i<c.length; i++){
			if(c[i]=='"'){
				if(a==0)
					a=1;
				else if(a==1)
					return i;
			}
		}
		Log.e("anView", "break");
		return i;
	}
	/**
	 * Returns the index of the first '>' after a '<' at or after i, or c.length when there is
	 * none.
	 */
	static int breakHead(char c[], int i){
		int a=0;
		for(; i<c.length; i++){
			if(a==0){
				if(c[i]=='<')
					a=1;
			}
			else if(a==1){
				if(c[i]=='>')
					return i;
			}
		}
		return i;
	}
	/**
	 * Parses elements starting at index i and adds each complete one to parent. floor is the
	 * nesting depth inside the element being built and is 0 between elements. Returns the index of
	 * the '<' of a closing tag met at depth 0, which belongs to the caller's element, or c.length
	 * at end of text. Example: for "<LinearLayout a><TextView b/></LinearLayout>", the outer call
	 * builds the LinearLayout. It recurses at '>' and the inner call adds the TextView. The inner
	 * call returns at "</", and the outer call then adds the LinearLayout to parent.
	 */
	public int setContextView(View parent, char[] c, int i){
		int a = 0, start = 0;
		View v = null;
		int floor = 0;
		for(; i<c.length; i++){
			if(a == 0){
				if(c[i]=='<'){
					a=-1;
				}
				continue;
			}
			else if(a == -1){
				// A closing tag at depth 0 ends the caller's element, so the '<' index is returned
				// for the caller's state 3.
				if(c[i]=='/'){
					if(floor > 0){
						i++;
						a = 10;
						start = i;
						continue;
					}
					else
						return i-1;
				}
				else if(c[i]=='!'){
					// Steps back onto the '<' so breakHead skips the whole comment or declaration
					// up to '>'. The loop then falls through to state 0.
					i--;
					i = breakHead(c,i);
				}
				else if(c[i]=='?'){
					i--;
					i = breakHead(c,i);
				}
				else{
					a=1;
					floor++;
					start = i;
					continue;
				}
			}
			else if(a == 1){
				// The tag name ends at the first whitespace, and the view is created then, before
				// any attribute is read.
				if(c[i]==' ' || c[i]=='\r' || c[i]=='\n' || c[i]=='\t'){
					a = 2;
					v = createView(new String(c, start, i-start));
					start = i+1;
				}
				continue;
			}
			else if(a == 2){
				if(c[i]=='>'){
					a=3;
					setView(v, new String(c, start, i-start));
					// Children are parsed with v as their parent. Subtracting 1 lets the loop's
					// increment land on the '<' of v's own closing tag, which state 3 handles.
					i = setContextView(v, c, i)-1;
				}
				else if(c[i]=='/'){
					a = 11;
					// A self-closing element has no children; state 11 waits for the '>' that
					// completes it.
					setView(v, new String(c, start, i-start));
				}
				else if(c[i]=='"'){
					// Skips a quoted value so a '>' or '/' inside it does not end the tag.
					i = breakd(c, i);
				}
				continue;
			}
			else if(a == 3){
				if(c[i]=='<'){
					start = i+1;
					if(c[start]=='/'){
						// A closing tag at depth 0 belongs to the caller, so its '<' index is
						// returned.
						if(floor == 0)
							return i;
						a = 11;
						continue;
					}
					a = 10;
				}
				continue;
			}
			else if(a==10){
				if(c[i]=='>'){
					// Back at depth 0 the element is complete and is attached to parent, once.
					floor--;
					if(floor!=0)
						continue;
					if(v!=null && parent!=null)
						((ViewGroup)parent).addView(v);
				}
				else
					continue;
			}
			else if(a==11){
				if(c[i]=='>'){
					floor--;
					if(floor!=0)
						continue;
					// v is null when createView could not build the class; such an element is not
					// added, nor what lies inside it.
					if(v!=null && parent!=null)
						((ViewGroup)parent).addView(v);
				}
				else
					continue;
			}
			// Back to state 0 to look for the next sibling element.
			a = 0;
		}
		return c.length;
	}
	public String getAssetsPath(){
		return EmuPath.getAssetsPath();
	}
	/**
	 * Gives the first view new LinearLayout params of w by h, replacing whatever params it had.
	 */
	public void setWidth(View a, View b, int w, int h){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
		((ViewGroup)a).setLayoutParams(params);
	}
	public void addView(View parent, View child){
		((ViewGroup)parent).addView(child);
	}
	public void removeView(View view){
		// Removes only direct children of the root AbsoluteLayout; views nested deeper are not
		// found here.
		abslayout.removeView(view);
	}
	public void setVisibility(View view, int visibility){
		view.setVisibility(visibility);
	}
}
