/*
 * Hosts a native C runtime inside an Android activity. It picks the program to run either from the
 * launching intent's data path or from an Android.mk file, and passes that program to native code.
 * It also hands over the Java helper objects: view, audio, Android widgets and the drawing view.
 * Lifecycle, key, sensor, dialog and list events flow back into native code through native_event.
 * The N2J_ methods give the runtime services such as dialogs, SMS, timers, unzipping, file
 * browsing and sensors. Results that arrive later, from unzipping and HTTP, come back as numbered
 * native events; HTTP text waits in data_string until it is asked for with getHttpData.
 */
package com.xl.runC.ofToApk1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.xl.game.tool.AppTool;
import com.xl.game.tool.FileProvider;
import com.xl.game.tool.Log;
import com.xl.game.tool.ShareTool;
import com.xl.game.tool.Tool;
import com.xl.game.tool.ViewTool;
import com.xl.game.tool.XConnect;
import com.xl.game.tool.XL;
import com.xl.loader.dexClass;
import com.xl.runC.ofToApk.R;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener so that taps on list items reach native code as event 19, with
 * the tapped position as the value.
 */
public class runActivity extends RunBaseActivity implements AdapterView.OnItemClickListener, GameRun {
	public static final String TAG = "runActivity";
	
	/**
	 * Static, so it can run before native_create; onCreate passes getAssets() through it first and
	 * keeps the same object in native_assetsmanager.
	 */
	public static native void native_setAssetManager(AssetManager assetManager);

	/**
	 * Empty hook called at the start of onCreate; the native library itself is already loaded by
	 * the static block at the end of the class.
	 */
	public void loadLibrary() {
	}
	public native void native_create();
	@Override
	public native void native_event(int type, int code, int value);
	@Override
	public native void native_init();
	public native int native_detection();
	@Override
	public native void native_resume();
	@Override
	public native void native_pause();
	public native void native_destroy();
	@Override
	public native void native_getScreen(Bitmap b, int w, int h);
	public native void native_viewCreate(anView cf);
	@Override
	public native void native_runTimeCD(Runnable m);
	public native void native_soundCreate(Audio cs);
	public native void native_androidCreate(Android ca);
	public native void native_mrcCreate(initView dw);
	public native void native_setRunC(String run_name);
	public native void native_setWorkPath(String work_path);
	public native void native_setSDPath(String sd_path);

	/**
	 * Always the same object as this; dialogs, N2J_exit and onKeyUp reach the activity through it,
	 * and onCreate assigns it again.
	 */
	runActivity run_activity = this;

	/**
	 * Bound to the looper of the thread that constructs the activity; N2J_startTime passes this
	 * one handler to every RunTime it starts.
	 */
	Handler handler = new Handler();

	public static final int _MAIN = 0;
	public static final int _JAVA = 1;
	public static final int _NATIVE = 2;

	public static final int _INIT = 1001;
	public static final int _EVENT = 1002;
	public static final int _PAUSE = 1003;
	public static final int _RESUME = 1004;
	public static final int _REF = 1005;
	/**
	 * Used as Message.what when onConfigurationChanged posts the new orientation to eventhandler.
	 */
	public static final int _ONCHANGED = 11;
	int M_WHAT = 1000;
	int run_mode;

	/**
	 * The drawing view is told the new orientation directly, and the same value goes to
	 * eventhandler as message 11 with arg1 set to the orientation, e.g. 2 for
	 * ORIENTATION_LANDSCAPE.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.e("", "屏幕旋转");
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.e("runActivity", "屏幕旋转2 view宽高分别是" + xl_mrcView.getWidth()
					+ " " + xl_mrcView.getHeight());
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
				) {
			Log.e("runActivity", "屏幕旋转1 view宽高分别是" + xl_mrcView.getWidth()
					+ " " + xl_mrcView.getHeight());
		}
		Log.e("runActivity", "屏幕旋转了");
		Message msg = new Message();
		msg.what = _ONCHANGED;
		msg.arg1 = newConfig.orientation;
		xl_mrcView.onConfigurationChanged(msg.arg1);
		// eventhandler is only assigned at the very end of onCreate, so this path relies on
		// configuration changes arriving after onCreate has returned.
		eventhandler.sendMessage(msg);
	}

	/**
	 * Request code for open_img; like every other result, that result is passed on to xl_fileview
	 * by onActivityResult.
	 */
	private static final int IMAGE_SELECT = 2000;
	/**
	 * TRUE and FALSE are the int flags that N2J_lcdLong accepts from the runtime; any other value
	 * is ignored there.
	 */
	private static final int TRUE = 1;
	private static final int FALSE = 0;

	eventHandler eventhandler;
	private Handler handler_onChanged;

	private Handler handler_init;
	private Handler handler_pause;
	private Handler handler_resume;
	private Handler handler_ref;
	

	FrameLayout framelayout;
	AbsoluteLayout mainlayout;
	ListView listview;
	/**
	 * Keeps a reference to the AssetManager that was handed to native code in onCreate.
	 */
	AssetManager native_assetsmanager;
	EditText native_editText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadLibrary();

		// Installs a process-wide handler for uncaught exceptions on every thread that has no
		// handler of its own.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtExecptionImp());
		Log.e("runActivity", "onCreate");
		getWindowManager().getDefaultDisplay();
		
		run_activity = this;

		Log.e("runActivity", "native_create");
		// The AssetManager reaches native code before native_create is called.
		native_assetsmanager = getAssets();
		native_setAssetManager(native_assetsmanager);

