/*
 * Converts between dp, sp and pixels using the display density for dp and the scaled (font)
 * density for sp.
 */
package com.xl.game.tool;

import android.content.Context;

/**
 * dp / sp / px conversions, rounded to nearest.
 */
public class DisplayUtil {

	public static int dip2px(Context context, int dp) {
		// Adding 0.5 before the int cast rounds positive values to nearest: 3 dp at density 1.5 is
		// 4.5, plus 0.5 is 5.0, giving 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int sp2px(Context context, int sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int px2sp(Context context, int px) {
		return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int dip2sp(Context context, int dp) {
		// Goes through pixels, so it rounds twice; when density and scaled density are equal, the
		// result is about the dp value.
		return px2sp(context, dip2px(context, dp));
	}
}
