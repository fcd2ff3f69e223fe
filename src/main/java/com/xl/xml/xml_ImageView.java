/*
 * ImageView subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.ImageView;

//图片控件
public class xml_ImageView extends ImageView{

	public xml_ImageView(Context context) {
		super(context);
	}
}
