/*
 * Connects a running program to the Android Activity held by run_activity. It loads files, reports
 * storage paths, runs shell commands through Cmd and shows toasts. It also builds widgets on
 * mainlayout, changes window flags and orientation, manages dialogs and starts Intents. File reads
 * depend on EmuPath.RUN_NAME: when it is null they come from the APK assets through AssetManager,
 * otherwise from disk next to the RUN_NAME file. setScreen should be called before the widget
 * methods, because they pass every position and size through scn.
 */
package com.xl.runC.ofToApk1;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 安卓类
 */
public class Android {
	public static String TAG = "Android";
	// 主要框架
	AbsoluteLayout mainlayout;
	// 运行环境
	GameRun run_activity;
	/**
	 * Set only by setScreen; N2J_newButton logs and returns early while it is still null.
	 */
	EmuScreen scn;

	// 构造函数
	public Android(GameRun r,AbsoluteLayout mainlayout) {
		this.mainlayout = mainlayout;
		this.run_activity = r;
	}

	public void setScreen(EmuScreen e) {
		scn = e;
	}

	// 获取CAPP文件
	public byte[] N2J_getCAssetsFile(String path) {
		// Gets the stream from getCInFile and returns null when none opens. Otherwise it sizes the
		// buffer from available() and fills it with a single read call. An IOException is printed,
		// and whatever array was already allocated is returned.
		InputStream in = null;
		byte[] data = null;
		in = getCInFile(path);
		if (in == null) {
			return null;
		}
		try {
			int length = in.available();
			data = new byte[length];
			in.read(data);
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * When EmuPath.RUN_NAME is null, path is opened inside the APK assets. Otherwise path is
	 * resolved against RUN_NAME's parent directory, so RUN_NAME "/sdcard/g/main.c" with path
	 * "a.png" opens "/sdcard/g/a.png". Returns null if the asset fails to open or the file is not
	 * a regular file.
	 */
	private InputStream getCInFile(String path) {
		Log.i(TAG, "N2J_getCAssetsFile: " + path);
		InputStream in=null;
		if (EmuPath.RUN_NAME == null) {
			Log.e(TAG, "运行器模式");
			AssetManager am = run_activity.getActivity().getResources().getAssets();
		
			try {
				in = am.open(path);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} else {
			Log.e(TAG, "手机CAPP模式");
			File f = new File(new File(EmuPath.RUN_NAME).getParent() + File.separator + path);
			if(f.isFile()){
				try {
					in = new FileInputStream(f);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
			}
		}
		return in;
	}

	// 获取assets下的文件
	public byte[] N2J_getAssetsFile(String file_name) {
		// Unlike getCInFile, the disk case adds an "assets" directory: RUN_NAME "/sdcard/g/main.c"
		// with file_name "a.png" reads "/sdcard/g/assets/a.png". On failure data stays null unless
		// the array was already allocated.
		InputStream in = null;
		byte[] data = null;
		if (EmuPath.RUN_NAME == null) {
			AssetManager am = run_activity.getActivity().getResources().getAssets();
			try {
				in = am.open(file_name);
				int length = in.available();
				data = new byte[length];
				in.read(data);
				in.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			File f = new File(EmuPath.RUN_NAME);
			FileInputStream fIn;
			String path = f.getParent() + File.separator + "assets" + File.separator + file_name;
			try {
				fIn = new FileInputStream(path);
				try {
					int length = fIn.available();
					data = new byte[length];
					fIn.read(data);
					fIn.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	// 获取安装包目录
	String N2J_getPackagePath() {

		return run_activity.getActivity().getPackageResourcePath();
	}
	//获取软件私有目录路径
	String N2J_getFilesDir() {
		return run_activity.getActivity().getFilesDir().getAbsolutePath();
	}

	// 获取数据库存储路径
	public String N2J_getDataPath(String file_name) {
		// Creates the parent directory if it is missing, so the caller can create the file at the
		// returned absolute path.
		File f = run_activity.getActivity().getDatabasePath(file_name);
		// 判断文件夹是否存在,如果不存在就创建文件夹
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdirs(); // 创建文件夹
		}
		return f.getAbsolutePath();
	}

	// 执行系统命令root
	int N2J_rootCmd(String command) {
		// Maps the boolean from Cmd.RootCmd to 0 when it returns true and -1 otherwise.
		if (Cmd.RootCmd(command))
			return 0;
		else
			return -1;
	}

	// 执行系统命令
	int N2J_runCmd(String command) {
		// Same mapping as N2J_rootCmd, applied to Cmd.runCommand.
		if (Cmd.runCommand(command))
			return 0;
		else
			return -1;
	}

	// 消息框
	void N2J_toast(String str, int i) {
		// i is passed as the Toast duration, so it is expected to be Toast.LENGTH_SHORT (0) or
		// Toast.LENGTH_LONG (1).
		Toast toast = Toast.makeText(run_activity.getActivity(), str, i);
		toast.setText(str);
		toast.show();
	}

	// 安卓 button
	void N2J_newButton(int id, String text, int x, int y, int w, int h) {
		// After the null check, x and w go through scn.getX and y and h go through scn.getY.
		// AbsoluteLayout.LayoutParams then takes them in the order width, height, x, y. The id
		// lets N2J_removeView(int) find the button later.
		if (scn == null) {
			Log.e("Android", "newButton 空指针");
			return;
		}
		x = scn.getX(x);
		y = scn.getY(y);
		w = scn.getX(w);
		h = scn.getY(h);
		Button bt = new Button(run_activity.getActivity());
		bt.setText(text);
		bt.setId(id);
		AbsoluteLayout.LayoutParams al = new AbsoluteLayout.LayoutParams(w, h, x, y);
		mainlayout.addView(bt, al);
	}

	// new TextView
	void N2J_newTextView(int id, String text, int x, int y, int w, int h) {
		// The text sits in a vertical LinearLayout inside a ScrollView, so text longer than the
		// box can scroll. The ScrollView carries the id and joins mainlayout with the params set
		// on it.
		x = scn.getX(x);
		y = scn.getY(y);
		w = scn.getX(w);
		h = scn.getY(h);
		AbsoluteLayout.LayoutParams titles = new AbsoluteLayout.LayoutParams(w, h, x, y);
		ScrollView sl = new ScrollView(run_activity.getActivity());
		sl.setVisibility(View.VISIBLE);
		sl.setLayoutParams(titles);
		LinearLayout ll = new LinearLayout(run_activity.getActivity());
		ll.setVisibility(View.VISIBLE);
		ll.setOrientation(LinearLayout.VERTICAL);
		TextView tv = new TextView(run_activity.getActivity());
		tv.setText(text);
		ll.addView(tv, titles);
		sl.addView(ll);
		sl.setId(id);
		mainlayout.addView(sl);

	}

	// new EditTextView;
	void N2J_newEditText(int id, String text, int x, int y, int w, int h) {
		x = scn.getX(x);
		y = scn.getY(y);
		w = scn.getX(w);
		h = scn.getY(h);
		EditText et = new EditText(run_activity.getActivity());
		et.setText(text);
		et.setId(id);
		// Anchors the text to the top-left corner of the field, which matters when h is taller
		// than one line.
		et.setGravity(Gravity.TOP | Gravity.LEFT);
		AbsoluteLayout.LayoutParams al = new AbsoluteLayout.LayoutParams(w, h, x, y);
		mainlayout.addView(et, al);
	}

	// 清除所有子view
	void N2J_clearView() {
		// Removes every child view first, then calls drawMrcView on run_activity.
		mainlayout.removeAllViews();
		run_activity.drawMrcView();
	}

	// 清除一个view
	void N2J_removeView(View v) {
		mainlayout.removeView(v);
	}

	// 根据id删除一个view
	int N2J_removeView(int id) {
		// findViewById searches the Activity's whole view hierarchy for the id. Returns -1 when
		// nothing is found and 0 otherwise.
		View v = run_activity.getActivity().findViewById(id);
		mainlayout.removeView(v);
		return v == null ? -1 : 0;
	}

	// new复选框
	void N2J_newCheckBox(int id, int checked, int x, int y, int w, int h) {
		x = scn.getX(x);
		y = scn.getY(y);
		w = scn.getX(w);
		h = scn.getY(h);
		CheckBox ck = new CheckBox(run_activity.getActivity());
		ck.setId(id);
		// Any non-zero value for checked counts as checked.
		if (checked != 0) {
			ck.setChecked(true);
		} else {
			ck.setChecked(false);
		}
		ck.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		ck.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		AbsoluteLayout.LayoutParams al = new AbsoluteLayout.LayoutParams(w, h, x, y);
		ck.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		ck.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		mainlayout.addView(ck, al);
	}

	// 横竖屏切换
	public void N2J_setOrientation(int orientation) {
		// orientation is passed unchanged, so it takes the ActivityInfo.SCREEN_ORIENTATION_*
		// values.
		run_activity.getActivity().setRequestedOrientation(orientation);
	}

	// 去掉顶上信号栏
	public void N2J_setNoLimits(int nolimits) {
		WindowManager.LayoutParams lp;
		lp = run_activity.getActivity().getWindow().getAttributes();
		// FLAG_FULLSCREEN is added on every call whatever nolimits is. Only FLAG_LAYOUT_NO_LIMITS
		// follows the argument: it is added for non-zero and cleared for zero.
		lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		run_activity.getActivity().getWindow().setAttributes(lp);
		if (nolimits != 0) {
			run_activity.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			run_activity.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}

	}

	void onCreateDialog(int id) {
	}

	/**
	 * Shows and removes dialogs by id through the Activity's own showDialog and removeDialog.
	 */
	void showDialog(int id) {
		run_activity.getActivity().showDialog(id);
	}

	void removeDialog(int id) {
		run_activity.getActivity().removeDialog(id);
	}

	// intent start
	Intent in_createIntent() {
		// Callers create an Intent here, fill it with the in_ setters, then pass it to
		// startActivity.
		return new Intent();
	}

	void in_setAction(Intent in, String action) {
		in.setAction(action);
	}

	/**
	 * Intent.setData clears any type and setType clears any data, so a caller needing both must
	 * use in_setDataAndType.
	 */
	void in_setData(Intent in, String data) {
		Uri uri = Uri.parse(data);
		Log.e("android", "设置data" + data);
		in.setData(uri);
	}

	void in_setType(Intent in, String data) {
		in.setType(data);
	}

	void in_setDataAndType(Intent in, String data, String type) {
		in.setDataAndType(Uri.parse(data), type);
	}

	void in_putEx(Intent in, String ex, String data) {
		in.putExtra(ex, data);
	}

	int startActivity(Intent in) {
		// Any exception from the launch, such as no activity matching the Intent, yields -1
		// instead of propagating.
		try {
			run_activity.getActivity().startActivity(in);
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}
	// intent end

}
