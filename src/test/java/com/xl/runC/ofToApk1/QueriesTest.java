/*
 * Checks the two string-based gateways the run activity exposes: dex_putString, which answers
 * named queries and handles share commands, and ex_call, which starts activities described by
 * JSON. Device state is set through Robolectric shadows before each query, so each expected answer
 * is known. Share commands start a chooser that wraps an ACTION_SEND intent, and file paths are
 * rewritten as URIs under the app's file provider authority.
 */
package com.xl.runC.ofToApk1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QueriesTest {
	/**
	 * File paths are expected to appear under this authority with the original path appended
	 * unchanged.
	 */
	private static final String FILES = "content://com.xl.runC.ofToApk.fileprovider";

	/**
	 * Reads the next started activity, checks that it is a chooser with the given title around a
	 * send intent of the given type, and returns that send intent.
	 */
	private static Intent shared(runActivity a, String title, String type) {
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(type, send.getType());
		return send;
	}

	@Test
	public void dexPutStringAnswersQueriesAndShares() {
		RecordingRun a = Robolectric.buildActivity(RecordingRun.class).setup().get();
		// Reading the device and subscriber ids needs READ_PHONE_STATE, so the grant comes first.
		shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("861234567890123");
		shadowOf(tm).setSubscriberId("460001234567890");
		assertEquals("861234567890123", a.dex_putString(null, "imei"));
		assertEquals("460001234567890", a.dex_putString(null, "imsi"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory().toString(), a.dex_putString(null, "sdcard"));
		assertEquals(a.getFilesDir().getAbsolutePath(), a.dex_putString(null, "getFileDir"));
		assertEquals(a.getCacheDir().getAbsolutePath(), a.dex_putString(null, "getCacheDir"));
		int id = a.getResources().getIdentifier("status_bar_height", "dimen", "android");
		assertEquals("" + a.getResources().getDimensionPixelSize(id), a.dex_putString(null, "statusBarHeight"));
		// "35" is the SDK level this Robolectric run reports.
		assertEquals("35", a.dex_putString(null, "SDK_INT"));
		assertEquals(Build.CPU_ABI, a.dex_putString(null, "CPU_ABI"));
		// The status bar colour command returns null and sets the colour from the #RRGGBB value
		// with full alpha, here 0xFFFF0000.
		assertNull(a.dex_putString(null, "setStatusBarColor #FF0000"));
		assertEquals(0xFFFF0000, a.getWindow().getStatusBarColor());
		assertNull(a.dex_putString(null, "unknown"));

		// Share commands take the form "name title payload": here the chooser title is "Send" and
		// the text is "hi".
		a.dex_putString(null, "shareText Send hi");
		assertEquals("hi", shared(a, "Send", "text/plain").getStringExtra(Intent.EXTRA_TEXT));
		a.dex_putString(null, "shareImage Pic /sdcard/a.png");
		// The image path /sdcard/a.png becomes FILES + "/sdcard/a.png", which is sent as
		// EXTRA_STREAM.
		assertEquals(FILES + "/sdcard/a.png", shared(a, "Pic", "image/*").getParcelableExtra(Intent.EXTRA_STREAM).toString());
		a.dex_putString(null, "shareFile Doc /sdcard/b.txt");
		assertEquals(FILES + "/sdcard/b.txt", shared(a, "Doc", "*/*").getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}

	@Test
	public void exCallStartsActivitiesFromJson() throws Exception {
		RecordingRun a = Robolectric.buildActivity(RecordingRun.class).setup().get();
		// The JSON is lenient (unquoted keys, single quotes). On success ex_call returns "{}", and
		// the extras object becomes string extras on the intent.
		assertEquals("{}", a.ex_call("startActivity",
				"{action:'android.intent.action.VIEW',data:'http://a.b/c',extras:{k:'v'}}"));
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(Uri.parse("http://a.b/c"), i.getData());
		assertEquals("v", i.getStringExtra("k"));

		a.ex_call("startActivity", "{action:'android.intent.action.VIEW',data:'file:///sdcard/m.mp4',type:'video/*',"
				+ "packageName:'com.p',className:'com.p.Player'}");
		i = shadowOf(a).getNextStartedActivity();
		assertEquals(FILES + "/sdcard/m.mp4", i.getDataString());
		assertEquals("video/*", i.getType());
		assertEquals("com.p.Player", i.getComponent().getClassName());

		// Failures come back as JSON instead of being thrown: unparsable input names the caught
		// exception, and an unknown call name gives msg "not action".
		JSONObject bad = new JSONObject(a.ex_call("startActivity", "not json"));
		assertEquals("error", bad.getString("action"));
		assertEquals("JSONException", bad.getString("catch"));
		JSONObject unknown = new JSONObject(a.ex_call("fly", "{}"));
		assertEquals("error", unknown.getString("action"));
		assertEquals("not action", unknown.getString("msg"));
	}
}
