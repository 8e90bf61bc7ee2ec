/*
 * Photo helpers on external storage: createImageFile makes an empty .jpg in a directory below the
 * storage root, compressImage re-encodes a bitmap as JPEG into an existing file, and clearDir
 * deletes a directory's direct files and then the directory itself.
 */
package com.syroto.hobbysocial.photoutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import com.syroto.hobbysocial.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class PhotoFileUtil {
	private static String IMAGE_SUFFIX = ".jpg";

	/**
	 * @param prefixPath
	 *            路径前缀
	 */
	public static File createImageFile(String prefixPath) {
		File reFile = null;
		Date date = new Date();
		File sdCard = Environment.getExternalStorageDirectory();
		if (null != sdCard) {
			try {
				if (sdCard.isDirectory()) {
					// The prefix is appended as a string, so it needs a leading separator, e.g.
					// "/tmp" gives "<root>/tmp".
					File writeDir = new File(sdCard + prefixPath);
					if (!writeDir.exists()) {
						if (!writeDir.mkdirs()) {
							return reFile;
						}
					}
					// Named by the current millisecond count; a file that already has that name is
					// returned as is.
					String fileName = date.getTime() + "";
					File file = new File(writeDir, fileName + IMAGE_SUFFIX);
					if (!file.exists()) {
						if (!file.createNewFile()) {
							return reFile;
						}
					}
					reFile = file;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return reFile;
	}

	public static boolean compressImage(File oldFile, File newFile, int width, int height, int retio) {
		// The target must already exist, e.g. one made by createImageFile.
		if (null == oldFile || !oldFile.exists() || null == newFile || !newFile.exists()) {
			return false;
		}
		String oldPicturePath = oldFile.getAbsolutePath();
		Bitmap bitmap = null;
		Bitmap bit2 = null;
		boolean reBool = false;
		try {
			bitmap = BitmapFactory.decodeFile(oldPicturePath);
			if (null == bitmap) {
				return reBool;
			}
			int bWidth = bitmap.getWidth();
			int bHeight = bitmap.getHeight();

			int fWidth = 1280;

			int max = bWidth > bHeight ? bWidth : bHeight;

			// Scaling happens only when the longest side is over 1280, e.g. 4000x3000 uses scale
			// 0.32 and becomes 1280x960; smaller images are encoded at their own size.
			if (max > fWidth) {
				float scale = fWidth * 1.0f / max * 1.0f;
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				bit2 = Bitmap.createBitmap(bitmap, 0, 0, bWidth, bHeight, matrix, true);
			} else {
				bit2 = bitmap;
			}

			FileOutputStream fos = new FileOutputStream(newFile);
			// retio is the JPEG quality; true is returned only when compress succeeds, even if
			// flush or close then fails.
			if (bit2.compress(Bitmap.CompressFormat.JPEG, retio, fos)) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				reBool = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			// Without scaling bit2 is the same bitmap, and the isRecycled check stops a second
			// recycle.
			if (null != bitmap && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			if (null != bit2 && !bit2.isRecycled()) {
				bit2.recycle();
			}
			System.gc();
		}
		return reBool;
	}

	public static boolean clearDir(String prefixPath) {
		boolean ret = false;
		File sdCard = Environment.getExternalStorageDirectory();
		if (null != sdCard && sdCard.isDirectory()) {
			File writeDir = new File(sdCard + prefixPath);
			if (writeDir.isFile()) {
				return writeDir.delete();
			} else {
				File[] files = writeDir.listFiles();
				// Deletion is not recursive and stops at the first failed file, returning false
				// and keeping the directory.
				if (null != files && files.length != 0) {
					for (int i = 0; i < files.length; i++) {
						if (!files[i].delete()) {
							return ret;
						}
					}
					return writeDir.delete();
				} else {
					ret = writeDir.delete();
				}
			}
		} else {
			LogUtil.w("Trying to clear temp file but it does not exist.");
		}
		return ret;
	}

}
