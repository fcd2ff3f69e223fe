/*
 * Base activity that turns readMk key/value pairs into window and activity settings. runMk passes
 * each map entry to analysisConfig. analysisConfig matches exact, case-sensitive keys and values
 * for orientation, title, window features and flags, run mode and theme; anything it does not
 * recognise is ignored. Window features and themes only take effect if they are set before the
 * content view, so subclasses need to call runMk before setContentView.
 */
package com.xl.runC.ofToApk1;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.xl.game.math.Str;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RunBaseActivity extends Activity {
	public void runMk(readMk mk){
		// Entries arrive in the map's own iteration order, so no setting can count on another
		// having been applied first.
		Set<Map.Entry<String, String>> set= mk.getHashMap().entrySet();
		Iterator<Map.Entry<String, String>> it= set.iterator();
		while(it.hasNext()){
			Map.Entry<String, String> entry=it.next();
			analysisConfig(entry.getKey(), entry.getValue());
		}
	}
	public void analysisConfig(String Key, String Value) {
		if (Key.equals("SCREEN")) {
			if (Value
					.equals("SCREEN_ORIENTATION_LANDSCAPE")) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else if (Value
					.equals("SCREEN_ORIENTATION_UNSPECIFIED")) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} else if (Value
					.equals("SCREEN_ORIENTATION_PORTRAIT")) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else if (Key.equals("TITLE")) {
			setTitle(Value);
		} else if (Key.equals("WINDOW_FEATURE")) {
			if (Value.equals("FEATURE_OPTIONS_PANEL")) {
				requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
			} else if (Value.equals("FEATURE_NO_TITLE")) {
				requestWindowFeature(Window.FEATURE_NO_TITLE);
			} else if (Value.equals("FEATURE_PROGRESS")) {
				requestWindowFeature(Window.FEATURE_PROGRESS);
			} else if (Value.equals("FEATURE_LEFT_ICON")) {
				requestWindowFeature(Window.FEATURE_LEFT_ICON);
			} else if (Value.equals("FEATURE_RIGHT_ICON")) {
				requestWindowFeature(Window.FEATURE_RIGHT_ICON);
			} else if (Value.equals("FLAG_FULLSCREEN")) {
				// This value also drops the title bar before turning on fullscreen.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		} else if (Key.equals("WINDOW_FLAGS")) {
			// On API levels below 11 this value is ignored.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB&&Value.equals("FLAG_HARDWARE_ACCELERATED")) {
				getWindow()
						.setFlags(
								WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
								WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

			}
		} else if (Key.equals("RUN_MODE")) {
			// Any RUN_MODE other than exactly "tcc" clears this static flag, and every reader of
			// EmuPath.isTcc sees the change.
			if (Value.equals("tcc")) {
				EmuPath.isTcc = true;
			} else {
				EmuPath.isTcc = false;
			}
		} else if (Key.equals("Theme")) {
			//缺少保护机制，如果无法解析出Value的值则崩溃
			if(Value.equals("Theme_Light")){
				setTheme(com.xl.runC.ofToApk.R.style.Theme_Light);
			}else if(Value.equals("Theme_Black")){
				setTheme(com.xl.runC.ofToApk.R.style.Theme);
			}else if(Value.equals("Theme_Dialog")){
				setTheme(com.xl.runC.ofToApk.R.style.Theme_Dialog);
			}else
			if(Value.charAt(0)>='0'&&Value.charAt(0)<='9'&& Build.VERSION.SDK_INT>= Build.VERSION_CODES.HONEYCOMB){
				setTheme(Str.atoi(Value));
			}
		}
	}
}
