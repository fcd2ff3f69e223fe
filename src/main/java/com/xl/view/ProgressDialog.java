/*
 * Builds and shows a progress dialog from the dlg_progress layout, putting the message into its
 * progress_text view and adding the title only when one is given. After the dialog is shown, its
 * window and decor view get transparent backgrounds and a dim amount of zero, so only the layout's
 * own content appears over the screen. The dialog cannot be cancelled by the user, so the caller
 * must dismiss the returned Dialog.
 */
package com.xl.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xl.game.R;
import com.xl.game.tool.ViewTool;

import java.util.List;

public class ProgressDialog  {

	private TextView text;

	public static Dialog show(Context context, CharSequence title,
			CharSequence message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LinearLayout view = (LinearLayout) ViewTool.getView(context,
				R.layout.dlg_progress);
		TextView text = (TextView) view.findViewById(R.id.progress_text);
		builder.setView(view);
		if (title != null) {
			builder.setTitle(title);
		}		
		builder.setCancelable(false);
		// When the layout has no progress_text view, the message is dropped and the dialog still
		// shows.
		if (text != null) {
			text.setText(message);
		}
		Dialog dg = builder.create();
		dg.show();
		dg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//关键代码
		dg.getWindow().setBackgroundDrawableResource( android.R.color.transparent);
		dg.getWindow().getDecorView().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		WindowManager.LayoutParams windowparams=dg.getWindow().getAttributes();
		// Zero turns off the dimming of whatever lies behind the dialog.
		windowparams.dimAmount = 0.0f;  
		dg.getWindow().setAttributes(windowparams);  

		return dg;
	}

	public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> list, Menu menu, int deviceId) {
	}
}
