/*
 * Wraps Android Bitmap and Canvas work for N2J_ callers: loading from files or assets, creating,
 * clipping, recoloring, drawing with alpha, matrices or color filters, pixel access, saving and
 * freeing. When isSave is true, bitmaps from N2J_createBitmap, N2J_readBitmap,
 * N2J_readBitmapFromAssets and N2J_clipBitmap are added to bitmaparry, and N2J_bitmapFree removes
 * them before recycling. The Paint fields are reused across calls, so the alpha or color they hold
 * carries over until a later call sets it again. Draw methods that need per-call settings build a
 * local Paint instead.
 */
package com.xl.runC.ofToApk1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.xl.game.tool.XL;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public class an_bitmap {
	Context context;
	Paint paint = new Paint();
	Paint paint_alpha = new Paint();
	Paint paint_color = new Paint();
	boolean isSave;

	public an_bitmap() {
		super();
	}

	public an_bitmap(Context con) {
		super();
		this.context = con;
	}

	/**
	 * Values for the attribute argument of N2J_saveBitmap.
	 */
	final static int _JPG = 0;
	final static int _PNG = 1;
	final static int _BMP565 = 2;

	Bitmap N2J_createBitmap(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		if (isSave) {
			bitmaparry.add(bitmap);
		}
		return bitmap;
	}

	/**
	 * Keeps each pixel's alpha and sets RGB to white, e.g. 0x80123456 becomes 0x80ffffff.
	 */
	Bitmap N2J_whiteBitmap(Bitmap bitmap) {
		// Works on a mutable copy, because setPixel needs one, so the source is unchanged; the
		// result is not added to bitmaparry.
		Bitmap bm = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		for (int i = 0; i < bm.getWidth(); i++) {
			for (int j = 0; j < bm.getHeight(); j++) {
				int color = bm.getPixel(i, j);
				int a = (color >> 24) & 0xff;
				color = 0xffffff | (a << 24);
				bm.setPixel(i, j, color);
			}
		}
		return bm;
	}

	/**
	 * Blends each RGB channel toward white by mk/255 and keeps alpha: with r=100 and mk=128, r =
	 * 100 + 155*128/255 = 100 + 77 = 177; mk 0 leaves the colour as it is and mk 255 gives white.
	 */
	Bitmap N2J_whiteBitmap(Bitmap bitmap, int mk) {
		Bitmap bm = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		for (int i = 0; i < bm.getWidth(); i++) {
			for (int j = 0; j < bm.getHeight(); j++) {
				int color = bm.getPixel(i, j);
				int r = (color >> 16) & 0xff;
				int g = (color >> 8) & 0xff;
				int b = (color >> 0) & 0xff;
				int a = (color >> 24) & 0xff;
				r = r + (255 - r) * mk / 255;
				g = g + (255 - g) * mk / 255;
				b = b + (255 - b) * mk / 255;
				color = b | (g << 8) | (r << 16) | (a << 24);
				bm.setPixel(i, j, color);
			}
		}
		return bm;
	}

	Bitmap N2J_readBitmap(String path) {
		if (path.startsWith("assets://"))
			return N2J_readBitmapFromAssets(path.substring(9)); /* 从assets中读取位图 */
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (isSave) {
			bitmaparry.add(bitmap);
		}
		return bitmap;
	}

	/**
	 * Scales by sizeX/sizeY and rotates about (px, py), then moves by (x, y).
	 */
	public void N2J_drawBitmapMax(Canvas canvas, Bitmap bitmap, float x, float y, float px,
			float py, float sizeX, float sizeY, float angle, int col) {
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		// post* calls append, so the bitmap is first scaled, then rotated, both about (px, py),
		// and then moved.
		matrix.postScale(sizeX, sizeY, px, py);
		matrix.postRotate(angle, px, py);
		matrix.postTranslate(x, y);
		// A colour with non-zero RGB scales the R, G, B and alpha channels by its bytes over 255;
		// for example, 0xFF808080 roughly halves each colour channel, while an alpha byte of 0
		// multiplies alpha by 0.
		if (col != 0 && (col & 0x00ffffff) != 0) {
			float[] array = { ((col >> 16) & 0xff) / 255.0f, 0, 0, 0, 0, 0, ((col >> 8) & 0xff) / 255.0f, 0, 0, 0, 0, 0,
					((col >> 0) & 0xff) / 255.0f, 0, 0, 0, 0, 0, ((col >> 24) & 0xff) / 255.0f, 0 };
			ColorMatrix cm = new ColorMatrix(array);
			paint.setColorFilter(new ColorMatrixColorFilter(cm));
		} else if ((col & 0xff000000) != 0) {
			paint.setAlpha(((col >> 24) & 0xff));
		}
		canvas.drawBitmap(bitmap, matrix, paint);
	}

	Bitmap N2J_readBitmapFromAssets(String path) { /* 从assets中读取位图 */
		// When EmuPath.RUN_NAME is set, the image is read from an "assets" folder next to that
		// file on disk through N2J_readBitmap, which does its own tracking; for "/x/y/run" and
		// "a.png" the path is "/x/y/assets/a.png".
		if (EmuPath.RUN_NAME != null) {
			File file = new File(EmuPath.RUN_NAME);
			String env = file.getParent();
			String strPath = env + File.separator + "assets" + File.separator + path;
			return N2J_readBitmap(strPath);
		}

		Bitmap bitmap = XL.getImageFromAssetsFile(context, path);
		if (isSave) {
			bitmaparry.add(bitmap);
		}
		return bitmap;
	}

	Bitmap N2J_clipBitmap(Bitmap src, int x, int y, int w, int h) {
		// createBitmap with a region throws IllegalArgumentException if x, y, w and h fall outside
		// the source.
		Bitmap biSrc = src.copy(Bitmap.Config.ARGB_8888, true);
		Bitmap dstbmp = Bitmap.createBitmap(biSrc, x, y, w, h);
		if (isSave) {
			bitmaparry.add(dstbmp);
		}
		return dstbmp;
	}

	void N2J_drawBitmap(Canvas canvas, Bitmap bitmap, int x, int y) {
		canvas.drawBitmap(bitmap, x, y, paint);
	}

	/**
	 * Copies a w by h area from (sx, sy) of the bitmap to (x, y) at the same size.
	 */
	void N2J_drawBitmapFlip(Canvas canvas, Bitmap bitmap, int x, int y, int w, int h, int sx, int sy) {
		Rect r = new Rect(x, y, x + w, y + h);
		canvas.drawBitmap(bitmap, new Rect(sx, sy, sx + w, sy + h), r, paint);
	}

	void N2J_drawBitmapEx(Canvas canvas, Bitmap bitmap, int mx, int my, int mw, int mh, int x, int y, int w, int h,
			Paint paint) {
		// The rectangle (x, y, w, h) is the source area and (mx, my, mw, mh) is the destination,
		// so the area is scaled when the sizes differ.
		canvas.drawBitmap(bitmap, new Rect(x, y, x + w, y + h), new Rect(mx, my, mx + mw, my + mh), paint);
	}

	void N2J_drawBitmapExc(Canvas canvas, Bitmap bitmap, int nx, int ny, int sw, int sh, int x, int y, int w, int h,
			float vx, float vy, float angle, int alpha) {
		// Rotates about (nx, ny) and draws with the top-left at (nx - vx, ny - vy), so the point
		// (vx, vy) of the drawn image lands on the pivot; save and restore keep the rotation from
		// reaching later draws.
		canvas.save();
		canvas.rotate(angle, nx, ny);
		Paint pp = new Paint();
		pp.setAlpha(alpha);
		N2J_drawBitmapEx(canvas, bitmap, (int) (nx - vx), (int) (ny - vy), sw, sh, x, y, w, h, pp);
		canvas.restore();
	}

	void N2J_drawBitmapExc_old(Canvas canvas, Bitmap bitmap, int nx, int ny, int sw, int sh, int x, int y, int w, int h,
			float vx, float vy, float angle, int alpha) {
		canvas.save();
		canvas.rotate(angle, nx + vx, ny + vy);
		Paint pp = new Paint();
		pp.setAlpha(alpha);
		N2J_drawBitmapEx(canvas, bitmap, nx, ny, sw, sh, x, y, w, h, pp);
		canvas.restore();
	}

	public static void drawBitmap(Canvas canvas, Bitmap bitmap, float nx, float ny, float ox, float oy, float scalf,
			int trans, float angle, int alpha, int col) {

		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		// setScale resets the matrix: trans 1 mirrors horizontally and 2 vertically about (nx,
		// ny), and any other value draws unflipped before the uniform scale, the rotation and the
		// move by (ox, oy).
		if (trans == 1) {
			matrix.setScale(-1, 1, nx, ny);
		}
		if (trans == 2) {
			matrix.setScale(1, -1, nx, ny);
		}
		matrix.postScale(scalf, scalf, nx, ny);
		matrix.postRotate(angle, nx, ny);
		matrix.postTranslate(ox, oy);
		// Unlike N2J_drawBitmapMax, alpha always comes from the alpha argument, and the top byte
		// of col is ignored.
		if (col != 0) {
			float[] array = { ((col >> 16) & 0xff) / 255.0f, 0, 0, 0, 0, 0, ((col >> 8) & 0xff) / 255.0f, 0, 0, 0, 0, 0,
					((col >> 0) & 0xff) / 255.0f, 0, 0, 0, 0, 0, alpha / 255.0f, 0 };
			ColorMatrix cm = new ColorMatrix(array);
			paint.setColorFilter(new ColorMatrixColorFilter(cm));
		} else {
			paint.setAlpha(alpha);
		}
		canvas.drawBitmap(bitmap, matrix, paint);

	}

	void N2J_drawBitmapAlpha(Canvas canvas, Bitmap bitmap, int x, int y, int alpha) {
		// paint_alpha is shared, so the alpha must be set on every call.
		paint_alpha.setAlpha(alpha);
		canvas.drawBitmap(bitmap, x, y, paint_alpha);
	}

	void N2J_drawBitmapRotate(Canvas canvas, Bitmap bitmap, int x, int y, int midX, int midY, int angle, int alpha) {
		canvas.save();
		canvas.rotate(angle, x, y);
		paint_alpha.setAlpha(alpha);
		canvas.drawBitmap(bitmap, x - midX, y - midY, paint_alpha);
		canvas.restore();
	}

	void N2J_drawRect(Canvas canvas, int x, int y, int w, int h, int col) {
		paint_color.setColor(col);
		canvas.drawRect(new Rect(x, y, x + w, y + h), paint_color);
	}

	void N2J_drawCir(Canvas canvas, int x, int y, int r, int col) {
		paint_color.setColor(col);
		canvas.drawCircle(x, y, r, paint_color);
	}

	/**
	 * Returns -1 for null; while tracking, a bitmap missing from bitmaparry is only logged and is
	 * still recycled.
	 */
	int N2J_bitmapFree(Bitmap bitmap) {
		if (bitmap == null)
			return -1;
		if (isSave) {
			if (!bitmaparry.remove(bitmap)) {
				Log.e("an_bitmap", "bitmap删除失败");
			}
		}
		bitmap.recycle();
		return 0;
	}

	/**
	 * Returns 0 on success and -1 for a failed compress, an unknown attribute or a path that
	 * cannot be opened; PNG is lossless, so quality has no effect for it.
	 */
	int N2J_saveBitmap(Bitmap bitmap, String path, int attribute, int quality) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(path);
			switch (attribute) {
			case _JPG:
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
					return 0;
				}
				break;
			case _PNG:
				if (bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos)) {
					return 0;
				}
				break;
			case _BMP565:
				// The 16-bit BMP writer gets the path itself rather than the stream opened above;
				// that stream is still closed in finally.
				XL.save_bmp16(path, bitmap);
				return 0;
			default:
				break;
			}
		} catch (FileNotFoundException e) {
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
		return -1;
	}

	/**
	 * Bitmaps counted as live while isSave is true; Vector makes add and remove synchronized.
	 */
	Vector<Bitmap> bitmaparry = new Vector<Bitmap>();

	int N2J_getPix(Bitmap bitmap, int x, int y) {
		return bitmap.getPixel(x, y);
	}

	int N2J_setPix(Bitmap bitmap, int x, int y, int pix) {
		bitmap.setPixel(x, y, pix);
		return 0;
	}

}
