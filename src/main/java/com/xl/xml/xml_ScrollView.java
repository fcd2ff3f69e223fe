/*
 * Scroll view that leaves mostly horizontal drags to its children. It compares raw movement since
 * the last down event, and when the horizontal distance is larger, it does not intercept.
 */
package com.xl.xml;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

//滚动视图
public class xml_ScrollView extends ScrollView {

	float lastX, lastY;

	public xml_ScrollView(Context context) {
		super(context);
	}

	public xml_ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = ev.getRawX();
			lastY = ev.getRawY();
		} else {
			
			float nowX=ev.getRawX();
			float nowY=ev.getRawY();
			// For example, a move 30 px right and 10 px down gives |dX| 30 > |dY| 10, so the child
			// keeps the gesture.
			float dX = nowX - lastX;
			float dY = nowY - lastY;
			// 横向滑动时不拦截，交给子视图处理
			if (Math.abs(dX)>Math.abs(dY)) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
