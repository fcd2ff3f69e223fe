/*
 * Reads a stream to its end in memory and decodes it; XConnect and XL use it for reply bodies and
 * asset text.
 */
package com.xl.runC.ofToApk1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取命令输出
 */
public class RunExec {

	// 把输入流读完, 按charset转成字符串
	public static String inputStream2String(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		// Bytes are collected until -1, so the stream must end; it is not closed here, and callers
		// close it.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		// Decoding happens only after every byte is read, so a multibyte character split across
		// two 1024-byte reads still decodes whole.
		return out.toString(charset);
	}
}
