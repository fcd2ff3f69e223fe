/*
 * EditText subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.EditText;

//输入框
public class xml_EditText extends EditText {

	public xml_EditText(Context context) {
		super(context);
	}
}