		String run_name = null;
		String LOGO = null;
		native_create();
		Log.e("runActivity", "检测成功");
		Intent intent = getIntent();
		readMk readrun = null;
		// A data URI on the launching intent selects project mode, and its path becomes
		// EmuPath.RUN_NAME. Without data, the static RUN_NAME keeps whatever value it already
		// holds.
		if (intent != null) {
			Uri uri = intent.getData();

			if (uri != null) {
				run_name = uri.getPath();
				EmuPath.RUN_NAME = run_name;
			}
		}

		Log.e("runActivity", "runActivity " + EmuPath.RUN_NAME);
		// Project mode: the program and its Android.mk come from the file system around RUN_NAME.
		if (EmuPath.RUN_NAME != null) {
			EmuPath.load();
			EmuPath.createDir();			
			
			String mkc = null;
			
			// The project's Android.mk may be missing; mkc then stays null and no readMk is built,
			// so LOGO, RUN_MODE and runMk are all skipped.
			mkc = EmuPath.getProjectText("Android.mk");
			if(mkc != null) {
				readrun = new readMk(mkc);
				LOGO = readrun.get("LOGO");
			}

			// A .c or .C file is run directly; Android.mk then only supplies LOGO and RUN_MODE.
			if (EmuPath.RUN_NAME.endsWith(".c") || EmuPath.RUN_NAME.endsWith(".C")) {
				native_setRunC(EmuPath.RUN_NAME);
			} else {
				run_name = null;
				if (mkc != null) {
					readrun = new readMk(mkc);
					run_name = readrun.get("LOCAL_SRC_FILES");
					LOGO = readrun.get("LOGO");
				}
				
				// LOCAL_SRC_FILES is resolved against RUN_NAME's directory. For example, RUN_NAME
				// /x/p/app.mk with LOCAL_SRC_FILES main.c gives /x/p/main.c. Without that entry,
				// RUN_NAME itself is run.
				if (run_name != null) {
					native_setRunC(new File(EmuPath.RUN_NAME).getParent() + "/"
							+ run_name);
					Log.e("runActivity", "读取Android.mk " + run_name);
				} else {
					Log.e("runActivity", "手机c运行当前文件 " + EmuPath.RUN_NAME);
					native_setRunC(EmuPath.RUN_NAME);
				}
			}
		} else {
			// Packaged mode: Android.mk is read from the APK assets, and LOCAL_SRC_FILES is passed
			// to native_setRunC unchanged, even when it is null.
			EmuPath.load();
			EmuPath.createDir();

			String mkc_string = XL.getTextFromAssets(this, "Android.mk");
			readrun = new readMk(mkc_string);

			run_name = readrun.get("LOCAL_SRC_FILES");
			LOGO = readrun.get("LOGO");
			Log.e("runActivity", "启动运行器......");
			if (run_name != null) {
				Log.e("runActivity", "setRunC run_name:" + run_name);
				native_setRunC(run_name);
				Log.e("runActivity", "读取文件成功，运行c文件 " + run_name);
			} else {
				Log.e("runActivity", "读取文件名失败，初始化");
				native_setRunC(run_name);
			}
		}

		// The SD and work paths reach native code after the run file has been chosen and before
		// any helper object is created.
		native_setSDPath(EmuPath.SD_PATH);
		native_setWorkPath(EmuPath.ROOT_DIR);
		Log.e("runActivity", "设置sd卡成功");
		// RUN_MODE so makes the last run target libcapp.so in the app's files directory. In
		// project mode it is copied from the run file's directory after any old copy is deleted;
		// otherwise it is extracted from the assets.
		if (readrun != null) {
			run_name = readrun.get("RUN_MODE");
			if (run_name != null)
				if (run_name.equals("so")) {
					File soname;
					
					if(EmuPath.RUN_NAME!=null) {
						soname = new File(new File(EmuPath.RUN_NAME).getParent() + File.separatorChar + "libcapp.so");
						File filesname = new File(getFilesDir().getPath(),"libcapp.so");
						if(filesname.isFile()) {
							filesname.delete();
						}
						CopyFile.copyFile(soname.getPath(), filesname.getPath());
						Log.e("", "复制文件"+soname);
						native_setRunC(getFilesDir().getPath()  + File.separatorChar + "libcapp.so");
					} else {						
						try {
							UnzipAssets.unZip(this, "libcapp.so", new File( getFilesDir().getPath()).getPath(), true);
						} catch (IOException e) {
							e.printStackTrace();
						}
						native_setRunC(getFilesDir().getPath()  + File.separatorChar + "libcapp.so");
					}
					

				}

			// Every parsed Android.mk is handed to runMk before the layout is inflated.
			runMk(readrun);
		}


		// The layout must be set before the findViewById calls; run_view has to be an initView, or
		// the cast throws.
		setContentView(R.layout.run);

		framelayout = (FrameLayout) this.findViewById(R.id.run_framelayout);
		mainlayout = (AbsoluteLayout) this.findViewById(R.id.run_abslayout);
		xl_mrcView = (initView) this.findViewById(R.id.run_view);

		// The helpers reach native code in a fixed order: sound, view, then Android widgets and
		// the drawing view, after the drawing view has received this activity.
		xl_view = new anView(this,framelayout);
		xl_audio = new Audio(this);
		xl_graphics = new an_bitmap();
		xl_fileview = new fileView();

