/*
 * Checks the coordinate and hit-test rules behind the emulated screen and the on-screen buttons,
 * using objects built directly rather than through an activity.
 */
package com.xl.runC.ofToApk1;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.xl.game.button.CirButton;
import com.xl.game.button.padButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {
	@Test
	public void emuScreenScalesBothAxesByTheWidthAndIsHorizontalOnlyWhenWider() {
		// Both axes are scaled by width alone: 480 / 240 = 2, so x 100 and y 100 both become 200,
		// even though 800 / 320 would give 250 for y.
		EmuScreen s = new EmuScreen(480, 800, 240, 320);
		assertEquals(200, s.getX(100));
		assertEquals(200, s.getY(100));
		assertFalse(s.isHORIZONTAL());
		s.setScreenSize(240, 320, 800, 480);
		assertTrue(s.isHORIZONTAL());
		// After the switch to an 800-pixel width, x 100 becomes 100 * 800 / 240 = 333 with
		// truncation; a square 400 by 400 screen does not count as horizontal.
		assertEquals(333, s.getX(100));
		s.setScreenSize(240, 320, 400, 400);
		assertFalse(s.isHORIZONTAL());
	}

	@Test
	public void padButtonsHitTheirRectangleAndCirButtonsTheirCircle() {
		Bitmap r = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		padButton p = new padButton(new Bitmap[] { r, r }, 10, 5);
		// A 20 by 10 bitmap at (10, 5) hits from (10, 5) to (29, 14) inclusive, so the right and
		// bottom edges at 30 and 15 are outside.
		assertTrue(p.impact(10, 5) && p.impact(29, 14));
		assertFalse(p.impact(30, 5) || p.impact(10, 15) || p.impact(9, 5) || p.impact(10, 4));
		Bitmap c = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		CirButton b = new CirButton(new Bitmap[] { c, c }, 0, 0);
		// The circle button hits the middle of its top edge and a point near the lower-right
		// diagonal, but misses the bitmap's top-left corner and a point below the bitmap.
		assertTrue(b.impact(50, 0) && b.impact(86, 86));
		assertFalse(b.impact(0, 0) || b.impact(50, 101));
	}
}
