/*
 * List view backed by a MyAdapter, with the GameRun's activity serving as the context for both the
 * list and the adapter. Item clicks go to GameRun.native_event as code 19 with the view ID and the
 * clicked position. The add, remove, size and refresh calls pass straight to the adapter, and the
 * item accessors read the "title", "info" and "img" entries of the row map at a position.
 */
package com.xl.xml;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.xl.list.MyAdapter;
import com.xl.runC.ofToApk1.GameRun;

import java.util.Map;

//列表
public class xml_ListView extends ListView  implements AdapterView.OnItemClickListener {

	GameRun gamerun;
	MyAdapter adapter;

	public xml_ListView(GameRun gamerun) {
		super(gamerun.getActivity());
		this.gamerun = gamerun;
		adapter = new MyAdapter(gamerun.getActivity());
		this.setOnItemClickListener(this);
		this.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		gamerun.native_event(19, this.getId(), position);
	}

	public void add(int pos, Bitmap ico, String title, String info) {
		adapter.add(pos, ico, title, info);
	}

	public void remove(int pos) {
		adapter.remove(pos);
	}

	public int getSize() {
		return adapter.getCount();
	}

	public String getItemTitle(int pos) {
		// The cast throws ClassCastException if the row is not a Map, or if its title entry is
		// non-null and not a String.
		return (String) ((Map<String, Object>) adapter.getItem(pos))
				.get("title");
	}

	public String getItemInfo(int pos) {
		return (String) ((Map<String, Object>) adapter.getItem(pos))
				.get("info");
	}

	public Bitmap getItemBitmap(int pos) {
		return (Bitmap) ((Map<String, Object>) adapter.getItem(pos))
				.get("img");
	}

	public void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
	}

	public boolean getItemClock(int pos) {
		return false;
	}
}
