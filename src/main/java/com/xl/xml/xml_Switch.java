/*
 * Switch subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.Switch;

//CompoundButton 的一个子类，显示为两个滑块之间的切换。 
public class xml_Switch extends Switch{

	public xml_Switch(Context context) {
		super(context);
	}
}
