/*
 * View helpers: the status bar height from the platform dimension resource, the status bar colour
 * (applied only from API 21), and inflating a layout with no parent.
 */
package com.xl.game.tool;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class ViewTool {

	// 状态栏高度, 找不到时为 0
	public static int getStatusBarHeight(Context context) {
		// getIdentifier returns 0 when no such platform resource exists, which makes the height 0.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (id > 0) {
			return context.getResources().getDimensionPixelSize(id);
		}
		return 0;
	}

	public static void setStatusBarColor(Window window, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.setStatusBarColor(color);
		}
	}

	public static View getView(Context context, int layout) {
		// With a null root, the top element's layout_ attributes have no parent to build
		// LayoutParams from, so the container the view is later added to decides its size.
		return LayoutInflater.from(context).inflate(layout, null);
	}
}
