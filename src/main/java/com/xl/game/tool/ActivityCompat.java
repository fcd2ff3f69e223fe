/*
 * Lets callers use runtime permissions without a version check. From API 23 (M), each call goes to
 * the Context or Activity method. Below API 23, checks report PERMISSION_GRANTED, no rationale is
 * asked for, and requests are skipped.
 */
package com.xl.game.tool;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Runtime permissions; below API 23 everything counts as granted.
 */
public class ActivityCompat {

	public static int checkSelfPermission(Context context, String permission) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return context.checkSelfPermission(permission);
		}
		return PackageManager.PERMISSION_GRANTED;
	}

	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return activity.shouldShowRequestPermissionRationale(permission);
		}
		return false;
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Below API 23 nothing is requested, so no permission result callback follows that a
			// caller could wait on.
			activity.requestPermissions(permissions, requestCode);
		}
	}
}
