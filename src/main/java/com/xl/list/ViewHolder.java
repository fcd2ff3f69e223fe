/*
 * Caches the child views of one list row for reuse through the row's tag.
 */
package com.xl.list;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	public ImageView img;
	public TextView title;
	public TextView info;
	public ImageButton delete;
	public boolean isSelect;
}
