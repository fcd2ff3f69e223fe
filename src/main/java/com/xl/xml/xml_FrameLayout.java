/*
 * FrameLayout subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.FrameLayout;

//框架视图
public class xml_FrameLayout extends FrameLayout{

	public xml_FrameLayout(Context context) {
		super(context);
	}
	
}
