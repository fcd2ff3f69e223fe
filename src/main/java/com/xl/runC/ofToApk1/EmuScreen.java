/*
 * Keeps a physical screen size (Screen_W, Screen_H) and a logical size (SCRW, SCRH), and scales
 * logical x coordinates to physical ones. The screen counts as horizontal only when the physical
 * width is greater than the height.
 */
package com.xl.runC.ofToApk1;

public class EmuScreen {
	public static final int SCREEN_VERTICAL = 0;
	public static final int SCREEN_HORIZONTAL = 1;	
	int Screen_W;
	int Screen_H;
	int SCRW;
	int SCRH;
public	EmuScreen(int w,int h,int mth_w,int mth_h)
	{
		Screen_W=w;
		Screen_H=h;
		SCRW=mth_w;
		SCRH=mth_h;
		if(w <= h){
			SCREEN_DIRECTION = SCREEN_VERTICAL;
		}else{
			SCREEN_DIRECTION = SCREEN_HORIZONTAL;
		}
	}
	int SCREEN_DIRECTION;
	public boolean isHORIZONTAL(){
		return  SCREEN_DIRECTION == SCREEN_HORIZONTAL;
	}
	/**
	 * Takes the logical size first and leaves SCREEN_DIRECTION unchanged.
	 */
	public void setScreenWH(int mwid,int  mhei,int w,int h)
	{
		Screen_W =w;
		Screen_H=h;
		SCRW=mwid;
		SCRH=mhei;
	}
	public void setScreenSize(int mth_w,int mth_h,int w,int h)
	{
		SCRW=mth_w;
		SCRH=mth_h;
		Screen_W = w;
		Screen_H = h;
		if(w <= h){
			SCREEN_DIRECTION = SCREEN_VERTICAL;
		}else{
			SCREEN_DIRECTION = SCREEN_HORIZONTAL;
		}
	}
	/**
	 * Multiplies before dividing to keep precision, so Screen_W 480, SCRW 240 and x 100 give 200.
	 */
	public int getX(int x)
	{
		return x*Screen_W/SCRW;
	}
	public int getY(int y)
	{
                return y*Screen_W/SCRW;

	}
}