		if(LOGO!=null) {
			if (EmuPath.RUN_NAME != null) {
				xl_view.c_setContextView(LOGO);
			} else {
				xl_view.setContextView(LOGO);
			}
		}		
		
		Log.e("runActivity", "加载组件");

		native_soundCreate(xl_audio);
		Log.e("runActivity", "soundCreate");
		native_viewCreate(xl_view);
		Log.e("runActivity", "viewCreate");

		// A missing run_view aborts creation with a NullPointerException before the Android and
		// drawing-view create calls run.
		if (xl_mrcView != null) {			
			xl_mrcView.setActivity(this);
		} else
			throw new NullPointerException("drawView error");

		Log.e("runActivity", "addView InitView");
		xl_android = new Android(this,mainlayout);
		native_androidCreate(xl_android);
		
		Log.e("runActivity", "androidCreate");
		native_mrcCreate(xl_mrcView);
		// Assigned last; onConfigurationChanged and the zipThread instances started by N2J_unZip
		// use it.
		eventhandler = new eventHandler(this);
		Log.e("runActivity", "setContentCreate");
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	/**
	 * Detaches mainlayout from framelayout and shows it alone as the content view; drawMrcView
	 * reverses this.
	 */
	public void loadVideo() {

		framelayout.removeView(mainlayout);

		setContentView(mainlayout);

	}

	/**
	 * Removes all children of mainlayout. When run_view is no longer in the window, as after
	 * loadVideo, it restores framelayout as the content and re-attaches mainlayout only if it is
	 * absent.
	 */
	@Override
	public void drawMrcView() {


		mainlayout.removeAllViews();

		View v = findViewById(R.id.run_view);

		if (v != null) {

		} else {

			setContentView(framelayout);

			if (findViewById(mainlayout.getId()) != null) {

			} else {

				framelayout.addView(mainlayout);

			}

		}

	}

	/**
	 * native_pause is skipped while the activity is finishing, so a final exit goes straight to
	 * native_destroy in onDestroy.
	 */
	@Override
	protected void onPause() {
		Log.e("runActivity", "onPause");
		if (!isFinishing()) {			
			pause();
		}
		
		super.onPause();
	}

	/**
	 * The first onResume after creation is skipped through isresume, so native_resume only ever
	 * follows an earlier pause.
	 */
	@Override
	protected void onResume() {
		Log.e("runActivity", "onResume");
		if(isresume) {			
			resume();
		} 
		isresume = true;
		
		Log.e("runActivity", "onResume ok");
		super.onResume();
	}
	boolean isresume = false;
	/**
	 * Clearing isresume means the next onResume on this object would skip native_resume again.
	 */
	@Override
	protected void onDestroy() {
		Log.e("runActivity", "onDestory");
		native_destroy();
		Log.e("runActivity", "退出成功");
		super.onDestroy();
		isresume = false;
	}

	/**
	 * Starts the system image picker with request code 2000; its result ends up with xl_fileview
	 * through onActivityResult.
	 */
	public void open_img() {

		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		startActivityForResult(intent, IMAGE_SELECT);

	}

	/**
	 * Event types passed as the first argument of native_event: key down 0, key up 1 and dialog
	 * button 6. This class also uses 19 for list items, 30 for a finished asset unzip and 200 for
	 * HTTP text.
	 */
	final static int KY_DOWN = 0;
	final static int KY_UP = 1;
	final static int MS_DOWN = 2;
	final static int MS_UP = 3;
	final static int MENU_SLT = 4;
	final static int MENU_RET = 5;
	final static int MR_DIALOG = 6;
	final static int MS_MOVE = 12;

	EmuScreen screen;
	initView xl_mrcView;
	anView xl_view;
	Audio xl_audio;
	Canvas cacheCanvas;
	Android xl_android;
	an_bitmap xl_graphics;
	fileView xl_fileview;
	NetWork xl_network;

	/**
	 * Stores the screen and forwards it to xl_android, which exists only after onCreate has run.
	 */
	@Override
	public void setScreen(EmuScreen canvas) {

		screen = canvas;
		xl_android.setScreen(canvas);

	}

	public int N2J_getVersion() {
		return android.os.Build.VERSION.SDK_INT;

	}

	/**
	 * rotation is passed to setRequestedOrientation unchanged, so it must be one of Android's
	 * ActivityInfo orientation constants.
	 */
	public void N2J_setOrientation(int rotation) {
		setRequestedOrientation(rotation);

	}

	/**
	 * Calls finish() at most once; once the activity is finishing, further calls do nothing.
	 */
	void N2J_exit() {
		Log.e("runActivity", "运行器退出");
		if (!run_activity.isFinishing()) {
			run_activity.finish();
		}

	}

