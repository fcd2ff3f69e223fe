/*
 * Checks how key presses and screen touches are turned into engine events. Every event is read
 * from the list that the recording run activity fills with each native_event call. Keys arrive as
 * a down event (type 0) followed by an up event (type 1). The key code used is either the digit, a
 * mapped value or the Android code itself. Touches are scaled into the logical screen size, and
 * taps that land on the on-screen keypad become key events for the key under the finger instead of
 * touch events.
 */
package com.xl.runC.ofToApk1;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeysTouchTest {
	/**
	 * Builds a single-pointer event with zero times and no meta state, so pointer index 0 is the
	 * only one tracked.
	 */
	static void touch(initView v, int action, float x, float y) {
		v.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static String ev(int type, int a, int b) {
		return "native_event(" + type + "," + a + "," + b + ")";
	}

	@Test
	public void keysReachTheEngineAsCodesDownThenUp() {
		RecordingRun run = Robolectric.buildActivity(RecordingRun.class).setup().get();
		// Each row pairs an Android key code with the engine code it must become; KEYCODE_A is
		// expected to pass through unchanged.
		int[][] map = { { KEYCODE_STAR, 10 }, { KEYCODE_POUND, 11 }, { KEYCODE_DPAD_UP, 12 }, { KEYCODE_DPAD_DOWN, 13 },
				{ KEYCODE_DPAD_LEFT, 14 }, { KEYCODE_DPAD_RIGHT, 15 }, { KEYCODE_MENU, 17 }, { KEYCODE_BACK, 18 },
				{ KEYCODE_DPAD_CENTER, 20 }, { KEYCODE_A, KEYCODE_A } };
		// The first ten passes cover KEYCODE_0 to KEYCODE_9, which map to 0 to 9; the rest walk
		// the table rows.
		for (int i = 0; i < 10 + map.length; i++) {
			int key = i < 10 ? KEYCODE_0 + i : map[i - 10][0], code = i < 10 ? i : map[i - 10][1];
			run.calls.clear();
			run.onKeyDown(key, new KeyEvent(ACTION_DOWN, key));
			run.onKeyUp(key, new KeyEvent(ACTION_UP, key));
			assertEquals(Arrays.asList(ev(0, code, 0), ev(1, code, 0)), run.calls);
		}
		run.calls.clear();
		run.onKeyDown(KEYCODE_VOLUME_UP, new KeyEvent(ACTION_DOWN, KEYCODE_VOLUME_UP));
		run.onKeyUp(KEYCODE_VOLUME_UP, new KeyEvent(ACTION_UP, KEYCODE_VOLUME_UP));
		// Volume keys produce no engine event at all.
		assertTrue(run.calls.isEmpty());
	}

	@Test
	public void touchesReachTheEngineInLogicalCoordinates() {
		initView v = DrawTest.start();
		RecordingRun run = (RecordingRun) v.getContext();
		// The logical width is 240, so every coordinate is scaled by 240 / view width. With a
		// 480-pixel-wide view, for example, x = 160 becomes 160 * 240 / 480 = 80. Integer division
		// truncates the result.
		v.N2J_setScreenSize(240, 320);
		int w = v.getWidth();
		run.calls.clear();
		touch(v, MotionEvent.ACTION_DOWN, 160, 400);
		assertTrue(v.touch_isDown(0));
		assertEquals(160 * 240 / w, v.touch_getX(0));
		assertEquals(400 * 240 / w, v.touch_getY(0));
		assertFalse(v.touch_isDown(1));
		touch(v, MotionEvent.ACTION_MOVE, 80, 40);
		touch(v, MotionEvent.ACTION_UP, 80, 40);
		assertFalse(v.touch_isDown(0));
		// The expected sequence is down (type 2), move (type 12), then up (type 3), each carrying
		// scaled coordinates.
		assertEquals(Arrays.asList(ev(2, 160 * 240 / w, 400 * 240 / w), ev(12, 80 * 240 / w, 40 * 240 / w),
				ev(3, 80 * 240 / w, 40 * 240 / w)), run.calls);
	}

	@Test
	public void padKeysAreTappedWhereEachTypePlacesThem() {
		initView v = DrawTest.start();
		RecordingRun run = (RecordingRun) v.getContext();
		// Key sizes scale with the shorter side: on a 480-pixel side, bw = 90 and bh = 60. The
		// type 2 layout is instead spaced in steps of 70% of bw.
		int w = v.getWidth(), h = v.getHeight(), m = Math.min(w, h), bw = 90 * m / 480, bh = 60 * m / 480;
		int style = bw * 70 / 100;
		// type, key, left, top, width, height
		int[][] cases = { { 1, 5, w - bw * 2, h - bh * 3, bw, bh }, { 1, 17, 0, h - bh, bw, bh },
				{ 3, 20, (w - bh) / 2, h - bh * 3, bh, bh }, { 2, 12, style, h - style * 4, bw, bw } };
		for (int[] c : cases) {
			v.N2J_setPadType(c[0]);
			// For types 1 and 3, a miss one pixel left of the key and one pixel above it shows
			// that the given left and top are the key's real edges; type 2 only gets the centre
			// tap.
			if (c[0] != 2)
				assertFalse(v.keypad.keys[c[1]].impact(c[2] - 1, c[3]) || v.keypad.keys[c[1]].impact(c[2], c[3] - 1));
			run.calls.clear();
			float x = c[2] + c[4] / 2f, y = c[3] + c[5] / 2f;
			touch(v, MotionEvent.ACTION_DOWN, x, y);
			// While the key is held, N2J_getKeyPressed reports 0 for it, and -1 once it is
			// released.
			assertEquals(0, v.N2J_getKeyPressed(c[1]));
			touch(v, MotionEvent.ACTION_UP, x, y);
			assertEquals(-1, v.N2J_getKeyPressed(c[1]));
			assertEquals(Arrays.asList(ev(0, c[1], 0), ev(1, c[1], 0)), run.calls);
		}
	}

	@Test
	public void movingOnAHeldPadKeySendsNoTouchMove() {
		initView v = DrawTest.start();
		RecordingRun run = (RecordingRun) v.getContext();
		v.N2J_setPadType(1);
		int w = v.getWidth(), h = v.getHeight(), bh = 60 * Math.min(w, h) / 480;
		run.calls.clear();
		// With pad type 1, key 17 fills the bottom-left bw by bh cell, so x = 5 at half a key
		// height above the bottom lands on it.
		touch(v, MotionEvent.ACTION_DOWN, 5, h - bh / 2);
		touch(v, MotionEvent.ACTION_MOVE, 6, h - bh / 2);
		touch(v, MotionEvent.ACTION_UP, 6, h - bh / 2);
		// Only the key's down and up events appear; moving the finger within the held key produces
		// no type 12 touch event.
		assertEquals(Arrays.asList(ev(0, 17, 0), ev(1, 17, 0)), run.calls);
	}
}
