/*
 * A two-state on-screen button that draws one of its bitmaps at its top-left corner and accepts
 * touches inside a circle. The value in type picks the bitmap that draw shows and also answers
 * isDown, so setDown and setUp change what is drawn. The first bitmap sets the size, and each
 * position setter recomputes the right and bottom edges.
 */
package com.xl.game.button;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class CirButton implements xl_Button {
	int x, y;
	int x_max, y_max;
	int w, h;
	Bitmap[] bitmap;
	int type;
	public static final int BTN_DOWN = 0;
	public static final int BTN_UP = 1;
	int key;
	int touchid;

	/**
	 * The size comes from bmp[0]. Because draw indexes bitmap by type, the array needs entries 0
	 * (down) and 1 (up), and any value passed to setType must be a valid index.
	 */
	public CirButton(Bitmap[] bmp, int x, int y) {
		this.x = x;
		this.y = y;
		this.bitmap = bmp;
		w = bmp[0].getWidth();
		h = bmp[0].getHeight();
		x_max = x + w;
		y_max = y + h;
		type = BTN_UP;
		touchid = -1;
	}

	public void setx(int px) {
		this.x = px;
		x_max = x + w;
		y_max = y + h;
	};

	public void sety(int py) {
		this.y = py;
		x_max = x + w;
		y_max = y + h;
	};

	public void setxy(int px, int py) {
		x = px;
		y = py;
		x_max = x + w;
		y_max = y + h;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setDown() {
		type = BTN_DOWN;
	}

	public void setUp() {
		type = BTN_UP;
	}

	public boolean isDown() {
		return type == BTN_DOWN;
	}

	public void setKey(int k) {
		key = k;
	}

	public int getKey() {
		return key;
	}

	public int getID() {
		return touchid;
	}

	public void setID(int id) {
		touchid = id;
	}

	// Distance between two points, truncated to int
	int toLine(int sx, int sy, int x, int y) {
		int lx, ly;
		lx = x - sx;
		ly = y - sy;
		return (int) Math.sqrt(lx * lx + ly * ly);
	}

	// Hit if the point lies within the circle inscribed in the button's width
	public boolean impact(int px, int py) {
		// The truncated distance from the centre is compared with w/2, so height plays no part.
		// For example, with w=h=64 at (0,0), a touch at (50,50) gives sqrt(648)=25, which is
		// within 32 and counts as a hit.
		int ll = toLine(px, py, x + w / 2, y + h / 2);
		if (ll > w / 2)
			return false;
		return true;
	}

	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bitmap[type], x, y, paint);
	}

	@Override
	public boolean event(int type, int x, int y) {
		return false;
	}
}
