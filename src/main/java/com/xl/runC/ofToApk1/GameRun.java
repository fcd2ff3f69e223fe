/*
 * Defines the callbacks through which the Android side drives the native runtime: lifecycle, input
 * events, copying frames into a Bitmap inside lock/unlock calls, and screen settings through
 * EmuScreen.
 */
package com.xl.runC.ofToApk1;

import android.app.Activity;
import android.graphics.Bitmap;

public interface GameRun {

    public void native_init();
    public void native_pause();
    public void native_resume();
    public void native_event(int eventcode,int p0,int p1);
    public void native_getScreen(Bitmap bitmap,int width, int height);
    public void native_runTimeCD(Runnable runnable);
    public void setScreen(EmuScreen emuScreen);
    public void drawMrcView();
    public Activity getActivity();
    public void setOnKey(boolean onkey);
    public void lockBitmap();
    public void unLockBitmap();
}
