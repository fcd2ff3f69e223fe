/*
 * Reads the device ID and the subscriber ID from TelephonyManager, returning null when the
 * phone-state permission is missing.
 */
package com.xl.game.tool;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Tool {

	// 没有权限时返回 null
	public static String getImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Only SecurityException is caught; any other exception still reaches the caller.
			return tm.getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}

	public static String getImsi(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getSubscriberId();
		} catch (SecurityException e) {
			return null;
		}
	}
}
