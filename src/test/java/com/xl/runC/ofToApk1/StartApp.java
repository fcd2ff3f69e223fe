/*
 * Launches the app as a device would and prints what appears on screen, asserting nothing. It is
 * meant to be run by hand with the optional system properties run and tcc. Robolectric neither
 * starts the next activity nor creates surfaces, so the test does both. It builds the launcher
 * activity or the chosen run activity, fires the surface callbacks, prints each view tree, and
 * draws the final window into start.png.
 */
package com.xl.runC.ofToApk1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Starts the app as Android would and shows what is on screen; it asserts nothing. Robolectric
 * neither starts the next activity nor creates surfaces, so this does that host part:
 * mvn test -Dtest=StartApp [-Drun=path/of/file.c] [-Dtcc]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Intent intent;
		// With no run property, the flow starts at the launcher activity. With one, the named file
		// is opened directly in runActivity, or in tccRunActivity when tcc is set.
		String run = System.getProperty("run");
		if (run == null) {
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			// The launcher is found through the package manager from a MAIN/LAUNCHER intent
			// limited to this package, as the platform would do it.
			ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
			Activity load = build(launcher.activityInfo.name, main);
			System.out.println("== " + load.getClass().getSimpleName());
			print(load.getWindow().getDecorView(), "");
			// Moving the clock 2500 ms forward lets the launcher's delayed start fire; the intent
			// it started is then built by hand as the next screen.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
			intent = shadowOf(load).getNextStartedActivity();
		} else {
			Class<?> c = System.getProperty("tcc") != null ? tccRunActivity.class : runActivity.class;
			intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(run).getAbsoluteFile()))
					.setClass(RuntimeEnvironment.getApplication(), c);
		}
		Activity act = build(intent.getComponent().getClassName(), intent);
		initView view = (initView) act.findViewById(com.xl.runC.ofToApk.R.id.run_view);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		// Both created and changed are sent with the view's own size, so the drawing code has a
		// surface size to work with before the window is drawn.
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
			cb.surfaceCreated(holder);
			cb.surfaceChanged(holder, 0, view.getWidth(), view.getHeight());
		}
		shadowOf(Looper.getMainLooper()).idle();
		View decor = act.getWindow().getDecorView();
		System.out.println("== " + act.getClass().getSimpleName());
		print(decor, "");
		// The decor view is drawn into a bitmap of its own size and saved as a PNG at full quality
		// in the working directory.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		File png = new File("start.png");
		FileOutputStream out = new FileOutputStream(png);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== window written to " + png.getAbsolutePath());
	}

	/**
	 * Loads the class by name, and asSubclass throws if it is not an Activity, before building it
	 * with the intent through setup().
	 */
	static Activity build(String name, Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	/**
	 * Prints the tree depth first, indenting two spaces per level and adding the text of any
	 * TextView in quotes.
	 */
	static void print(View v, String indent) {
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		System.out.println(indent + v.getClass().getSimpleName() + text);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
}
