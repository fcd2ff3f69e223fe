/*
 * Robolectric tests of the view helper act.xl_view. It inflates layout XML from app assets or a
 * project folder into Android views, reports widget, list and video events as native_event calls
 * recorded in act.calls, parses colors, ids and sizes, sets HTML text and the clipboard. xmlString
 * entity decoding is tested alongside. EmuPath.RUN_NAME picks the project folder and is cleared
 * after each test.
 */
package com.xl.runC.ofToApk1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.xl.xml.xmlString;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class XmlLayoutTest {
	/**
	 * A fresh activity per test, because JUnit makes a new instance for every test.
	 */
	RecordingRun act = Robolectric.buildActivity(RecordingRun.class).setup().get();
	anView xv = act.xl_view;

	@After
	public void reset() {
		EmuPath.RUN_NAME = null;
	}

	/**
	 * Builds a touch at (5,5) whose down time and event time are the same.
	 */
	private static MotionEvent touch(int action) {
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0);
	}

	@Test
	public void appAssetsLayoutBecomesViews() {
		// Clearing first means the child count afterwards counts only the inflated layout.
		act.mainlayout.removeAllViews();
		xv.setContextView("logo.xml");
		assertEquals(1, act.mainlayout.getChildCount());
		LinearLayout ll = (LinearLayout) act.mainlayout.getChildAt(0);
		assertEquals(LinearLayout.VERTICAL, ll.getOrientation());
		TextView tv = (TextView) act.findViewById(1);
		assertSame(ll, tv.getParent());
		assertEquals("C Runtime", tv.getText().toString());
		assertEquals(Color.WHITE, tv.getCurrentTextColor());
		VideoView video = new VideoView(act);
		xv.view_setVideoPath(video, "file:///android_asset/v.mp4");
		assertEquals(act.getDir("assets", 0).getPath() + "/v.mp4", shadowOf(video).getVideoPath());
	}

	@Test
	public void projectLayoutBuildsNestedViewsWhoseEventsReachTheEngine() throws Exception {
		File dir = Files.createTempDirectory("proj").toFile();
		new File(dir, "assets").mkdir();
		// Ids take the trailing digits of "@+id/..." (top9 gives 9), and "a&lt;b" must decode to
		// "a<b". Both unknown tags are dropped, the group together with its TextView child, which
		// leaves top with three children: the button, the inner layout and the list.
		Files.write(new File(dir, "assets/main.xml").toPath(), ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<LinearLayout android:id=\"@+id/top9\" android:orientation=\"horizontal\" android:background=\"#FF0000\""
				+ " android:layout_x=\"5\" android:layout_y=\"6\">\n"
				+ " <Button android:id=\"@+id/b20\" android:text=\"a&lt;b\" android:textColor=\"#00FF00\" />\n"
				+ " <LinearLayout android:id=\"@+id/inner3\" android:visibility=\"gone\">\n"
				+ "  <SeekBar android:id=\"@+id/s4\" />\n"
				+ " </LinearLayout>\n"
				+ " <no.such.Widget android:text=\"x\" />\n"
				+ " <no.such.Group android:id=\"@+id/g7\">\n  <TextView android:text=\"in\" />\n </no.such.Group>\n"
				+ " <ListView android:id=\"@+id/list5\" />\n"
				+ "</LinearLayout>\n").getBytes("UTF-8"));
		EmuPath.RUN_NAME = new File(dir, "main.c").getPath();
		xv.setContextView("main.xml");

		assertEquals(1, act.mainlayout.getChildCount());
		LinearLayout top = (LinearLayout) act.mainlayout.getChildAt(0);
		assertEquals(9, top.getId());
		assertEquals(LinearLayout.HORIZONTAL, top.getOrientation());
		assertEquals(Color.RED, ((ColorDrawable) top.getBackground()).getColor());
		AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) top.getLayoutParams();
		assertEquals(5, p.x);
		assertEquals(6, p.y);
		assertEquals(3, top.getChildCount());
		Button b = (Button) top.getChildAt(0);
		assertEquals(20, b.getId());
		assertEquals("a<b", b.getText().toString());
		assertEquals(Color.GREEN, b.getCurrentTextColor());
		LinearLayout inner = (LinearLayout) top.getChildAt(1);
		assertEquals(View.GONE, inner.getVisibility());
		SeekBar sb = (SeekBar) inner.getChildAt(0);
		assertEquals(4, sb.getId());
		ListView list = (ListView) top.getChildAt(2);
		assertEquals(5, list.getId());

		b.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		b.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
		// The SeekBar built from XML is expected to implement its own change listener, so the cast
		// must succeed.
		SeekBar.OnSeekBarChangeListener l = (SeekBar.OnSeekBarChangeListener) sb;
		l.onStartTrackingTouch(sb);
		l.onProgressChanged(sb, 7, true);
		l.onProgressChanged(sb, 8, false);
		l.onStopTrackingTouch(sb);
		Bitmap ico = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		xv.listView_add(list, 0, ico, "title", "info");
		xv.listView_notifyDataSetChanged(list);
		assertEquals("title", xv.listView_getItemTitle(list, 0));
		assertEquals("info", xv.listView_getItemInfo(list, 0));
		assertSame(ico, xv.listView_getItemBitmap(list, 0));
		list.performItemClick(null, 0, 0);
		VideoView video = new VideoView(act);
		video.setId(8);
		xv.view_setVideoPath(video, "/sdcard/v.mp4");
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		// Expected events: button down 20 and up 21 with id 20; seek start 24, progress 23
		// carrying 7, and stop 25 with id 4, while progress 8 is not reported because it is not
		// from the user; item click 19 on list 5; video completion 32 with id 8. The first
		// recorded call is left out of the comparison.
		assertEquals("[native_event(20,20,0), native_event(21,20,0), native_event(24,4,0), native_event(23,4,7),"
				+ " native_event(25,4,0), native_event(19,5,0), native_event(32,8,0)]",
				act.calls.subList(1, act.calls.size()).toString());
	}

	@Test
	public void checkHtmlAndClipboardCalls() throws Exception {
		// An empty clipboard is expected to give "" rather than null.
		assertEquals("", xv.clipGetText());
		CheckBox ck = new CheckBox(act);
		xv.setChecked(ck, true);
		assertEquals(1, xv.view_isChecked(ck));
		TextView tv = new TextView(act);
		xv.view_setTextHtml(tv, "<b>bold</b> &amp; plain");
		// Tags are dropped and "&amp;" is decoded, so only the plain text comes back.
		assertEquals("bold & plain", xv.edit_getText(tv));
		File png = File.createTempFile("img", ".png");
		Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
		xv.view_setTextHtml(tv, "<img src=\"file://" + png.getPath() + "\">");
		// The img src is loaded from the file, so the span's drawable has the bitmap's width of 3.
		ImageSpan img = ((Spanned) tv.getText()).getSpans(0, 1, ImageSpan.class)[0];
		assertEquals(3, img.getDrawable().getIntrinsicWidth());
		xv.clipSetText("copied");
		assertEquals("copied", xv.clipGetText());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void attributeValueRules() {
		// In short forms each hex digit becomes the high nibble rather than being repeated, so
		// "#F80" gives F0,80,00 with alpha FF. In "#8F00" the first digit is alpha (80). Any
		// length other than 3, 4, 6 or 8 digits gives 0.
		assertEquals(0xFFF08000, anView.getColor("#F80"));
		assertEquals(0x80F00000, anView.getColor("#8F00"));
		assertEquals(0xFFFF8000, anView.getColor("#ff8000"));
		assertEquals(0x80FF8000, anView.getColor("#80FF8000"));
		assertEquals(0, anView.getColor("#12345"));

		// An id is the trailing number of a resource reference or a plain number, and a reference
		// with no digits gives 0.
		assertEquals(12, xv.getId("@+id/btn12"));
		assertEquals(42, xv.getId("42"));
		assertEquals(0, xv.getId("@+id/btn"));

		assertEquals(20, xv.getSize("10dp"));
		assertEquals(20, xv.getSize("10sp"));
		assertEquals(10, xv.getSize("10px"));
		assertEquals(10, xv.getFontSize("10dp"));
		assertEquals(5, xv.getFontSize("10px"));

		// The unit suffix is dropped without density scaling, so "12dp" gives 12.
		assertEquals(12f, xv.getFloat("12dp"), 0);
		assertEquals(1.5f, xv.getFloat("1.5"), 1e-6);
		assertEquals(0.25f, xv.getFloat("0.25"), 1e-6);

		TextView onlyX = new TextView(act), onlyY = new TextView(act);
		xv.setView(onlyX, "android:layout_width=\"80px\" android:layout_height=\"40px\" android:layout_x=\"100px\"");
		xv.setView(onlyY, "android:layout_width=\"60px\" android:layout_height=\"30px\" android:layout_y=\"200px\"");
		AbsoluteLayout.LayoutParams px = (AbsoluteLayout.LayoutParams) onlyX.getLayoutParams();
		AbsoluteLayout.LayoutParams py = (AbsoluteLayout.LayoutParams) onlyY.getLayoutParams();
		// A missing layout_x or layout_y is expected to default to 0.
		assertArrayEquals(new int[] { 100, 0, 80, 40 }, new int[] { px.x, px.y, px.width, px.height });
		assertArrayEquals(new int[] { 0, 200, 60, 30 }, new int[] { py.x, py.y, py.width, py.height });
	}

	@Test
	public void entitiesAreDecoded() {
		// Named and numeric entities are decoded (&#65; becomes 'A'). An unknown entity such as
		// &foo; and a bare trailing '&' are kept as written.
		assertEquals("a<b&cA", xmlString.getString("a&lt;b&amp;c&#65;"));
		assertEquals("x &foo; y", xmlString.getString("x &foo; y"));
		assertEquals("end>", xmlString.getString("end&gt;"));
		assertEquals("Tom &", xmlString.getString("Tom &"));
	}
}
