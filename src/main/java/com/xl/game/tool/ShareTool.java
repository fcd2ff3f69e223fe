package com.xl.game.tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * ACTION_SEND choosers for text, images and files.
 */
public class ShareTool {

	public static void shareText(Context context, String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setType("text/plain");
		context.startActivity(Intent.createChooser(intent, title));
	}

	public static void shareSingleImage(Context context, String title, String path) {
		shareStream(context, title, path, "image/*");
	}

	public static void shareFile(Context context, String title, String path) {
		shareStream(context, title, path, "*/*");
	}

	private static void shareStream(Context context, String title, String path, String type) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, getUri(context, new File(path)));
		// The read grant lets the app picked in the chooser open a content URI from this app's
		// provider.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setType(type);
		context.startActivity(Intent.createChooser(intent, title));
	}

	// API 24 起用 content:// uri, 失败时退回 file://
	private static Uri getUri(Context context, File file) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			try {
				// The authority is the package name plus ".fileprovider", so a package named a.b
				// uses a.b.fileprovider.
				return FileProvider.getUriForFile(context, AppTool.getPageName(context) + ".fileprovider", file);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached below API 24, or when building the content URI threw.
		return Uri.fromFile(file);
	}
}
