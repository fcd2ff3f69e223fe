/*
 * Extracts every entry of a zip file under outDir, creating folders as needed; any IOException
 * reaches the caller.
 */
package com.xl.runC.ofToApk1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压zip文件
 */
public class ZipUtils {

	// 把zip中的所有文件和文件夹解压到outDir
	public static void unZipFile(File zip, String outDir) throws IOException {
		ZipFile zipFile = new ZipFile(zip);
		try {
			// One buffer is reused for every entry.
			byte[] buffer = new byte[8192];
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File file = new File(outDir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parent folders are made for each file, since an archive need not list a folder
				// entry before the files inside it.
				File parent = file.getParentFile();
				if (parent != null) {
					parent.mkdirs();
				}
				InputStream in = zipFile.getInputStream(entry);
				// An existing file at that path is overwritten.
				FileOutputStream out = new FileOutputStream(file);
				try {
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					// Both streams close per entry even when copying fails; the ZipFile itself
					// closes in the outer finally.
					in.close();
					out.close();
				}
			}
		} finally {
			zipFile.close();
		}
	}
}
