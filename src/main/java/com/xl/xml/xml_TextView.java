/*
 * TextView subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.TextView;

//文本
public class xml_TextView extends TextView {
	
	public xml_TextView(Context context) {
		super(context);
	}
}
