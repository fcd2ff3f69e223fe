/*
 * Reports the active connection type and the SIM operator code as ints, using ConnectivityManager
 * and TelephonyManager.
 */
package com.xl.runC.ofToApk1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络信息
 * getNetworkType: -1 无连接, 1 wifi, 2 移动网络, 0 其他.
 * getNetworkID: SIM卡运营商的数字代码 MCC+MNC (如 46000), 未知或无卡时为 0.
 */
public class NetWork {

	// 当前网络类型
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or one not yet connected, maps to -1 before the type is checked.
		if (info == null || !info.isConnected()) {
			return -1;
		}
		switch (info.getType()) {
		case ConnectivityManager.TYPE_WIFI:
			return 1;
		case ConnectivityManager.TYPE_MOBILE:
			return 2;
		default:
			return 0;
		}
	}

	// SIM卡运营商代码
	public static int getNetworkID(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getSimOperator gives the MCC+MNC digits, or an empty string when unknown; a parse
		// failure gives 0.
		String op = tm.getSimOperator();
		try {
			// The code stays a single number, so 46000 is returned as the int 46000, with MCC and
			// MNC not split.
			return Integer.parseInt(op);
		} catch (Exception e) {
			return 0;
		}
	}
}
