/*
 * Forwards to android.util.Log at error, info and debug level; String.valueOf turns a null message
 * into the text "null" first.
 */
package com.xl.game.tool;

/**
 * android.util.Log that also takes a null message.
 */
public class Log {

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, String.valueOf(msg));
	}
}
