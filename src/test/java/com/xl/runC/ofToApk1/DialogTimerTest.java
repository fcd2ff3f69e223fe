/*
 * Robolectric tests for the dialog, timer and progress dialog calls on a RecordingRun activity,
 * whose calls list collects native calls as strings such as native_event(6,0,0). Dialog tests open
 * a dialog, press a button of the latest AlertDialog and drain the main looper before reading
 * calls. The timer test reaches N2J_createTime by reflection and steps the looper clock by hand.
 */
package com.xl.runC.ofToApk1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xl.view.ProgressDialog;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogTimerTest {
	/**
	 * A field initializer, so each test method gets a fresh activity along with its new test
	 * instance.
	 */
	RecordingRun act = Robolectric.buildActivity(RecordingRun.class).setup().get();

	/**
	 * Clears calls first so the result holds only what this click caused; idling runs any work the
	 * click posted.
	 */
	private String click(int which) {
		act.calls.clear();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return act.calls.toString();
	}

	private boolean shown(int which) {
		return ShadowAlertDialog.getLatestAlertDialog().getButton(which).getVisibility() == View.VISIBLE;
	}

	@Test
	public void dialogButtonsPerModeSendEvent6() {
		// Mode 0 shows no negative button, and its positive button sends event 6 with 0; the
		// negative button sends 1; mode 2 shows no positive button.
		act.N2J_showDialog("T", "msg", 0);
		assertFalse(shown(DialogInterface.BUTTON_NEGATIVE));
		assertEquals("[native_event(6,0,0)]", click(DialogInterface.BUTTON_POSITIVE));
		act.N2J_textDialog("T", "msg", 1);
		assertEquals("[native_event(6,1,0)]", click(DialogInterface.BUTTON_NEGATIVE));
		act.N2J_showDialog("T", "msg", 2);
		assertFalse(shown(DialogInterface.BUTTON_POSITIVE));
		assertEquals("[native_event(6,1,0)]", click(DialogInterface.BUTTON_NEGATIVE));
	}

	@Test
	public void editDialogTextComesBackCutToMaxLength() {
		act.N2J_editDialog("Name", "abc", 0, 5);
		EditText et = act.native_editText;
		// The edit field must sit inside the dialog's window, not the activity's.
		assertSame(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), et.getRootView());
		assertEquals("abc", act.N2J_getEditText());
		et.setText("hello world");
		assertEquals("[native_event(6,0,0)]", click(DialogInterface.BUTTON_POSITIVE));
		// After OK the text is cut to the maximum length of 5: "hello world" becomes "hello".
		assertEquals("hello", act.N2J_getEditText());
	}

	@Test
	public void timerReachesTheEngineAfterItsDelayUnlessFinishing() throws Exception {
		// The method is looked up on runActivity and opened with setAccessible before being
		// invoked.
		Method create = runActivity.class.getDeclaredMethod("N2J_createTime");
		create.setAccessible(true);
		RunTime r = (RunTime) create.invoke(act);
		act.calls.clear();
		act.N2J_startTime(r, 100);
		// At 99 ms the 100 ms timer must not have fired; one more millisecond fires it exactly
		// once, as native_runTimeCD.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
		assertTrue(act.calls.isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals("[native_runTimeCD(RunTime)]", act.calls.toString());
		// Once the activity is finishing, a restarted timer must not reach native code: after 200
		// ms, calls still holds only its earlier entry.
		act.finish();
		act.N2J_startTime(r, 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(1, act.calls.size());
	}

	@Test
	public void progressDialogShowsTheMessage() {
		// The returned dialog must be the latest one shown, with the message in its progress_text
		// view.
		Dialog d = ProgressDialog.show(act, "Wait", "Loading...");
		assertSame(d, ShadowDialog.getLatestDialog());
		assertTrue(d.isShowing());
		TextView tv = (TextView) d.findViewById(com.xl.game.R.id.progress_text);
		assertEquals("Loading...", tv.getText().toString());
	}
}
