/*
 * Backs a list view with rows of an image, a title and an info text, each row stored as a map
 * under the keys img, title and info. The add, remove and clear methods change the list without
 * notifying the view, so their changes appear only after notifyDataSetChanged runs. getView
 * recycles row views and keeps their child views in a ViewHolder tag.
 */
package com.xl.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xl.runC.ofToApk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAdapter extends BaseAdapter implements View.OnClickListener{
	
	private LayoutInflater mInflater;
	/**
	 * Handed out by getData, so edits to that returned list change the rows shown.
	 */
	private List<Map<String, Object>> mData;
	
	public void add(Bitmap bitmap,String title,String info) {
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("img", bitmap);
		item.put("title", title);
		item.put("info", info);
		mData.add(item);
	}
	
	public void add(int position,Bitmap bitmap,String title,String info) {
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("img", bitmap);
		item.put("title", title);
		item.put("info", info);
		mData.add(position, item);
	}
	
	public void remove(int position) {
		mData.remove(position);
	}
	
	public void clear() {
		mData.clear();
	}
	
	public void isVisibility() {
		
	}
	
	public MyAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mData = new ArrayList<Map<String, Object>>();
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}
	
	public List<Map<String, Object>> getData() {
		return mData;
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so an item's id shifts when earlier rows are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if (convertView == null) {
			
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.filelistview, null);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			
			convertView.setTag(holder);
			
		} else {
			
			// A recycled view already carries the holder set when it was first inflated, so
			// findViewById is not repeated.
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Every field is set on each call because a recycled row still shows its previous item's
		// content.
		holder.img.setImageBitmap((Bitmap)mData.get(position).get("img"));
		holder.title.setText((String)mData.get(position).get("title"));
		holder.info.setText((String)mData.get(position).get("info"));
		
		return convertView;
	}

	// The clicked view's id is used as the index of the item to remove
	@Override
	public void onClick(View v) {
		mData.remove(v.getId());
		this.notifyDataSetChanged();
	}

}
