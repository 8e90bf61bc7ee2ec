/*
 * Scans the media store on a background thread and fills the activity's shared lists: each jpg,
 * png or jpeg row's path goes into allImages, and each new parent folder becomes an ImageFolder
 * counted from its files on disk. It also sums totalCount, takes the folder with the most images
 * as currentDir, then signals the activity's handler to refresh the screen.
 */
package com.syroto.hobbysocial.photoutil;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.util.Log;

import java.io.File;

class MediaScanRunnable implements Runnable {
	final PictureGalleryActivity activity;

	MediaScanRunnable(PictureGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Uri mImageUri = Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = activity.getContentResolver();

		// Sorted by DATE_MODIFIED ascending, so reading from the last row backwards visits the
		// newest images first and each folder's cover is its newest image.
		Cursor mCursor = mContentResolver.query(mImageUri, null, Media.MIME_TYPE + "=? or " + Media.MIME_TYPE + "=? or "
				+ Media.MIME_TYPE + "=?", new String[] { "image/jpg", "image/png", "image/jpeg" },
				Media.DATE_MODIFIED);
		Log.e("TAG", mCursor.getCount() + "");
		if (activity.allImages != null) {
			activity.allImages.clear();
		}
		if (mCursor.moveToLast()) {
			String firstImage = null;
			do {
				// 获取图片的路径
				String path = mCursor.getString(mCursor.getColumnIndex(Media.DATA));
				// 记录所有图片路径
				activity.allImages.add(path);
				Log.e("TAG", path);
				if (firstImage == null)
					firstImage = path;
				// 获取父文件夹路径

				File parentDir = new File(path).getParentFile();
				if (parentDir == null) {
					continue;
				}
				String parentPath = parentDir.getAbsolutePath();
				if (activity.scannedDirs.contains(parentPath)) {
					continue;
				}
				activity.scannedDirs.add(parentPath);

				ImageFolder folder = new ImageFolder();
				folder.setPath(parentPath);
				folder.setCoverPath(path);

				// Counts files on disk that pass ImageFilenameFilter, which may differ from the
				// number of media rows for that folder.
				String[] picNames = parentDir.list(new ImageFilenameFilter(activity));
				if (picNames == null) {
					continue;
				}
				int picSize = picNames.length;
				activity.totalCount += picSize;

				folder.setCount(picSize);
				activity.folders.add(folder);

				// Strictly greater, so ties keep the earlier folder and a folder with zero images
				// never sets currentDir.
				if (picSize > activity.maxFolderCount) {
					activity.maxFolderCount = picSize;
					activity.currentDir = parentDir;
				}
			} while (mCursor.moveToPrevious());
		}
		mCursor.close();
		activity.scannedDirs = null;
		// 扫描完成，通知界面刷新
		activity.handler.sendEmptyMessage(0x110);

	}

}
