/*
 * A WebView subclass with only the Context constructor; layout inflation needs a (Context,
 * AttributeSet) constructor, so instances must be created in code.
 */
package com.xl.xml;

import android.content.Context;
import android.webkit.WebView;

//网页
public class xml_WebView extends WebView {

	public xml_WebView(Context context) {
		super(context);
	}
}
