/*
 * A two-state on-screen button that accepts touches inside its rectangle. The value in type picks
 * which bitmap draw shows and answers isDown. The constructor and every position setter keep x_max
 * and y_max in step with the position so impact can use them.
 */
package com.xl.game.button;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class padButton implements xl_Button {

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
	 * The button starts up with touch id -1. Its size comes from bmp[0], and draw needs at least
	 * entries 0 and 1.
	 */
	public padButton(Bitmap[] bmp, int x, int y) {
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

	/**
	 * The left and top edges count as inside, while the right and bottom edges do not. For
	 * example, with x=0 and w=64, px=63 is a hit and px=64 is a miss.
	 */
	public boolean impact(int px, int py) {
		if (px >= x && px < x_max && py >= y && py < y_max)
			return true;
		return false;
	}

	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bitmap[type], x, y, paint);
	}

	@Override
	public boolean event(int type, int x, int y) {
		return false;
	}

}
