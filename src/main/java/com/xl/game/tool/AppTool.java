/*
 * Returns the application's package name, which ShareTool uses to build its file provider
 * authority.
 */
package com.xl.game.tool;

import android.content.Context;

public class AppTool {

	// 包名
	public static String getPageName(Context context) {
		return context.getPackageName();
	}
}
