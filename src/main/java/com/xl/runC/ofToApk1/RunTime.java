/*
 * Delayed task that, once posted by start(), calls native_runTimeCD with itself unless the
 * activity is finishing. Any Throwable from that call is logged and the activity is finished.
 */
package com.xl.runC.ofToApk1;

import android.os.Handler;
import android.util.Log;

public class RunTime implements Runnable {
	GameRun runactivity;
	private static final String TAG = "RunTime";

	/**
	 * 时间计数器
	 * 
	 * @param r
	 *            接口
	 */
	public RunTime(GameRun r) {
		this.runactivity = r;
	}

	@Override
	public void run() {
		if (runactivity != null) {
			try {
				if(!runactivity.getActivity().isFinishing()){
				runactivity.native_runTimeCD(this);
				}
			} catch (Throwable th) {
				Log.e(TAG, "run: "+th.getMessage());
				if(!runactivity.getActivity().isFinishing()){
				runactivity.getActivity().finish();
				}
			}
		}
	}

	public int start(Handler han, int cd) {
		// cd is the delay in milliseconds; the returned 0 carries no information.
		han.postDelayed(this, cd);
		return 0;
	}

}
