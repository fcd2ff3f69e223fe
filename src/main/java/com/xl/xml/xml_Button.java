/*
 * Button that forwards each press and release to GameRun.native_event, using the xml_ImageButton
 * codes together with the view ID and the pointer index. A cancel is reported as a release, so an
 * aborted press still ends with an up event, and moves send nothing. onTouch returns false, so
 * normal Button handling such as clicks still runs.
 */
package com.xl.xml;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.xl.runC.ofToApk1.GameRun;

//按钮
public class xml_Button extends Button implements View.OnTouchListener {
	GameRun gamerun;
	public xml_Button(GameRun gamerun) {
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
				gamerun.native_event(xml_ImageButton.ACTION_DOWN, v.getId(),event.getActionIndex());
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			if (gamerun != null)
				gamerun.native_event(xml_ImageButton.ACTION_UP, v.getId(),event.getActionIndex());
			break;
		case MotionEvent.ACTION_MOVE:
			
			break;
		case MotionEvent.ACTION_CANCEL:
			if (gamerun != null)
				gamerun.native_event(xml_ImageButton.ACTION_UP, v.getId(),event.getActionIndex());
			break;
		}
		return false;
	}
}
