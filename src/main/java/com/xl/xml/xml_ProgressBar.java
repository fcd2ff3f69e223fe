/*
 * ProgressBar subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.ProgressBar;

//进度条控件
public class xml_ProgressBar extends ProgressBar {

	public xml_ProgressBar(Context context) {
		super(context);
	}
}
