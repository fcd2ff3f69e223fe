/*
 * HorizontalScrollView subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.HorizontalScrollView;

//横向滚动布局
public class xml_HorizontalScrollView extends HorizontalScrollView {

	public xml_HorizontalScrollView(Context context) {
		super(context);
	}
}
