/*
 * TabHost subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.TabHost;

//选项卡
public class xml_TabHost extends TabHost{

	public xml_TabHost(Context context) {
		super(context);
	}
}
