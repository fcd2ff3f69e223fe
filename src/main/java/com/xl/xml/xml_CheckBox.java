/*
 * CheckBox subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.CheckBox;

//选择框
public class xml_CheckBox extends CheckBox{

	public xml_CheckBox(Context context) {
		super(context);
	}
}
