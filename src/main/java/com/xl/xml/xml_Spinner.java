/*
 * Spinner subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.Spinner;

//下拉框
public class xml_Spinner extends Spinner {

	public xml_Spinner(Context context) {
		super(context);
	}

}
