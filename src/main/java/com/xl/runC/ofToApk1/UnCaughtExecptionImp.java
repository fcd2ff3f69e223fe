/*
 * Uncaught-exception handler that logs the thread id, the exception's simple class name and its
 * message, then prints the stack trace.
 */
package com.xl.runC.ofToApk1;

import android.util.Log;

public class UnCaughtExecptionImp implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "UnCaughtExecptionImp";
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaughtException: " + thread.getId() );
        Log.e(TAG, "uncaughtException: "+ex.getClass().getSimpleName()+" "+ex.getMessage() );
        ex.printStackTrace();
    }
}
