/*
 * ExpandableListView subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.ExpandableListView;

//伸展列表项
public class xml_ExpandableListView extends ExpandableListView{

	public xml_ExpandableListView(Context context) {
		super(context);
	}
}
