/*
 * Seek bar that reports user-made progress changes to GameRun.native_event as code 23 with the
 * view ID and the new value. The start and end of a drag go out as codes 24 and 25 with 0, and
 * changes made from code are not reported.
 */
package com.xl.xml;

import android.widget.SeekBar;

import com.xl.runC.ofToApk1.GameRun;

public class xml_SeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
	GameRun gamerun;

	public xml_SeekBar(GameRun gamerun) {
		super(gamerun.getActivity());
		this.gamerun = gamerun;
		this.setOnSeekBarChangeListener(this);
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			if (gamerun != null)
				gamerun.native_event(23, seekBar.getId(), progress);
		}
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		if (gamerun != null)
			gamerun.native_event(25, seekBar.getId(), 0);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		if (gamerun != null)
			gamerun.native_event(24, seekBar.getId(), 0);
	}

}
