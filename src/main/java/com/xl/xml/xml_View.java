/*
 * Interface for views that take a gravity value and an attribute set.
 */
package com.xl.xml;

import android.util.AttributeSet;

public interface xml_View {
	public void xl_gravity(int grax); void xl_setAttr(AttributeSet attrs);
}
