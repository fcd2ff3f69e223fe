/*
 * Lets callers place, hit-test, draw and track the pressed state, key code and touch id of any
 * on-screen button without knowing its shape.
 */
package com.xl.game.button;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface xl_Button {

	void setxy(int x, int y);

	void setType(int type);

	int getType();

	void setUp();

	boolean isDown();

	void setKey(int k);

	int getKey();

	int getID();

	void setID(int id);

	boolean impact(int px, int py);

	void draw(Canvas canvas, Paint paint);

	boolean event(int eventtype, int x, int y);
}
