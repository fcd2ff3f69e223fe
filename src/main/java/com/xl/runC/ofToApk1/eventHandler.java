/*
 * Hands each Message this Handler receives to GameRun.native_event as (what, arg1, arg2).
 */
package com.xl.runC.ofToApk1;

import android.os.Handler;
import android.os.Message;

public class eventHandler extends Handler {
	GameRun activity;

	public eventHandler(GameRun activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.native_event(msg.what, msg.arg1, msg.arg2);
	}

}
