/*
 * Shows the inflated adview layout and opens a fixed web address through a VIEW intent whenever a
 * touch on it ends. The three setters each store one string and then call startAdView. That method
 * raises isAdd once publisher ID, inLine and screen are all non-null.
 */
package com.xl.xml;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.xl.game.tool.XL;
import com.xl.runC.ofToApk.R;

public class xml_AdView extends LinearLayout{
	String inLine;
	String screen;
	String publisherID;
	Paint paint_draw;
	Paint paint_img;
	Paint paint_text;
	Bitmap icon;
	Context context;
	
	public xml_AdView(Context context){
		super(context);
		this.context = context;
		icon = XL.ReadBitMap(context, R.drawable.icon);
		inflate(context,R.layout.adview, this);
	}
	
	public void setPublisherID(String publisherID){
		this.publisherID = publisherID;
		startAdView();
	}
	public void setInLine(String inLine){
		this.inLine = inLine;
		startAdView();
	}
	
	public void setScreen(String screen){
		this.screen = screen;
		startAdView();
	}
	
	boolean isAdd;
	void startAdView(){
		// The flag is raised on whichever setter call completes the set, in any order. Later calls
		// leave it set.
		if(!isAdd && publisherID!=null && inLine!=null && screen!=null){
			isAdd = true;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_UP:
			Intent in = new Intent(); 
            in.setAction("android.intent.action.VIEW"); 
            in.setData(Uri.parse("http://shouji.baidu.com/software/item?docid=7734845")); 
            context.startActivity(in); 
			return true;
		}
		return true;
	}
	
	
	/**
	 * Returning true sends every gesture to this view's own onTouchEvent, so the children of the
	 * inflated layout receive no touches.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}
}
