/*
 * Holds a Context for audio use; the class has no other state or methods.
 */
package com.xl.runC.ofToApk1;

import android.content.Context;

/**
 * 声音, 交给引擎使用
 */
public class Audio {

	Context context;

	public Audio(Context context) {
		this.context = context;
	}
}
