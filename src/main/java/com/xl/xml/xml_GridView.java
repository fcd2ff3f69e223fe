/*
 * GridView subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.GridView;

//网格类
public class xml_GridView extends GridView {
	public xml_GridView(Context context) {
		super(context);
	}

}
