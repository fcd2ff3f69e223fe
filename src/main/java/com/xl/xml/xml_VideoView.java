/*
 * VideoView subclass that adds only a constructor taking just a Context.
 */
package com.xl.xml;

import android.content.Context;
import android.widget.VideoView;

//视频操作
public class xml_VideoView extends VideoView{

	public xml_VideoView(Context context) {
		super(context);
	}
}
