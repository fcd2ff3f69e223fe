/*
 * TableLayout subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.TableLayout;

//表格布局
public class xml_TableLayout extends TableLayout {

	public xml_TableLayout(Context context) {
		super(context);
	}
}
