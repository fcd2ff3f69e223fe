/*
 * Loads text and bitmaps from assets or resources, and writes a bitmap to disk as a 16-bit BMP.
 * The asset loaders return null on IOException. save_bmp16 builds the whole file in one
 * little-endian buffer sized up front, then writes it in a single call.
 */
package com.xl.game.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.xl.runC.ofToApk1.RunExec;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Asset, resource and bitmap file helpers.
 */
public class XL {

	// 读取 assets 文本 (UTF-8), 不存在时返回 null
	public static String getTextFromAssets(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			String text = RunExec.inputStream2String(in, "UTF-8");
			in.close();
			return text;
		} catch (IOException e) {
			return null;
		}
	}

	// 读取 assets 图片, 不存在或无法解码时返回 null
	public static Bitmap getImageFromAssetsFile(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			// decodeStream returns null for data it cannot decode, and that null is returned as
			// is.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap ReadBitMap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/**
	 * Writes a bottom-up RGB565 BMP: 14 byte file header, 40 byte info header, three bit masks,
	 * then each row padded to 4 bytes.
	 */
	public static void save_bmp16(String path, Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// Each row holds 2 bytes per pixel, rounded up to a multiple of 4: a width of 15 gives 30
		// bytes, padded to 32.
		int rowSize = (w * 2 + 3) & ~3;
		int imageSize = rowSize * h;
		// 66 is the 14-byte file header plus the 40-byte info header plus 12 bytes of three masks;
		// it is both the pixel data offset and the non-pixel part of the file size.
		ByteBuffer buf = ByteBuffer.allocate(66 + imageSize).order(ByteOrder.LITTLE_ENDIAN);
		// BITMAPFILEHEADER
		buf.put((byte) 'B').put((byte) 'M');
		buf.putInt(66 + imageSize);
		buf.putInt(0);
		buf.putInt(66);
		// BITMAPINFOHEADER
		buf.putInt(40);
		buf.putInt(w);
		buf.putInt(h);
		buf.putShort((short) 1);
		buf.putShort((short) 16);
		// Compression 3 (BI_BITFIELDS) tells readers to take the channel layout from the three
		// masks written after the info header.
		buf.putInt(3);
		buf.putInt(imageSize);
		// Resolution and palette counts are left at 0.
		buf.putInt(0);
		buf.putInt(0);
		buf.putInt(0);
		buf.putInt(0);
		// 颜色掩码
		buf.putInt(0xF800);
		buf.putInt(0x07E0);
		buf.putInt(0x001F);
		int[] row = new int[w];
		// Rows are written bottom to top, because a positive height marks a bottom-up BMP.
		for (int y = h - 1; y >= 0; y--) {
			bitmap.getPixels(row, 0, w, 0, y, w, 1);
			for (int x = 0; x < w; x++) {
				int c = row[x];
				int r = (c >> 16) & 0xff;
				int g = (c >> 8) & 0xff;
				int b = c & 0xff;
				// Keeps the top 5, 6 and 5 bits of red, green and blue and drops alpha; opaque red
				// 0xFFFF0000 becomes 0xF800.
				buf.putShort((short) (((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3)));
			}
			// 行尾补齐到 4 字节
			for (int i = w * 2; i < rowSize; i++) {
				buf.put((byte) 0);
			}
		}
		try {
			FileOutputStream out = new FileOutputStream(path);
			out.write(buf.array());
			out.close();
		} catch (IOException e) {
			// A failed write is only printed, and the caller gets no result.
			e.printStackTrace();
		}
	}
}
