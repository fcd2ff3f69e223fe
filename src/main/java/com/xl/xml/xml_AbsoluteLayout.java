/*
 * AbsoluteLayout subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.AbsoluteLayout;

//绝对布局
public class xml_AbsoluteLayout extends AbsoluteLayout{

	public xml_AbsoluteLayout(Context context) {
		super(context);
	}
}
