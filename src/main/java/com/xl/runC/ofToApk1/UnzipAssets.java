/*
 * Extracts a zip archive stored in the app's assets into a directory on disk, streaming it entry
 * by entry through a ZipInputStream with a 1 MiB copy buffer. Directory entries become folders. A
 * file entry is written only when overwrite is set or the target is missing, after
 * CopyFile.newFolder creates its parent.
 */
package com.xl.runC.ofToApk1;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Assets中的压缩包进行解压
 * @param context
 * @param assetsPath 压缩包相对Assets的路径,如"dir/app.zip",则是assets目录下的dir目录中的app.zip
 * @param saveDir    解压路径(绝对路径)
 * @throws IOException
 */
public class UnzipAssets {
	public static void unZip(Context context, String assetsPath, String saveDir, boolean overwrite) throws IOException {
		File file = new File(saveDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		InputStream inputStream = context.getAssets().open(assetsPath);
		ZipInputStream zipInputStream = new ZipInputStream(inputStream);
		ZipEntry zipEntry = zipInputStream.getNextEntry();
		byte[] buffer = new byte[1024 * 1024];
		int count = 0;
		while (zipEntry != null) {
			if (zipEntry.isDirectory()) {
				file = new File(saveDir + File.separator + zipEntry.getName());
				if (!file.exists()) {
					file.mkdirs();
				}
			} else {
				file = new File(saveDir + File.separator + zipEntry.getName());

				// With overwrite false, a file that already exists is skipped and its entry data
				// is left unread; getNextEntry moves past it.
				if (overwrite || !file.exists()) {
					CopyFile.newFolder(file.getParent());
					if (file.exists()) {
						file.delete();
					}
					file.createNewFile();
					FileOutputStream fileOutputStream = new FileOutputStream(file);
					// read returns -1 at the end of the current entry, not the whole archive, so
					// this loop copies exactly one entry.
					while ((count = zipInputStream.read(buffer)) > 0) {
						fileOutputStream.write(buffer, 0, count);
					}
					fileOutputStream.flush();
					fileOutputStream.close();
				}
			}
			zipEntry = zipInputStream.getNextEntry();
		}
		zipInputStream.close();
	}
}
