/*
 * Follows the normal start path in one test. The splash shows its logo and, after 2500 ms, starts
 * runActivity. That intent is then used to build the recording run activity. Creating its surface
 * finally leads the engine to initialise.
 */
package com.xl.runC.ofToApk1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xl.runC.ofToApk.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashOpensRunActivityWhichHandsTheProgramToTheEngine() {
		LoadActivity load = Robolectric.setupActivity(LoadActivity.class);
		ViewGroup logo = (ViewGroup) ((ViewGroup) load.findViewById(R.id.run_abslayout)).getChildAt(0);
		// The logo layout's first TextView shows the text "C Runtime".
		assertEquals("C Runtime", ((TextView) logo.getChildAt(0)).getText().toString());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		Intent next = shadowOf(load).getNextStartedActivity();
		assertEquals(runActivity.class.getName(), next.getComponent().getClassName());

		// Building the recording subclass from the captured intent keeps the intent's data while
		// letting its engine calls be read.
		RecordingRun run = Robolectric.buildActivity(RecordingRun.class, next).setup().get();
		// The program is named before the surface exists; native_init follows only once the
		// surface callbacks and the looper have run.
		assertEquals("native_setRunC(main.c)", run.calls.get(0));
		initView view = (initView) run.findViewById(R.id.run_view);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback c : holder.getCallbacks())
			c.surfaceCreated(holder);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(run.calls.toString(), run.calls.contains("native_init()"));
	}
}
