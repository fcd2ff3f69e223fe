/*
 * Copies one file in 8 KB chunks, and creates a folder together with any missing parents.
 */
package com.xl.runC.ofToApk1;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 复制文件, 新建文件夹
 */
public class CopyFile {

	// 复制文件, 成功返回true
	public static boolean copyFile(String from, String to) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(from);
			// The target is created or truncated; a failure partway leaves a partial copy and
			// returns false.
			out = new FileOutputStream(to);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.flush();
			return true;
		} catch (Exception e) {
			// Any failure, including a missing source or an unwritable target, yields false.
			return false;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}
	}

	// 新建文件夹(包括上级文件夹)
	public static void newFolder(String path) {
		// The result of mkdirs is ignored, so an existing folder and a failure both pass without
		// notice.
		new File(path).mkdirs();
	}
}
