/*
 * Image button that reports presses and releases, including those of extra pointers, to
 * GameRun.native_event. It sends codes 20 and 21 with the view ID and the pointer index, and
 * xml_Button reuses these constants. Unlike xml_Button, it sends no release on cancel. Returning
 * false keeps the default button handling.
 */
package com.xl.xml;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.xl.runC.ofToApk1.GameRun;

//图片按钮
public class xml_ImageButton extends ImageButton implements View.OnTouchListener {
	public static final int ACTION_DOWN = 20;  //按下
	public static final int ACTION_UP = 21;     //抬起
	public static final int ACTION_MOVE = 22;   //移动
	GameRun gamerun;

	public xml_ImageButton(GameRun gamerun) {
		super(gamerun.getActivity());
		this.gamerun = gamerun;
		this.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			if (gamerun != null)
				gamerun.native_event(ACTION_DOWN, v.getId(),
						event.getActionIndex());
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			if (gamerun != null)
				gamerun.native_event(ACTION_UP, v.getId(),
						event.getActionIndex());
			break;
		}
		return false;
	}
}
