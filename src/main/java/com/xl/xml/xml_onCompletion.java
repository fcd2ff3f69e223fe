/*
 * When playback ends, reports code 32 and the given view's ID, with 0, to GameRun.native_event.
 */
package com.xl.xml;

import android.media.MediaPlayer;
import android.view.View;

import com.xl.runC.ofToApk1.GameRun;

public class xml_onCompletion implements MediaPlayer.OnCompletionListener {
	View mdview;
	GameRun game;
	public xml_onCompletion(GameRun game,View view){mdview=view;this.game=game;}
    public void onCompletion(MediaPlayer player) {
            game.native_event(32, mdview.getId(),0);
    }
}
