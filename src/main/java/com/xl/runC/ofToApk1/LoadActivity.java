/*
 * Splash screen that reads the Android.mk text asset, shows an optional LOGO through anview and
 * then hands off to runActivity. onCreate parses the config, may start a storage permission
 * request, and posts this Runnable after 2500 ms. run() calls start(), which copies libcapp.so
 * from the assets root into the app's files directory, launches runActivity and finishes. The
 * permission result callback calls start() as well; start() then returns early because of
 * isFinishing(), so the copy and launch happen once. Apart from getActivity, the GameRun callbacks
 * do nothing here.
 */
package com.xl.runC.ofToApk1;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.xl.game.tool.ActivityCompat;
import com.xl.game.tool.XL;
import com.xl.game.view.ConfirmationDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LoadActivity extends Activity implements GameRun, Runnable {
	anView anview;
	FrameLayout layout_2;
	public static String TAG = "LoadActivity";
	/**
	 * Set only when REQUEST_PERMISSION is exactly "true". start() then stops when both read and
	 * write storage are denied.
	 */
	public boolean isRequestPermission=false;
	/**
	 * The same code is passed to the rationale dialog and to requestPermissions.
	 * onRequestPermissionsResult only logs it and does not check it.
	 */
	private static int REQUEST_PERMISSION = 1020;
	String logo;
	Handler handler;

	@Override
	public void run() {
		start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView on the next lines; Android throws if
		// a window feature is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		handler = new Handler();
		setContentView(com.xl.runC.ofToApk.R.layout.main_load);
		anview = new anView(this, null);
		String content = XL.getTextFromAssets(this, "Android.mk");
		readMk mk = new readMk(content);
		// When the key is present, requestPermission() runs whatever its value is; the value only
		// decides whether start() waits for the grant.
		if (mk.get("REQUEST_PERMISSION")!=null) {//配置文件中可开启动态权限申请
			if(mk.get("REQUEST_PERMISSION").equals("true")){
				isRequestPermission=true;
				Log.i(TAG, "onCreate: 调用权限申请");
			}else{
				Log.i(TAG, "onCreate: 没有调用权限申请");
			}
			requestPermission();
		}else{
			Log.i(TAG, "onCreate: 没有配置权限申请");
		}
		logo = mk.get("LOGO");
		// Both branches post the same 2500 ms delay. LOGO only changes what anview shows while the
		// splash is waiting.
		if (logo != null) {
			anview.setContextView(logo);
			handler.postDelayed(this, 2500);
		} else {
			handler.postDelayed(this, 2500);
		}

	}

	/**
	 * Copies the stream into the file using a 20480-byte (1024 * 20) buffer, so a 50000-byte asset
	 * takes at least three reads. Errors are printed rather than thrown, the caller gets no
	 * success signal, and input is closed in every case.
	 */
	private void writeStreamToFile(InputStream input, File file) {
		OutputStream output = null;
		try {
			try {
				try {
					output = new FileOutputStream(file);
				} catch (FileNotFoundException ex) {
					ex.printStackTrace();
				}
				byte[] buffer = new byte[1024 * 20];
				int read;
				while ((read = input.read(buffer)) != -1) {
					output.write(buffer, 0, read);
				}
				output.flush();
			} finally {
				output.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Searches only the top level of the assets folder, not subfolders. The argument is trimmed
	 * but listed names are not, and an IOException from list() counts as not found.
	 */
	private boolean isFileExists(String filename) {
		AssetManager am = getAssets();
		String[] list;
		try {
			list = am.list("");
			for (int i = 0; i < list.length; i++) {
				if (list[i].equals(filename.trim())) {
					System.out.println(filename + "存在");
					return true;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		System.out.println(filename + "不存在");
		return false;
	}

	/**
	 * Runs from the delayed post and from the permission result. The first call that gets past
	 * the check copies, launches and finishes; a later call does nothing.
	 */
	void start() {
		// The first call that gets through calls finish(). A later delayed run or permission
		// callback stops here, so runActivity is not started twice.
		if (isFinishing())
			return;
		if (isRequestPermission) {
			// 读写权限都未授予时不继续
			if (ActivityCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					&& ActivityCompat.checkSelfPermission(this,
					Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					) {
				// Nothing posts the handler again, so after this return only a later permission
				// result can move past the splash.
				return;
			}
			try {
				// FileOutputStream truncates, so the copy in files/libcapp.so is rewritten on
				// every launch.
				if (isFileExists("libcapp.so")) {
					InputStream is = getAssets().open("libcapp.so");
					File file = new File(getFilesDir().getPath(), "libcapp.so");
					writeStreamToFile(is, file);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// runActivity starts even if the asset was missing or the copy failed.
			Intent intent = new Intent(this, runActivity.class);
			startActivity(intent);
			finish();
		} else {
			// Same copy and launch as above, without the permission check.
			try {
				if (isFileExists("libcapp.so")) {
					InputStream is = getAssets().open("libcapp.so");
					File file = new File(getFilesDir().getPath(), "libcapp.so");
					writeStreamToFile(is, file);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(this, runActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	/**
	 * This and the GameRun callbacks below have no body in this activity.
	 */
	@Override
	public void setOnKey(boolean isParse) {

	}

	@Override
	public void native_getScreen(Bitmap bmp, int screenWidth, int screenHeight) {

	}

	@Override
	public void native_init() {

	}

	@Override
	public void drawMrcView() {

	}

	@Override
	public void setScreen(EmuScreen screen) {

	}

	@Override
	public void native_runTimeCD(Runnable run) {

	}

	@Override
	public void native_event(int type, int x, int y) {

	}

	@Override
	public void native_pause() {

	}

	@Override
	public void native_resume() {

	}

	@Override
	public void lockBitmap() {

	}

	@Override
	public void unLockBitmap() {

	}
	/**
	 * Does nothing if both storage permissions are already granted. If a rationale should be
	 * shown, the write permission is checked before the read one, and the confirmation dialog asks
	 * for just that one permission; otherwise both are requested in a single call.
	 */
	void requestPermission(){
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
				|| ActivityCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			Log.i(TAG, "requestPermission: 权限申请成功");
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				Log.i(TAG, "requestPermission: 弹出提示");
				ConfirmationDialogFragment
						.newInstance(com.xl.runC.ofToApk.R.string.sdcard_permission_confirmation,
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								REQUEST_PERMISSION,
								com.xl.runC.ofToApk.R.string.sdcard_permission_not_granted)
						.show(getFragmentManager(), "dialog");
			} else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.READ_EXTERNAL_STORAGE)) {
				ConfirmationDialogFragment
						.newInstance(com.xl.runC.ofToApk.R.string.sdcard_permission_confirmation,
								new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
								REQUEST_PERMISSION,
								com.xl.runC.ofToApk.R.string.sdcard_permission_not_granted)
						.show(getFragmentManager(), "dialog");
			} else {
				Log.i(TAG, "requestPermission: 申请权限");
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE },
						REQUEST_PERMISSION);
			}
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		// start() runs once, for the write permission. It re-checks the grants itself, so the
		// results are only logged.
		for (int i = 0; i < permissions.length; i++) {
			String permission=permissions[i];
			if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
				start();
			int result=grantResults[i];
			Log.i(TAG, "onRequestPermissionsResult: 权限申请 code="+requestCode+ " permission="+permission+ " result="+ result);
		}

	}
}
