/*
 * Checks the platform services the engine calls into, on both runActivity and tccRunActivity:
 * screen wake, web links, SMS, the motion sensor, network queries, shell commands, mrp launches
 * and exit. Robolectric shadows supply each service's state, and the results are read from window
 * flags, started intents, sent messages, toasts and the recorded vm_motion calls. The tcc test
 * repeats the core calls to show that both activities give the same results.
 */
package com.xl.runC.ofToApk1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemCallsTest {
	private static boolean keepsScreenOn(Activity a) {
		return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	private static String lastSms() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
	}

	private static ShadowSensorManager sensors(Context c) {
		// An accelerometer is added to the shadow manager first so that N2J_motionSensorStart has
		// a sensor to register with.
		ShadowSensorManager sm = shadowOf((SensorManager) c.getSystemService(Context.SENSOR_SERVICE));
		sm.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return sm;
	}

	private static void shake(ShadowSensorManager sm) {
		// The readings 1, 2 and -0.5 are what the engine should receive as 64, 128 and -32.
		sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(
				ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] { 1f, 2f, -0.5f }).build());
	}

	@Test
	public void runActivityServesTheEnginesSystemCalls() throws Exception {
		RecordingRun a = Robolectric.buildActivity(RecordingRun.class).setup().get();
		a.N2J_lcdLong(1);
		assertTrue(keepsScreenOn(a));
		a.N2J_lcdLong(0);
		assertTrue(!keepsScreenOn(a));

		a.N2J_wap("http://example.com/p");
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://example.com/p", web.getDataString());

		// With 8 as the third argument, the message is sent with no toast; with 0, a toast is
		// shown as well.
		assertEquals(0, a.N2J_sendSms("10086", "hello", 8));
		assertEquals("hello", lastSms());
		assertEquals(0, ShadowToast.shownToastCount());
		a.N2J_sendSms("10086", "again", 0);
		assertEquals("正在发送短信", ShadowToast.getTextOfLatestToast());

		ShadowSensorManager sm = sensors(a);
		a.N2J_motionSensorPowerOn();
		assertTrue(a.N2J_motionSensorStart(Sensor.TYPE_ACCELEROMETER));
		shake(sm);
		// Each axis is multiplied by 64: 1 becomes 64, 2 becomes 128 and -0.5 becomes -32.
		assertTrue(a.calls.toString(), a.calls.contains("vm_motion(1,64,128,-32)"));

		assertEquals(35, a.N2J_getVersion());
		// N2J_getUptime is compared with wall-clock milliseconds and must be within 5 seconds of
		// it.
		assertTrue(Math.abs(a.N2J_getUptime() - System.currentTimeMillis()) < 5000);
		assertEquals(0, a.xl_android.N2J_runCmd("true"));
		// A command that runs and exits normally returns 0, and one that cannot be started returns
		// -1.
		assertEquals(-1, a.xl_android.N2J_runCmd("/no/such/command"));
		// The command writes 200000 bytes of output. It runs on its own thread so that a hang
		// fails at the 20-second timeout instead of blocking the whole test run.
		FutureTask<Integer> root = new FutureTask<Integer>(() -> a.xl_android.N2J_rootCmd("yes | head -c 200000"));
		new Thread(root).start();
		assertEquals(0, (int) root.get(20, TimeUnit.SECONDS));
		a.xl_mrcView.N2J_runMrp("/sdcard/game.mrp");
		Intent mrp = shadowOf(a).getNextStartedActivity();
		// The mrp path is sent as a content URI with its path unchanged and with read permission
		// granted.
		assertEquals("content", mrp.getData().getScheme());
		assertEquals("/sdcard/game.mrp", mrp.getData().getPath());
		assertTrue((mrp.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		a.N2J_exit();
		assertTrue(a.isFinishing());
	}

	private static NetworkInfo connected(int type) {
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED);
	}

	@Test
	public void networkTypeAndOperatorId() {
		RecordingRun a = Robolectric.buildActivity(RecordingRun.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives -1, Wi-Fi gives 1 and mobile data gives 2.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(-1, a.N2J_getNetworkType());
		shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_WIFI));
		assertEquals(1, a.N2J_getNetworkType());
		shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_MOBILE));
		assertEquals(2, a.N2J_getNetworkType());
		TelephonyManager tm = (TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimOperator("46000");
		// The SIM operator string is read as a number, so "46000" becomes 46000 and an empty
		// string gives 0.
		assertEquals(46000, a.N2J_getNetworkID());
		shadowOf(tm).setSimOperator("");
		assertEquals(0, a.N2J_getNetworkID());
	}

	@Test
	public void tccRunActivityServesTheSameCalls() {
		RecordingTcc a = Robolectric.buildActivity(RecordingTcc.class).setup().get();
		a.N2J_lcdLong(1);
		assertTrue(keepsScreenOn(a));
		a.N2J_lcdLong(0);
		assertTrue(!keepsScreenOn(a));
		a.N2J_wap("http://example.com/t");
		assertEquals("http://example.com/t", shadowOf(a).getNextStartedActivity().getDataString());
		a.N2J_sendSms("10010", "tcc sms", 8);
		assertEquals("tcc sms", lastSms());
		ShadowSensorManager sm = sensors(a);
		a.N2J_motionSensorPowerOn();
		a.N2J_motionSensorStart(Sensor.TYPE_ACCELEROMETER);
		shake(sm);
		// The same sensor reading reaches the tcc engine with the same scaled values.
		assertTrue(a.calls.toString(), a.calls.contains("vm_motion(1,64,128,-32)"));
		a.N2J_exit();
		assertTrue(a.isFinishing());
	}
}
