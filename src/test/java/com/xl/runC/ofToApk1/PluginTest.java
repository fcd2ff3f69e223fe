/*
 * Checks that the run activity can load plugin classes by name, instantiate them and call into
 * them. Nested classes stand in for the plugin kinds: a dexClass implementation, a View with a
 * Context constructor, and a View without one. They are loaded through the test's own class
 * loader. Loading returns null for classes that cannot be found or built. runClass returns its
 * argument only for a dexClass, after running it with the activity as context.
 */
package com.xl.runC.ofToApk1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.xl.loader.dexClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
	/**
	 * Records the context that run received and echoes putString input with a prefix, so the test
	 * can see both calls arrive.
	 */
	public static class Plugin implements dexClass {
		Context ranWith;

		@Override
		public void run(Context context) {
			ranWith = context;
		}

		@Override
		public String putString(String s) {
			return "got " + s;
		}
	}

	public static class PluginView extends View {
		public PluginView(Context c) {
			super(c);
		}
	}

	/**
	 * Has only a no-argument constructor, so loadClass cannot hand it the activity as its Context
	 * and returns null.
	 */
	public static class NoContextView extends View {
		public NoContextView() {
			super(null);
		}
	}

	@Test
	public void loadsAndRunsADexClassPlugin() {
		RecordingRun a = Robolectric.buildActivity(RecordingRun.class).setup().get();
		ClassLoader cl = getClass().getClassLoader();
		Plugin p = (Plugin) a.loadClass(cl, Plugin.class.getName());
		assertSame(p, a.runClass(p));
		assertSame(a, p.ranWith);
		assertEquals("got hello", a.dex_putString(p, "hello"));
		assertNull(a.loadClass(cl, "no.such.Plugin"));
		assertNotNull(a.loadDex("assets://plugin.dex"));
	}

	@Test
	public void buildsAViewPluginWithTheActivityAsContext() {
		RecordingRun a = Robolectric.buildActivity(RecordingRun.class).setup().get();
		ClassLoader cl = getClass().getClassLoader();
		PluginView v = (PluginView) a.loadClass(cl, PluginView.class.getName());
		assertSame(a, v.getContext());
		// A View is built with the activity as its Context but is not run; runClass returns null
		// for it.
		assertNull(a.runClass(v));
		assertNull(a.loadClass(cl, NoContextView.class.getName()));
	}
}
