/*
 * Starts FileListView so the user can pick a file, and reports the outcome to GameRun.native_event
 * as event 10. init sets the filter and setType sets the type and view flag. beginView then sends
 * these, with the two paths, as intent extras under request code 1001. onActivityResult is not an
 * Activity override here, so it runs only when the host activity forwards it. It then stores the
 * returned paths, read back with getPath, and sends arg1 0 for a non-empty path, or 1 for an empty
 * one or a cancel.
 */
package com.xl.runC.ofToApk1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.xl.game.tool.Log;

public class fileView {

	String TAG = "fileView";
	/**
	 * These match Activity.RESULT_OK and Activity.RESULT_CANCELED.
	 */
	int RESULT_OK = -1;
	int RESULT_CANCELED = 0;

	String filepath;
	boolean isDraw;
	private int REQUEST_EX = 1001;
	String filetype;
	int filter;
	String homepath;

	GameRun activity;

	int init(int filter) {
		this.filter = filter;
		return 0;
	}

	int setType(String str, int isView) {
		if (str == null) {
			return -1;
		}
		filetype = str;
		if (isView != 0) {
			isDraw = true;
		} else {
			isDraw = false;
		}
		return 0;
	}

	int beginView(GameRun activity, String homepath, String filepath) {
		this.activity = activity;
		openfilelist(activity.getActivity(), homepath, filepath);
		return 0;
	}

	String getPath() {
		return filepath;
	}

	void openfilelist(Activity activity, String homepath, String filepath) {
		Intent intent = new Intent();
		intent.putExtra("homepath", homepath);
		intent.putExtra("filepath", filepath);
		intent.putExtra("filter", filter);
		intent.putExtra("filetype", filetype);
		intent.putExtra("isView", isDraw);
		intent.setClass(activity, FileListView.class);
		activity.startActivityForResult(intent, REQUEST_EX);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_EX) {
				Bundle bundle = data.getExtras();
				homepath = bundle.getString("homepath");
				filepath = bundle.getString("filepath");
				Log.e(TAG, "homepath=" + homepath + ";filepath=" + filepath);
				if (filepath == null || filepath.length() == 0) {
					activity.native_event(10, 1, 0);
				} else {
					activity.native_event(10, 0, 0);
				}
			}
		} else if (resultCode == RESULT_CANCELED) {
			activity.native_event(10, 1, 0);
		}
	}

	int endView() {
		return 0;
	};
}
