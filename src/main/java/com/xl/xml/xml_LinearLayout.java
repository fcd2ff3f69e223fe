/*
 * LinearLayout subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.LinearLayout;

//线性布局
public class xml_LinearLayout extends LinearLayout{

	public xml_LinearLayout(Context context) {
		super(context);
	}
}
