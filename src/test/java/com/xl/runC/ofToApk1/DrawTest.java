/*
 * Robolectric tests for the initView drawing surface inside a RecordingRun activity. start builds
 * the activity, calls surfaceCreated on the fake holder by hand and drains the looper. The tests
 * then read the private cachebitmap, realbitmap and dst fields by reflection. Drawing calls paint
 * into cachebitmap, and only N2J_refreshScreen copies a region into realbitmap; pixels are checked
 * by counting exact colours in rectangles.
 */
package com.xl.runC.ofToApk1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.xl.runC.ofToApk.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {
	/**
	 * Opaque ARGB colours; WHITE is -1, which is 0xffffffff.
	 */
	static final int RED = 0xffff0000, GREEN = 0xff00ff00, BLUE = 0xff0000ff, WHITE = -1;
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static initView start() {
		RecordingRun run = Robolectric.buildActivity(RecordingRun.class).setup().get();
		initView v = (initView) run.findViewById(R.id.run_view);
		// Each registered callback gets surfaceCreated directly, then the looper runs whatever
		// that posted.
		ShadowSurfaceView.FakeSurfaceHolder h = shadowOf(v).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback c : h.getCallbacks())
			c.surfaceCreated(h);
		shadowOf(Looper.getMainLooper()).idle();
		return v;
	}

	static Object get(initView v, String name) throws Exception {
		Field f = initView.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(v);
	}

	/**
	 * Counts pixels exactly equal to col in the half-open box from l to r and from t to btm; a 20
	 * by 10 box holds at most 200.
	 */
	static int count(Bitmap b, int l, int t, int r, int btm, int col) {
		int n = 0;
		for (int x = l; x < r; x++)
			for (int y = t; y < btm; y++)
				if (b.getPixel(x, y) == col) n++;
		return n;
	}

	static Bitmap filled(int w, int h, int col) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(col);
		return b;
	}

	@After
	public void reset() {
		// RUN_NAME is static, and one test sets it, so it is cleared after each test to keep the
		// others independent.
		EmuPath.RUN_NAME = null;
	}

	@Test
	public void drawingGoesToTheCacheAndRefreshCopiesTheRegionToTheShownBitmap() throws Exception {
		initView v = start();
		v.N2J_setScreenSize(240, 320);
		Bitmap cache = (Bitmap) get(v, "cachebitmap"), real = (Bitmap) get(v, "realbitmap");
		v.N2J_clearScreen(BLUE);
		// Taken as x, y, width, height: 10,10,20,10 covers x 10 to 29 and y 10 to 19, the 200 red
		// pixels counted below, while x 30 stays blue.
		v.N2J_drawRect(10, 10, 20, 10, RED);
		// Radius 10 around (100,100): (106,106) lies about 8.5 away and is green, (108,108) about
		// 11.3 away and stays blue.
		v.N2J_drawCir(100, 100, 10, GREEN);
		v.N2J_drawText("W", 50, 50, 255, 255, 255, 1);
		v.N2J_drawChar('W', 150, 50, WHITE, 1);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		filled(4, 4, GREEN).compress(Bitmap.CompressFormat.PNG, 100, png);
		v.N2J_drawImg(png.toByteArray(), 200, 200);
		// Bytes that are not an image must be skipped without an exception.
		v.N2J_drawImg(new byte[] { 1, 2, 3 }, 0, 0);

		assertEquals(BLUE, cache.getPixel(0, 0));
		assertEquals(200, count(cache, 10, 10, 30, 20, RED));
		assertEquals(BLUE, cache.getPixel(30, 10));
		assertEquals(GREEN, cache.getPixel(106, 106));
		assertEquals(BLUE, cache.getPixel(108, 108));
		for (int x : new int[] { 50, 150 }) {
			// White appears from y 50 down and none above y 49, so the y given to text is its top,
			// not its baseline.
			assertTrue(count(cache, x, 50, x + 20, 70, WHITE) > 0);
			assertEquals(0, count(cache, x, 30, x + 20, 49, WHITE));
		}
		// The 4x4 green image placed at (200,200) gives exactly 16 green pixels.
		assertEquals(16, count(cache, 200, 200, 205, 205, GREEN));

		// Before any refresh, the shown bitmap holds none of the drawing.
		assertEquals(0, count(real, 0, 0, 240, 320, RED));
		// Refreshing the region from (0,0) at 50 brings over the red rectangle and the blue at
		// (40,40), but not the circle at (100,100).
		v.N2J_refreshScreen(0, 0, 50, 50);
		assertEquals(RED, real.getPixel(10, 10));
		assertEquals(BLUE, real.getPixel(40, 40));
		assertNotEquals(GREEN, real.getPixel(100, 100));
	}

	@Test
	public void bitmapsAndPaintsDrawOntoTheScreen() throws Exception {
		initView v = start();
		v.N2J_setScreenSize(240, 320);
		Bitmap cache = (Bitmap) get(v, "cachebitmap");
		v.N2J_clearScreen(BLUE);
		Bitmap b = v.N2J_createBitmap(4, 4);
		v.N2J_setPix(b, 1, 1, RED);
		assertEquals(RED, v.N2J_getPix(b, 1, 1));
		// A new bitmap starts fully transparent, so an untouched pixel reads 0.
		assertEquals(0, v.N2J_getPix(b, 0, 0));
		// A 2x2 clip from (1,1) starts with b's red pixel at its (0,0).
		Bitmap clip = v.N2J_clipBitmap(b, 1, 1, 2, 2);
		assertEquals(2, clip.getWidth());
		assertEquals(RED, clip.getPixel(0, 0));
		// A value of 128 lifts each channel of opaque black to 0x80.
		assertEquals(0xff808080, v.N2J_whiteBitmap(filled(1, 1, 0xff000000), 128).getPixel(0, 0));
		v.N2J_setPix(b, 2, 2, 0x80123456);
		// This variant turns every colour white but keeps alpha: 0x80123456 becomes 0x80ffffff.
		Bitmap white = v.native_bitmap.N2J_whiteBitmap(b);
		assertEquals(WHITE, white.getPixel(1, 1));
		assertEquals(0x80ffffff, white.getPixel(2, 2));

		v.N2J_drawBitmap(clip, 0, 0);
		assertEquals(RED, cache.getPixel(0, 0));
		// The clip's transparent pixel at (1,1) leaves the blue background.
		assertEquals(BLUE, cache.getPixel(1, 1));
		// Stretches the 1x1 source region at (0,0) to a 10x10 box at (20,20), giving 100 red
		// pixels.
		v.N2J_drawBitmapEx(clip, 20, 20, 10, 10, 0, 0, 1, 1);
		assertEquals(100, count(cache, 20, 20, 30, 30, RED));
		// Alpha 0 draws nothing.
		v.N2J_drawBitmapAlpha(filled(2, 2, GREEN), 40, 40, 0);
		assertEquals(BLUE, cache.getPixel(40, 40));
		Paint p = v.createPaint();
		v.paint_setColor(p, GREEN);
		// Width and height 3 fill exactly 9 pixels, none beyond.
		v.paint_drawRect(50, 50, 3, 3, p);
		assertEquals(9, count(cache, 50, 50, 54, 54, GREEN));
	}

	@Test
	public void imagesAreReadFromFilesAndFromTheProjectAssets() throws Exception {
		initView v = start();
		v.N2J_setScreenSize(240, 320);
		Bitmap cache = (Bitmap) get(v, "cachebitmap");
		v.N2J_clearScreen(BLUE);
		File proj = tmp.newFolder("proj"), assets = new File(proj, "assets");
		assets.mkdir();
		File logo = new File(assets, "logo.png"), side = new File(proj, "side.png");
		filled(3, 2, RED).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(logo));
		filled(3, 2, GREEN).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(side));

		assertNull(v.N2J_readBitmap("assets://logo.png"));
		v.N2J_drawImg(logo.getPath(), 0, 0);
		// A plain path is read directly: the 3x2 red image gives 6 red pixels.
		assertEquals(6, count(cache, 0, 0, 4, 4, RED));
		EmuPath.RUN_NAME = new File(proj, "main.c").getPath();
		Bitmap read = v.N2J_readBitmap("assets://logo.png");
		assertEquals(RED, read.getPixel(2, 1));
		v.N2J_drawImg("assets://logo.png", 10, 10);
		// side.png sits in proj itself, not in proj/assets, and still draws, so the project folder
		// is searched too.
		v.N2J_drawImg("assets://side.png", 20, 20);
		assertEquals(6, count(cache, 10, 10, 14, 14, RED));
		assertEquals(6, count(cache, 20, 20, 24, 24, GREEN));
	}

	@Test
	public void textInARectWrapsToTheNextLineInItsOwnFont() throws Exception {
		initView v = start();
		v.N2J_setScreenSize(240, 320);
		Bitmap cache = (Bitmap) get(v, "cachebitmap");
		v.N2J_clearScreen(BLUE);
		// Eight Ws in a box 50 wide starting at x 10 must wrap: white shows between y 26 and 39
		// and none right of x 60.
		v.N2J_drawTextEx("WWWWWWWW".toCharArray(), 10, 10, new Rect(10, 10, 60, 100), WHITE, 0);
		assertTrue(count(cache, 10, 26, 60, 40, WHITE) > 0);
		assertEquals(0, count(cache, 60, 10, 240, 40, WHITE));
		v.drawTextEx("W".toCharArray(), 100, 100, 100, 100, 50, 50, 255, 255, 255, 2);
		v.drawChar('W', 160, 100, 255, 255, 255, 2);
		// One W from drawTextEx and from drawChar at the same size 2 must give equal white counts,
		// so both use the same font.
		assertEquals(count(cache, 160, 100, 190, 130, WHITE), count(cache, 100, 100, 130, 130, WHITE));
	}

	@Test
	public void setScreenSizeRescalesKeepsThePictureAndDerivesAZeroSide() throws Exception {
		initView v = start();
		int vw = v.getWidth(), vh = v.getHeight();
		v.N2J_setScreenSize(240, 320);
		// dst spans the full view width, with its height scaled by 320/240 to keep the aspect
		// ratio.
		assertEquals(new Rect(0, 0, vw, vw * 320 / 240), get(v, "dst"));
		v.N2J_drawRect(0, 0, 10, 10, RED);
		v.N2J_setScreenSize(120, 0);
		Bitmap cache = (Bitmap) get(v, "cachebitmap");
		// A zero height comes from the view's aspect ratio: a 480 by 800 view gives 120 * 800 /
		// 480 = 200.
		int h = 120 * vh / vw;
		assertEquals(120, cache.getWidth());
		assertEquals(h, cache.getHeight());
		// The red square drawn before the resize must still cover (9,9) in the new cache.
		assertEquals(RED, cache.getPixel(9, 9));
		assertEquals(new Rect(0, 0, vw, vw * h / 120), get(v, "dst"));
		v.N2J_setScreenSize(0, 160);
		// A zero width is derived the same way, as vw * 160 / vh.
		assertEquals(vw * 160 / vh, ((Bitmap) get(v, "cachebitmap")).getWidth());
	}

	@Test
	public void savedJpgPngAndBmp565DecodeBackWithSizeAndColour() throws Exception {
		initView v = start();
		// 15x16 with red rows 0 to 7 and blue rows 8 to 15; at 2 bytes per pixel a row of 15 is 30
		// bytes, not a multiple of 4.
		Bitmap bmp = filled(15, 16, RED);
		for (int x = 0; x < 15; x++)
			for (int y = 8; y < 16; y++)
				bmp.setPixel(x, y, BLUE);
		for (int type = 0; type < 3; type++) {
			File f = new File(tmp.getRoot(), "s" + type);
			// Types 0 to 2 must each return 0 and decode back to 15 by 16 with red on top and blue
			// below.
			assertEquals(0, v.N2J_saveBitmap(bmp, f.getPath(), type, 90));
			byte[] data = Files.readAllBytes(f.toPath());
			Bitmap back = BitmapFactory.decodeByteArray(data, 0, data.length);
			assertEquals(15, back.getWidth());
			assertEquals(16, back.getHeight());
			int top = back.getPixel(7, 2), bottom = back.getPixel(7, 13);
			// Channel thresholds, not exact colours, allow for lossy output from type 0.
			assertTrue("type " + type, (top >> 16 & 0xff) > 200 && (top & 0xff) < 50);
			assertTrue("type " + type, (bottom >> 16 & 0xff) < 50 && (bottom & 0xff) > 200);
			// Only types 1 and 2 are held to exact colours, checked at two corners.
			if (type > 0)
				assertTrue(back.getPixel(14, 0) == RED && back.getPixel(0, 15) == BLUE);
		}
		// An unknown type 3 and a path in a missing folder each return -1.
		assertEquals(-1, v.N2J_saveBitmap(bmp, new File(tmp.getRoot(), "s3").getPath(), 3, 90));
		assertEquals(-1, v.N2J_saveBitmap(bmp, tmp.getRoot() + "/no/dir.png", 1, 90));
	}
}
