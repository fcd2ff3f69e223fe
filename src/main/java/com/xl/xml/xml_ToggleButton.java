/*
 * ToggleButton subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.ToggleButton;

//开关按钮
public class xml_ToggleButton extends ToggleButton {

	public xml_ToggleButton(Context context) {
		super(context);
	}
}
