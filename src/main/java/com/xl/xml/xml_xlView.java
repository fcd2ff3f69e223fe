/*
 * Plain View subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.view.View;

//自定义视图
public class xml_xlView extends View{

	public xml_xlView(Context context) {
		super(context);
	}
}
