/*
 * Covers parsing of the project make file, how config keys change the run activity, and how the
 * splash screen handles storage permission. readMk is given inline text and queried by key.
 * analysisConfig is called with key and value pairs on a created activity. The permission tests
 * move the main looper's clock 2500 ms forward to fire the splash's delayed work, then check which
 * activities were started.
 */
package com.xl.runC.ofToApk1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MkTest {
	@Test
	public void readMkKeepsKeyValueLines() {
		// Lines starting with # are skipped, a repeated key keeps its last value, values are
		// trimmed, a line without ":=" is dropped, and a trailing \r is removed. A final line with
		// no newline is still read. That leaves A, B, D and E, which is 4 entries.
		readMk mk = new readMk("# LOGO:=hidden.xml\nA:=1\nA:=2\nB:=  v w  \nC:x\nD:=after\r\nE:=last");
		assertNull(mk.get("LOGO"));
		assertEquals("2", mk.get("A"));
		assertEquals("v w", mk.get("B"));
		assertNull(mk.get("C"));
		assertEquals("after", mk.get("D"));
		assertEquals("last", mk.get("E"));
		assertEquals(4, mk.getHashMap().size());
	}

	@Test
	public void readMkEmptyValueAndOneCharacterLastValue() {
		// An empty value on the first line must not break the lines after it, and a one-character
		// value on the last line must not be cut off.
		readMk mk = new readMk("A:=\nB:=2\nC:=x");
		assertEquals("2", mk.get("B"));
		assertEquals("x", mk.get("C"));
	}

	@Test
	public void analysisConfigAppliesScreenTitleAndRunMode() {
		RunBaseActivity a = Robolectric.buildActivity(RunBaseActivity.class).create().get();
		// EmuPath.isTcc is static and outlives the test, so it is saved here and restored in the
		// finally block.
		boolean tcc = EmuPath.isTcc;
		try {
			a.analysisConfig("SCREEN", "SCREEN_ORIENTATION_LANDSCAPE");
			// An unrecognised SCREEN value leaves the landscape orientation set by the line before
			// in place.
			a.analysisConfig("SCREEN", "SIDEWAYS");
			assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
			a.analysisConfig("SCREEN", "SCREEN_ORIENTATION_PORTRAIT");
			assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
			a.analysisConfig("TITLE", "My Game");
			assertEquals("My Game", a.getTitle().toString());
			a.analysisConfig("RUN_MODE", "tcc");
			assertTrue(EmuPath.isTcc);
			a.analysisConfig("RUN_MODE", "picoc");
			assertFalse(EmuPath.isTcc);
		} finally {
			EmuPath.isTcc = tcc;
		}
	}

	@Test
	public void withoutStorageGrantsTheSplashAsksAndWaits() {
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		load.isRequestPermission = true;
		load.requestPermission();
		assertEquals(1020, shadowOf(load).getLastRequestedPermission().requestCode);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		// Without a grant, the only activity started is the platform's permission request, and no
		// run activity follows even after the splash delay has passed.
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(load).getNextStartedActivity().getAction());
		assertNull(shadowOf(load).getNextStartedActivity());
	}

	@Test
	public void grantingReadAndWriteStartsRunActivityOnce() {
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		load.isRequestPermission = true;
		String[] both = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(both);
		// A grant for both permissions under request code 1020 starts the run activity at once.
		// Once the splash delay then passes, no second start occurs.
		load.onRequestPermissionsResult(1020, both, new int[] { 0, 0 });
		assertEquals(runActivity.class.getName(), shadowOf(load).getNextStartedActivity().getComponent().getClassName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertNull(shadowOf(load).getNextStartedActivity());
	}
}
