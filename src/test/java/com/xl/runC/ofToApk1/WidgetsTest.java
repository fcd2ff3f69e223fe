/*
 * Robolectric tests of the Android bridge object act.xl_android. They check widgets created at
 * scaled positions, removed by id and cleared, as well as toasts, orientation, window flags,
 * intents started through the activity, asset lookup in app or project mode, and app paths.
 * EmuPath.RUN_NAME switches asset lookup to a project folder and is reset after each test.
 */
package com.xl.runC.ofToApk1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	/**
	 * JUnit makes a new test instance for each test, so every test gets a fresh activity.
	 */
	RecordingRun act = Robolectric.buildActivity(RecordingRun.class).setup().get();
	Android an = act.xl_android;

	@After
	public void reset() {
		EmuPath.RUN_NAME = null;
	}

	/**
	 * Asserts that the view with this id has the given type, sits directly in act.mainlayout, and
	 * has AbsoluteLayout params x, y, width and height equal to the given values.
	 */
	private void assertPlaced(int id, Class<?> type, int x, int y, int w, int h) {
		View v = act.findViewById(id);
		assertTrue(type.isInstance(v));
		assertSame(act.mainlayout, v.getParent());
		AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
		assertArrayEquals(new int[] { x, y, w, h }, new int[] { p.x, p.y, p.width, p.height });
	}

	@Test
	public void widgetsArePlacedScaledFoundByIdAndRemoved() {
		// With this screen every coordinate and size is expected to double, e.g. the button at
		// 10,20 sized 50x30 ends up at 20,40 sized 100x60.
		act.setScreen(new EmuScreen(480, 800, 240, 400));
		an.N2J_newButton(11, "Go", 10, 20, 50, 30);
		an.N2J_newEditText(12, "ed", 0, 40, 100, 20);
		// A state argument of 1 is expected to create the box already checked.
		an.N2J_newCheckBox(13, 1, 5, 60, 20, 20);
		an.N2J_newTextView(14, "tv", 30, 80, 60, 40);
		assertPlaced(11, Button.class, 20, 40, 100, 60);
		assertPlaced(12, EditText.class, 0, 80, 200, 40);
		assertPlaced(13, CheckBox.class, 10, 120, 40, 40);
		// A text view is wrapped: the id names a ScrollView whose first child is a LinearLayout
		// that holds the TextView.
		assertPlaced(14, ScrollView.class, 60, 160, 120, 80);
		assertEquals("Go", ((Button) act.findViewById(11)).getText().toString());
		assertEquals("ed", ((EditText) act.findViewById(12)).getText().toString());
		assertTrue(((CheckBox) act.findViewById(13)).isChecked());
		LinearLayout ll = (LinearLayout) ((ScrollView) act.findViewById(14)).getChildAt(0);
		assertEquals("tv", ((TextView) ll.getChildAt(0)).getText().toString());

		// Removing by id leaves the other widgets in place, while clearView empties the whole
		// layout.
		an.N2J_removeView(11);
		assertNull(act.findViewById(11));
		assertNotNull(act.findViewById(12));
		an.N2J_clearView();
		assertEquals(0, act.mainlayout.getChildCount());
	}

	@Test
	public void toastOrientationAndFullscreen() {
		an.N2J_toast("hello", 0);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		// 0 is the value of ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
		an.N2J_setOrientation(0);
		assertEquals(0, act.getRequestedOrientation());
		// Passing 1 sets both FULLSCREEN and LAYOUT_NO_LIMITS, and passing 0 clears only
		// LAYOUT_NO_LIMITS, so fullscreen stays on.
		an.N2J_setNoLimits(1);
		int f = act.getWindow().getAttributes().flags;
		assertTrue((f & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((f & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0);
		an.N2J_setNoLimits(0);
		f = act.getWindow().getAttributes().flags;
		assertTrue((f & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(0, f & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	@Test
	public void intentBuiltByTheEngineIsStarted() {
		Intent in = an.in_createIntent();
		an.in_setAction(in, Intent.ACTION_VIEW);
		an.in_setData(in, "http://127.0.0.1/page");
		an.in_putEx(in, "key", "value");
		// A return of 0 is expected on success, and Robolectric keeps the started intent for
		// inspection.
		assertEquals(0, an.startActivity(in));
		Intent started = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://127.0.0.1/page", started.getDataString());
		assertEquals("value", started.getStringExtra("key"));
	}

	@Test
	public void assetFilesFromTheAppOrTheProjectAndPaths() throws Exception {
		// With no run file the two lookups read different bundled Android.mk files, told apart by
		// their content, and an unknown name gives null.
		assertTrue(new String(an.N2J_getAssetsFile("Android.mk")).contains("LOCAL_SRC_FILES:=main.c"));
		assertTrue(new String(an.N2J_getCAssetsFile("Android.mk")).contains("LOGO:=logo.xml"));
		assertNull(an.N2J_getAssetsFile("missing.txt"));
		assertNull(an.N2J_getCAssetsFile("missing.txt"));

		File dir = Files.createTempDirectory("proj").toFile();
		new File(dir, "assets").mkdir();
		Files.write(new File(dir, "assets/a.txt").toPath(), "in assets".getBytes());
		Files.write(new File(dir, "b.txt").toPath(), "beside".getBytes());
		// In project mode getAssetsFile reads from the project's assets folder and getCAssetsFile
		// reads from the project folder itself, so a.txt, which exists only under assets, is null
		// for the latter.
		EmuPath.RUN_NAME = new File(dir, "main.c").getPath();
		assertEquals("in assets", new String(an.N2J_getAssetsFile("a.txt")));
		assertEquals("beside", new String(an.N2J_getCAssetsFile("b.txt")));
		assertNull(an.N2J_getCAssetsFile("a.txt"));

		assertEquals(act.getFilesDir().getAbsolutePath(), an.N2J_getFilesDir());
		assertEquals(act.getPackageResourcePath(), an.N2J_getPackagePath());
		assertEquals(act.getDatabasePath("d").getAbsolutePath(), an.N2J_getDataPath("d"));
		// Writing to the returned database path expects its parent directory to exist already.
		Files.write(new File(an.N2J_getDataPath("d")).toPath(), "db".getBytes());
	}
}
