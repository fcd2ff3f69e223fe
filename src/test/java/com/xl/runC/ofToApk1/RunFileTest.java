/*
 * Checks which program each run activity hands to the engine and how it reacts to rotation.
 * Projects are written into a temporary folder as an Android.mk, an assets logo layout and a C
 * file. Each activity is started with an ACTION_VIEW file URI, and the path is read from the first
 * recorded native_setRunC call. EmuPath.RUN_NAME is static, so it is cleared before each start and
 * after each test. Otherwise a path chosen once would carry over to the next activity.
 */
package com.xl.runC.ofToApk1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xl.runC.ofToApk.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class RunFileTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void reset() {
		EmuPath.RUN_NAME = null;
	}

	/**
	 * Creates parent folders first, so nested names such as assets/logo.xml or lone/run.me can be
	 * written directly.
	 */
	private File write(String name, String text) throws IOException {
		File f = new File(tmp.getRoot(), name);
		f.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(f)) {
			w.write(text);
		}
		return f;
	}

	private File project() throws IOException {
		// The make file names game.c as the source and logo.xml as the logo layout, which the run
		// activity inflates from the assets folder.
		write("Android.mk", "LOCAL_SRC_FILES:=game.c\nLOGO:=logo.xml\n");
		write("assets/logo.xml", "<LinearLayout android:layout_width=\"fill_parent\" android:layout_height=\"fill_parent\">"
				+ "<TextView android:layout_width=\"wrap_content\" android:layout_height=\"wrap_content\" android:text=\"Game Logo\" /></LinearLayout>");
		return write("game.c", "int main(){return 0;}");
	}

	private <T extends Activity> T start(Class<T> c, File f) {
		EmuPath.RUN_NAME = null;
		return Robolectric.buildActivity(c, new Intent(Intent.ACTION_VIEW, Uri.fromFile(f))).setup().get();
	}

	private static String logoText(Activity a) {
		// The logo layout is expected as the first child of run_abslayout, with its TextView as
		// the first child inside it.
		ViewGroup logo = (ViewGroup) ((ViewGroup) a.findViewById(R.id.run_abslayout)).getChildAt(0);
		return ((TextView) logo.getChildAt(0)).getText().toString();
	}

	private void runsFilesAndProjects(Class<? extends Activity> c) throws IOException {
		File game = project();
		String dir = tmp.getRoot().getPath();
		Activity a = start(c, game);
		assertEquals("native_setRunC(" + game.getPath() + ")", calls(a).get(0));
		assertEquals("Game Logo", logoText(a));

		// Opening a file that is not C, from a folder with an Android.mk, runs the source named
		// there (dir/game.c) and shows the same logo.
		a = start(c, write("notes.txt", "x"));
		assertEquals("native_setRunC(" + dir + "/game.c)", calls(a).get(0));
		assertEquals("Game Logo", logoText(a));
	}

	private static List<String> calls(Activity a) {
		return a instanceof RecordingRun ? ((RecordingRun) a).calls : ((RecordingTcc) a).calls;
	}

	@Test
	public void runActivityRunsACFileOrTheProjectBesideAFile() throws IOException {
		runsFilesAndProjects(RecordingRun.class);
	}

	@Test
	public void tccRunActivityRunsACFileOrTheProjectBesideAFile() throws IOException {
		runsFilesAndProjects(RecordingTcc.class);
		EmuPath.RUN_NAME = null;
		RecordingTcc packaged = Robolectric.buildActivity(RecordingTcc.class).setup().get();
		// Without an intent, tccRunActivity runs main.c.
		assertEquals("native_setRunC(main.c)", packaged.calls.get(0));
	}

	@Test
	public void aFileWithNoAndroidMkBesideItRunsItself() throws IOException {
		// With no Android.mk beside it, the opened file is passed to the engine as is, whatever
		// its extension.
		File lone = write("lone/run.me", "x");
		for (Class<? extends Activity> c : List.of(RecordingRun.class, RecordingTcc.class))
			assertEquals("native_setRunC(" + lone.getPath() + ")", calls(start(c, lone)).get(0));
	}

	private static initView createSurface(Activity a) {
		initView v = (initView) a.findViewById(R.id.run_view);
		// Robolectric never creates the surface itself, so each registered callback is told it was
		// created. The main looper is then idled to run any work the callbacks post.
		ShadowSurfaceView.FakeSurfaceHolder h = shadowOf(v).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback cb : h.getCallbacks())
			cb.surfaceCreated(h);
		shadowOf(Looper.getMainLooper()).idle();
		// The tests rely on the surface starting in portrait, so that a swap of width and height
		// after rotation is visible.
		assertTrue(v.Screen_H > v.Screen_W);
		return v;
	}

	private static void rotate(Activity a) {
		// A copy of the current configuration is changed to landscape and delivered straight to
		// onConfigurationChanged. Idling then runs any work that this call posts.
		Configuration cfg = new Configuration(a.getResources().getConfiguration());
		cfg.orientation = Configuration.ORIENTATION_LANDSCAPE;
		a.onConfigurationChanged(cfg);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rotationReachesTheEngineAndSwapsTheScreenSize() {
		for (Class<? extends Activity> c : List.of(RecordingRun.class, RecordingTcc.class)) {
			Activity a = Robolectric.buildActivity(c).setup().get();
			initView v = createSurface(a);
			int w = v.Screen_W, h = v.Screen_H;
			rotate(a);
			// Rotation reaches the engine as event type 11 with code 2, and the view's screen
			// width and height trade places.
			assertTrue(calls(a).toString(), calls(a).contains("native_event(11,2,0)"));
			assertEquals(h, v.Screen_W);
			assertEquals(w, v.Screen_H);
		}
	}
}
