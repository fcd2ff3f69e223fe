/*
 * RadioButton subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.RadioButton;

//单选按钮
public class xml_RadioButton extends RadioButton{

	public xml_RadioButton(Context context) {
		super(context);
	}
}