	/**
	 * lock 1 keeps the screen on and lock 0 lets it turn off again; any other value leaves the
	 * window flags unchanged.
	 */
	void N2J_lcdLong(int lock) {
		if (lock == TRUE) {
			run_activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else if (lock == FALSE) {
			run_activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

	}

	void N2J_unZip(String srcPath, String dstPath) {
		if (srcPath.startsWith("assets://")) {
			if (EmuPath.RUN_NAME != null) {
				// in a project the assets live next to the run file
				String projectSrcPath = new File(EmuPath.RUN_NAME).getParent() + File.separatorChar + srcPath.substring(9);
				zipThread mp = new zipThread(eventhandler, projectSrcPath, dstPath);
				mp.start();
			} else {
				N2J_unZipAssets(srcPath.substring(9), dstPath);
			}
			
		} else {
			zipThread mp = new zipThread(eventhandler, srcPath, dstPath);
			mp.start();
		}

	}

	/**
	 * Reports the outcome as native event 30, with value 0 on success and -1 when UnzipAssets
	 * throws an IOException.
	 */
	void N2J_unZipAssets(String assetName, String dstPath) {
		try {

			UnzipAssets.unZip(this, assetName, dstPath, true);
			native_event(30, 0, 0);

		} catch (IOException e) {


			native_event(30, -1, 0);
		}

	}

	void N2J_stopTimer(TimerTask task) {

	}

	void N2J_timerStop(TimerTask task) {

	}


	/**
	 * Returns wall-clock milliseconds since the epoch, not time since boot.
	 */
	public long N2J_getUptime() {
		return System.currentTimeMillis();
	}

	/**
	 * The file browser calls delegate to xl_fileview, which is created in onCreate; the browser's
	 * result returns through onActivityResult.
	 */
	int N2J_fileInit(int path_len) {
		return xl_fileview.init(path_len);
	}

	int N2J_fileSetType(String type, int len) {
		return xl_fileview.setType(type, len);
	}

	int N2J_fileBeginView(String title, String home) {
		return xl_fileview.beginView(this, title, home);
	}

	String N2J_fileGetPath() {
		return xl_fileview.getPath();
	}

	int N2J_fileEnd() {
		return xl_fileview.endView();
	}

	int N2J_getNetworkType() {
		return NetWork.getNetworkType(this);
	}

	int N2J_getNetworkID() {
		return NetWork.getNetworkID(this);
	}


	String getAssetsPath() {
		return EmuPath.getAssetsPath();
	}

	private String getProjectPath() {
		return EmuPath.getProjectPath();
	}

	private String getProjectDir() {
		return EmuPath.getProjectDir();
	}

	@Override
	public void lockBitmap() {
		native_lockBitmap();
	}

	@Override
	public void unLockBitmap() {
		native_unLockBitmap();
	}

	public native void native_lockBitmap();

	public native void native_unLockBitmap();

	boolean loop = false;

	/**
	 * Each call creates a separate RunTime bound to this activity; nothing starts until
	 * N2J_startTime is called on it.
	 */
	private RunTime N2J_createTime() {
		RunTime rntm = new RunTime(this);

		return rntm;

	}

	/**
	 * Every timer runs on the shared handler field, with time passed through to RunTime.start
	 * unchanged.
	 */
	void N2J_startTime(RunTime r,int time) {
		r.start(handler,time);
	}


	public static final int DLG_OK = 0;
	public static final int DLG_CANCEL = 1;
	/**
	 * mode picks the buttons, with DLG_OK = 0 and DLG_CANCEL = 1. Mode 0 shows OK only, 1 (0 + 1)
	 * shows both, 2 (1 + 1) shows cancel only, and any other value shows no button. A press
	 * reaches native code as event 6 with value 0 or 1, and the back key cannot dismiss it.
	 */
	public void N2J_textDialog(String title, String text, int mode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(text);
		if (mode == DLG_OK || mode == DLG_OK + DLG_CANCEL)
			builder.setPositiveButton(R.string.accept,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							native_event(MR_DIALOG, DLG_OK, 0);
						}
					});
		if (mode == DLG_CANCEL + DLG_CANCEL || mode == DLG_OK + DLG_CANCEL)
			builder.setNegativeButton(R.string.refused,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							native_event(MR_DIALOG, DLG_CANCEL, 0);
						}
					}).create();
		builder.setCancelable(false);
		builder.show();

	}
	/**
	 * Builds the same dialog as N2J_textDialog, using the same mode values and the same event 6
	 * replies.
	 */
	public void N2J_showDialog(String title, String text, int mode) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(text);
		if (mode == DLG_OK || mode == DLG_OK + DLG_CANCEL)
			builder.setPositiveButton(R.string.accept,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							native_event(MR_DIALOG, DLG_OK, 0);
						}
					});
		if (mode == DLG_CANCEL + DLG_CANCEL || mode == DLG_OK + DLG_CANCEL)
			builder.setNegativeButton(R.string.refused,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							native_event(MR_DIALOG, DLG_CANCEL, 0);
						}
					}).create();
		builder.setCancelable(false);
		builder.show();

	}

	/**
	 * Kept empty so that back never finishes the activity by default; onKeyDown already consumes
	 * back and forwards it to native code as key 18.
	 */
	@Override
	public void onBackPressed() {

	}
	
	/**
	 * The EditText is kept in native_editText so that N2J_getEditText can read it once event 6
	 * arrives. A max_len above 0 caps the length; 0 or less leaves it unlimited. Type 1 is
	 * numeric, 2 is a password, 3 and 4 add all-caps, and anything else is plain multi-line text.
	 */
	void N2J_editDialog(String title, String text, int fm_t_type,int max_len) {
		AlertDialog.Builder builder = new AlertDialog.Builder(run_activity);
		native_editText = new EditText(this);

		native_editText.setText(text);
		if(max_len>0) {
			native_editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_len)});
		}


		switch (fm_t_type) {
		case 1:
			native_editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			break;
		case 2:
			native_editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			break;
		case 3:
			native_editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
					| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			break;
		case 4:
			native_editText.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			break;
		default:
			native_editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			break;
		}

		builder.setTitle(title);
		builder.setView(native_editText);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						native_event(MR_DIALOG, DLG_OK, 0);
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						native_event(MR_DIALOG, DLG_CANCEL, 0);
					}
				}).setCancelable(false)
				.show();
	}
	
	/**
	 * Needs an earlier N2J_editDialog, because native_editText is null until then. Returns the
	 * current text whichever button closed the dialog.
	 */
	String N2J_getEditText() {
		return native_editText.getText().toString();
	}



	public int pause() {
		native_pause();

		return 0;
	}

	public int resume() {
		
		Log.e("runActivity", "resume");
		native_resume();
		return 0;
	}


	class editF implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
		}
	}


	/**
	 * Both PendingIntents broadcast for every part. Text over 70 characters is split by
	 * divideMessage and sent part by part, returning -1; shorter text is sent as one message and
	 * returns 0. For example, refer 8 hides the toast and refer 7 shows it.
	 */
	public int N2J_sendSms(final String phoneNumber, final String targetText,
			int refer) {
		SmsManager sm = SmsManager.getDefault();
		PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0,
				new Intent("SENT_SMS_ACTION"), 0);
		PendingIntent deliverIntent = PendingIntent.getBroadcast(this, 0,
				new Intent("DELIVERED_SMS_ACTION"), 0);
		// bit 3 of refer suppresses the toast
		int show_toast = (refer >> 3) & 1;
		if (show_toast == 0)
			xl_android.N2J_toast("正在发送短信", Toast.LENGTH_SHORT);
		if (targetText.length() > 70) {
			ArrayList<String> list = sm.divideMessage(targetText);
			for (String text : list)
				sm.sendTextMessage(phoneNumber, null, text, sentIntent,
						deliverIntent);
			return -1;
		} else
			sm.sendTextMessage(phoneNumber, null, targetText, sentIntent,
					deliverIntent);

		return 0;
	}

	/**
	 * Opens url with ACTION_VIEW; any exception while starting, such as having no matching app,
	 * only shows a toast.
	 */
	void N2J_wap(String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		try {
			run_activity.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(this, "请下载网页浏览器", Toast.LENGTH_SHORT).show();
		}

	}
	
	
	
	/**
	 * Starts FileListView with request code 1, a title, a home path and a start directory; the
	 * chosen result comes back through onActivityResult.
	 */
	void openfilelist() {
		Intent intent = new Intent();
		intent.putExtra("explorer_title", getString(R.string.filetitle));
		intent.putExtra("homepath", EmuPath.getMythroadPath());
		intent.putExtra("filepath", EmuPath.getProjectDir());
		intent.setClass(this, FileListView.class);
		startActivityForResult(intent, REQUEST_EX);
	}
	
	private int REQUEST_EX = 1;
	/**
	 * Every request code is passed to xl_fileview; this activity handles no result itself.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		xl_fileview.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * When false, onKeyDown still consumes keys but sends nothing, and the matching onKeyUp is
	 * dropped as well because EventReturn stays false.
	 */
	@Override
	public void setOnKey(boolean onEvent) {
		this.onEvent = onEvent;
	}

	/**
	 * Consumes every touch event that reaches the activity without forwarding it anywhere.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> paret, View adversion, int pos,
			long id) {
		native_event(19, pos, 0);
	}

	@Override
	public Activity getActivity() {
		return this;
	}


	/**
	 * EventReturn is set by onKeyDown when a key was forwarded, and onKeyUp reads and clears it,
	 * so an up event is only sent after a forwarded down.
	 */
	boolean onEvent = true;
	boolean EventReturn = false;

	/**
	 * Event type for the next key event; it stays KY_UP (1) between presses.
	 */
	public int KEY_TYPE = KY_UP;

	// Android key codes are mapped to the runtime's key values
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first press gives 1 - 1 = 0, which is KY_DOWN. A repeated press without an up gives 0
		// - 1 = -1, which the check then sets to KY_DOWN - 1 = -1. Auto-repeats are therefore sent
		// with type -1.
		KEY_TYPE -= 1;
		if (KEY_TYPE < 0)
			KEY_TYPE = KY_DOWN - 1;
		// Volume keys go to the system. Digits map to 0-9, star to 10, pound to 11, D-pad up,
		// down, left and right to 12-15, menu to 17, back to 18 and center to 20. Other keys keep
		// their Android code.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			return super.onKeyDown(keyCode, event);
		case KeyEvent.KEYCODE_VOLUME_UP:
			return super.onKeyDown(keyCode, event);
		case KeyEvent.KEYCODE_0:
			keyCode = 0;
			break;
		case KeyEvent.KEYCODE_1:
			keyCode = 1;
			break;
		case KeyEvent.KEYCODE_2:
			keyCode = 2;
			break;
		case KeyEvent.KEYCODE_3:
			keyCode = 3;
			break;
		case KeyEvent.KEYCODE_4:
			keyCode = 4;
			break;
		case KeyEvent.KEYCODE_5:
			keyCode = 5;
			break;
		case KeyEvent.KEYCODE_6:
			keyCode = 6;
			break;
		case KeyEvent.KEYCODE_7:
			keyCode = 7;
			break;
		case KeyEvent.KEYCODE_8:
			keyCode = 8;
			break;
		case KeyEvent.KEYCODE_9:
			keyCode = 9;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			keyCode = 20;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			keyCode = 12;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			keyCode = 13;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			keyCode = 14;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			keyCode = 15;
			break;
		case KeyEvent.KEYCODE_STAR:
			keyCode = 10;
			break;
		case KeyEvent.KEYCODE_POUND:
			keyCode = 11;
			break;
		case KeyEvent.KEYCODE_MENU:
			keyCode = 17;
			break;
		case KeyEvent.KEYCODE_BACK:
			keyCode = 18;
			break;
		default:
			break;
		}

		// Returns true either way, so no key apart from volume ever reaches the default handlers.
		if (onEvent) {
			native_event(KEY_TYPE, keyCode, 0);
			EventReturn = true;
			return true;
		} else {
			EventReturn = false;
			Log.e("runActivity", "EventReturn "+EventReturn);
			return true;
		}

	}

	/**
	 * Resets the type to KY_UP before mapping, so the up event is sent as type 1 with the same
	 * code table as onKeyDown.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		KEY_TYPE = KY_UP;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			return super.onKeyUp(keyCode, event);
		case KeyEvent.KEYCODE_VOLUME_UP:
			return super.onKeyUp(keyCode, event);
		case KeyEvent.KEYCODE_0:
			keyCode = 0;
			break;
		case KeyEvent.KEYCODE_1:
			keyCode = 1;
			break;
		case KeyEvent.KEYCODE_2:
			keyCode = 2;
			break;
		case KeyEvent.KEYCODE_3:
			keyCode = 3;
			break;
		case KeyEvent.KEYCODE_4:
			keyCode = 4;
			break;
		case KeyEvent.KEYCODE_5:
			keyCode = 5;
			break;
		case KeyEvent.KEYCODE_6:
			keyCode = 6;
			break;
		case KeyEvent.KEYCODE_7:
			keyCode = 7;
			break;
		case KeyEvent.KEYCODE_8:
			keyCode = 8;
			break;
		case KeyEvent.KEYCODE_9:
			keyCode = 9;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			keyCode = 20;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			keyCode = 12;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			keyCode = 13;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			keyCode = 14;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			keyCode = 15;
			break;
		case KeyEvent.KEYCODE_STAR:
			keyCode = 10;
			break;
		case KeyEvent.KEYCODE_POUND:
			keyCode = 11;
			break;
		case KeyEvent.KEYCODE_MENU:
			keyCode = 17;
			break;
		case KeyEvent.KEYCODE_BACK:
			keyCode = 18;
			break;
		default:
			break;
		}
		
		Log.e("runActivity", "EventReturn "+EventReturn);
		if (EventReturn)
			run_activity.native_event(KEY_TYPE, keyCode, 0);
		EventReturn = false;


		return true;

	}


	
	SensorManager motionsensor_manager;
	Sensor motionsensor;
	alistener al;

	/**
	 * Must run before the other motion sensor methods, which all use motionsensor_manager; the
	 * listener al is only registered later, by N2J_motionSensorStart.
	 */
	public void N2J_motionSensorPowerOn() {
		motionsensor_manager = (SensorManager) this
				.getSystemService(Context.SENSOR_SERVICE);

		motionsensor = motionsensor_manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		al = new alistener();

	}

	/**
	 * Unregisters al from every sensor and clears motionsensor, so getMax needs a new
	 * N2J_motionSensorStart before it can be used again.
	 */
	public void N2J_motionSensorPowerOff() {
		motionsensor_manager.unregisterListener(al);
		motionsensor = null;

	}

	public void N2J_motionSensorStop() {
		motionsensor_manager.unregisterListener(al, motionsensor);
	}

	/**
	 * type is an Android Sensor TYPE_ constant. The listener is registered at SENSOR_DELAY_UI, and
	 * the method reports true without checking whether registration succeeded.
	 */
	public boolean N2J_motionSensorStart(int type) {
		motionsensor = motionsensor_manager.getDefaultSensor(type);
		motionsensor_manager.registerListener(al, motionsensor, SensorManager.SENSOR_DELAY_UI);
		return true;
	}

	public native void vm_motion(int a, int b, int c, int d);

	/**
	 * Gives the maximum range in the same scaled units as the events: a range of 19.6 gives 1254.
	 */
	public int getMax() {
		return (int) (motionsensor.getMaximumRange() * 64);
	}

	
	public static boolean motion_pause;
	
	class alistener implements SensorEventListener {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// Each of the first three values is multiplied by 64 and truncated toward zero, so
			// 9.81 becomes 627 and -0.5 becomes -32. The sensor type is passed along so that
			// native code can tell sources apart.
			int x = (int) (event.values[0] * 64);
			int y = (int) (event.values[1] * 64);
			int z = (int) (event.values[2] * 64);
				vm_motion(event.sensor.getType(), x, y, z);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	}


	/**
	 * Stores the new intent and rebuilds the activity; onDestroy therefore runs native_destroy for
	 * the old instance, and onCreate reads the new data URI.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		recreate();
	}


	public void toast(String text){
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.setText(text);
		toast.show();
	}


	public ClassLoader loadDex(String dexName) {
		if (dexName.startsWith("assets://")) {
			dexName = dexName.substring(9);
			String sdcard_dexname = getCacheDir() + File.separator + dexName;
			if (EmuPath.RUN_NAME != null)
				sdcard_dexname = EmuPath.getAssetsPath() + File.separator + dexName;
			else 
			try {
				// packaged app: copy the dex out of the assets into the cache dir
				InputStream is = getAssets().open(dexName);
				FileOutputStream fos = new FileOutputStream(new File(sdcard_dexname));
				byte[] buffer = new byte[1024];
				int count = 0;
				while ((count = is.read(buffer)) != -1) {
					fos.write(buffer, 0, count);
				}
				is.close();
				fos.flush();
				fos.close();

			} catch (IOException e) {

			}
			dexName = sdcard_dexname;
		} 

		try {
			Log.e("runActivity", dexName);
			return new PathClassLoader(dexName, getApplicationInfo().nativeLibraryDir, getClassLoader());
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * A View subclass is built through its public constructor taking a Context, with this activity
	 * as the argument; other classes use a public no-argument constructor. Class-not-found,
	 * instantiation and access failures are printed and return null.
	 */
	public Object loadClass(ClassLoader dexClassLoader, String className) {

		Log.e("runActivity", "loadClass:" + className);
		View view = new View(this);

		new dexClass() {

			@Override
			public void run(Context context) {
				
			}

			@Override
			public String putString(String str) {
				return null;
			}
			
		};

		try {
			Object mObj = null;
			Class<?> vc = dexClassLoader.loadClass(className);
			boolean isSon = View.class.isAssignableFrom(vc);
			if (isSon) {
				Class<?>[] pGenericParameterTypes = new Class[1];
				pGenericParameterTypes[0] = Context.class;

				Object[] pGenericParameters = new Object[1];
				pGenericParameters[0] = this; 

				try {
					Constructor<?> ctor = vc.getConstructor(pGenericParameterTypes);
					try {
						
						mObj = ctor.newInstance(pGenericParameters);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				return mObj;
			} else {
				mObj = vc.newInstance();
				return mObj;
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Only a dexClass is run, with this activity as its Context, and then returned; a View or any
	 * other object returns null.
	 */
	public Object runClass(Object object) {
		if (object instanceof View) {

		} else if (object instanceof dexClass) {
			dexClass view = (dexClass) object;
			
			view.run(this);
			return view;
		}
		return null;
	}

	/**
	 * With a non-null object the string goes to that object's putString. With null, str is a
	 * command split on single spaces: shareText Title Body gives string[1] Title and string[2]
	 * Body, so arguments cannot contain spaces. Query commands return a string; the share, status
	 * bar and HTTP commands and unknown words return null.
	 */
	public String dex_putString(Object object,String str) {
		if(object!=null) {
			dexClass view = (dexClass) object;
			
			return view.putString(str);
		}
		
		String[] string = str.split(" ");
		if(string.length>0) {
			
			if(string[0].equals("imei")) {
				return Tool.getImei(this);
			}else if(string[0].equals("imsi")) {
				return Tool.getImsi(this);
			}else if(string[0].equals("sdcard")) {
				return EmuPath.getSDPath();
			}else if(string[0].equals("getFileDir")) {
				return getFilesDir().getAbsolutePath();
			}else if(string[0].equals("getCacheDir")) {
				return getCacheDir().getAbsolutePath();
			}else if(string[0].equals("getExternalCacheDir")) {
				return getExternalCacheDir().getAbsolutePath();
			}else if(string[0].equals("shareText")) {
				ShareTool.shareText(this, string[1], string[2]);
			}else if(string[0].equals("shareImage")){
				shareSingleImage(this,
						string[1], string[2]);
			}else if(string[0].equals("shareFile")){
				shareFile(this,
						string[1], string[2]);
			}else if(string[0].equals("statusBarHeight")){
				return ViewTool.getStatusBarHeight(this)+"";
			}else if(string[0].equals("setStatusBarColor")){
				ViewTool.setStatusBarColor(getWindow(), anView.getColor(string[1]));
			}
			else if(string[0].equals("SDK_INT")) {
				return android.os.Build.VERSION.SDK_INT+"";
			}
			else if(string[0].equals("CPU_ABI")) {
				return android.os.Build.CPU_ABI+"";
			}else if(string[0].equals("httpGet")) {
				// httpGet and httpPost return at once. When the text arrives it is stored in
				// data_string and event 200 fires with 0, or with -1 for null text; getHttpData
				// then returns that text.
				XConnect xConnect = new XConnect(string[1], new XConnect.PostGetInfoListener() {

					@Override
					public void onPostGetText(String str) {
						data_string = str;
						if(str!=null)
							native_event(200, 0, 0);
						else 
							native_event(200, -1, 0);
					}
				});
				xConnect.start();
			}else if(string[0].equals("httpPost")) {
				XConnect xConnect = new XConnect(string[1],string[2], new XConnect.PostGetInfoListener() {

					@Override
					public void onPostGetText(String str) {
						data_string = str;
						if(str!=null)
							native_event(200, 0, 0);
						else 
							native_event(200, -1, 0);
					}
				});
				xConnect.start();
			}else if(string[0].equals("getHttpData")) {
				return data_string;
			}
		}
		
		return null;
	}
	/**
	 * Holds the latest HTTP text for both dex_putString and ex_call; each response, null included,
	 * replaces the previous one.
	 */
	String data_string = null;
	public Uri getUriFromFile(Context context, File file){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			try {
				return FileProvider.getUriForFile(context, AppTool.getPageName(context) + ".fileprovider", file);
			} catch(Exception e) {
				e.printStackTrace();
				return (Uri.fromFile(file));
			}
		} else {
			return Uri.fromFile(file);
		}
	}
	/**
	 * The URI is built against this activity, while the chooser is started from context.
	 */
	public void shareSingleImage(Context context, String title, String filePath){
		Uri uri = getUriFromFile(this, new File(filePath));
		Log.d("share", "uri:" + uri);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.setType("image/*");
		context.startActivity(Intent.createChooser(intent, title));
	}
	public void shareFile(Context context, String title, String filePath){
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(this, new File(filePath)));
		intent.setType("*/*");
		context.startActivity(Intent.createChooser(intent, title));
	}
    
	/**
	 * Returns a JSON string: {} when nothing failed, otherwise an object with action error, msg
	 * and, for caught exceptions, catch. dat is parsed before the event is examined, so invalid
	 * JSON gives a JSONException error for any event.
	 */
	public String ex_call(String event,String dat) {
		JSONObject jo = new JSONObject();
		try {
			
			JSONObject joObject;
			
			joObject =	new JSONObject(dat);
			
			int type = -1;
			// Event names that are not listed keep type -1 and end in the default branch with msg
			// not action.
			switch (event) {
			case "download":
				type = 4;
				break;
			case "startActivity":
				type = 0;
				break;
			case "shareImg":
				type = 1;
				break;
			case "runDex":
				type = 2;
				break;
			case "HttpConnect":
				type = 3;
				break;
			default:
				break;
			}
			switch (type) {
			case 0:
				String action = joObject.getString("action");
				Intent intent = new Intent();
				intent.setAction(action);
				String packName = null;
				if(joObject.has("packageName"))
					packName = joObject.getString("packageName");
				String className = null;
				if(joObject.has("className"))
					className = joObject.getString("className");

				String mimeType = null;
				if(joObject.has("type"))
					mimeType = joObject.getString("type");

				String data = null;
				if(joObject.has("data"))
					data = joObject.getString("data");
				if(mimeType!=null&&data!=null){
					if(data.startsWith("file://")){
						intent.setDataAndType(getUriFromFile(this, new File(data.substring(7))),mimeType);
					}else{
						intent.setDataAndType(Uri.parse(data), mimeType);
					}
					
				}else{
					if (mimeType != null){
						intent.setType(mimeType);
					}
					else{
						if (data != null)
			            {
			               
							if(data.startsWith("file://")){
								intent.setData(getUriFromFile(this, new File(data.substring(7))));
							}else{
								intent.setData(Uri.parse(data));
							}
			            }
					}
				}
				
				// An explicit component is set only when both packageName and className are given;
				// either one alone is ignored.
				if(className !=null && packName!=null){
					intent.setClassName(packName, className);
				}
				
				// Every extra is added as a String, since getString turns numbers and booleans
				// into text.
				if (joObject.has("extras")) {
					JSONObject extras = joObject.getJSONObject("extras");
					for(Iterator<String> iterator = extras.keys();iterator.hasNext();){
						String key = iterator.next();
						String value = extras.getString(key);
						intent.putExtra(key, value);
					}
				}
				// Failures to start the activity are reported in the returned JSON instead of
				// being thrown to the caller.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					jo.put("action", "error");
					jo.put("catch", "ActivityNotFoundException");
					jo.put("msg", e.getMessage());
				} catch (Exception e) {
					jo.put("action", "error");
					jo.put("catch", "Exception");
					jo.put("msg", e.getMessage());
				}
				
				break;
			case 2:
				

				break;
			// HttpConnect needs url. Optional head, post and get objects add headers and
			// parameters before start; the response takes the same data_string and event 200 path
			// as dex_putString.
			case 3:
				String url = joObject.getString("url");
				XConnect xConnect = new XConnect(url, new XConnect.PostGetInfoListener() {

					@Override
					public void onPostGetText(String str) {
						data_string = str;
						if(str!=null)
							native_event(200, 0, 0);
						else 
							native_event(200, -1, 0);
					}
				});
				if(joObject.has("head")) {
					JSONObject head = joObject.getJSONObject("head");
					for(Iterator<String> iterator = head.keys();iterator.hasNext();){
						String key = iterator.next();
						String value = head.getString(key);
						
						xConnect.addHeader(key, value);
					}
				}
				if(joObject.has("post")) {
					JSONObject post = joObject.getJSONObject("post");
					for(Iterator<String> iterator = post.keys();iterator.hasNext();){
						String key = iterator.next();
						String value = post.getString(key);
						
						xConnect.addPostParmeter(key, value);
					}
				}
				if(joObject.has("get")) {
					JSONObject get = joObject.getJSONObject("get");
					for(Iterator<String> iterator = get.keys();iterator.hasNext();){
						String key = iterator.next();
						String value = get.getString(key);
						
						xConnect.addGetParmeter(key, value);
					}
				}
				xConnect.start();
				
				break;
				
			case 4:
				
				break;
			case 1:
				break;
			default:
				jo.put("action", "error");
				jo.put("msg", "not action");
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			android.util.Log.e("runActivity", "ex_call: "+e.toString());
			try {
				jo.put("action", "error");
				jo.put("catch", "JSONException");
				jo.put("msg", e.getMessage());
			} catch (JSONException e1) {
				e1.printStackTrace();
				android.util.Log.e("runActivity", "ex_call: "+e.toString());
			}
		}
		return jo.toString();
	}
	/**
	 * super is not called, so no view state is saved; a recreated activity builds everything again
	 * from its intent in onCreate.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.e("runActivity", "onSaveInstanceState");
	}
	/**
	 * super is not called here either, so nothing saved is applied back to the views.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.e("runActivity", "onRestoreInstanceState");
	}

	static {
		// Runs once when the class is loaded, before any native method of this class can be
		// called.
		System.loadLibrary("mrc_picoc");
	}
	
}
