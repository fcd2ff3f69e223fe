/*
 * A dialog fragment that explains a message before asking for runtime permissions. newInstance
 * stores the message, the permission list, the request code and the not-granted message in the
 * argument bundle, so they survive fragment recreation; onCreateDialog reads them back. OK
 * forwards to ActivityCompat.requestPermissions with the fragment's activity, so that activity
 * receives the result. Cancel only shows a short toast.
 */
package com.xl.game.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.xl.game.tool.ActivityCompat;

/**
 * Explains why permissions are needed; OK requests them, Cancel shows the not-granted message.
 */
public class ConfirmationDialogFragment extends DialogFragment {

	/**
	 * Bundle keys that newInstance and onCreateDialog must share.
	 */
	private static final String ARG_MESSAGE = "message";
	private static final String ARG_PERMISSIONS = "permissions";
	private static final String ARG_REQUEST_CODE = "request_code";
	private static final String ARG_NOT_GRANTED_MESSAGE = "not_granted_message";

	public static ConfirmationDialogFragment newInstance(int messageRes, String[] permissions,
			int requestCode, int notGrantedMessageRes) {
		ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_MESSAGE, messageRes);
		args.putStringArray(ARG_PERMISSIONS, permissions);
		args.putInt(ARG_REQUEST_CODE, requestCode);
		args.putInt(ARG_NOT_GRANTED_MESSAGE, notGrantedMessageRes);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Final so the click listeners can still read the arguments when a button is pressed.
		final Bundle args = getArguments();
		return new AlertDialog.Builder(getActivity())
				.setMessage(args.getInt(ARG_MESSAGE))
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Below API 23, ActivityCompat skips the request, so OK then does nothing.
						ActivityCompat.requestPermissions(getActivity(),
								args.getStringArray(ARG_PERMISSIONS), args.getInt(ARG_REQUEST_CODE));
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(getActivity(), args.getInt(ARG_NOT_GRANTED_MESSAGE),
								Toast.LENGTH_SHORT).show();
					}
				})
				.create();
	}
}
