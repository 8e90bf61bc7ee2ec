/*
 * Copies a downloaded image into a newly created image file, tells the user which directory holds
 * it, and registers it with the media store so gallery apps can list it; a failed copy only shows
 * a failure toast.
 */
package com.syroto.hobbysocial.fragment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;

import com.syroto.hobbysocial.network.API.SuccessListener;
import com.syroto.hobbysocial.photoutil.PhotoFileUtil;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FileUtils;

import java.io.File;

class DownloadSuccessListener extends SuccessListener<File> {

	DownloadClickListener listener;

	DownloadSuccessListener(DownloadClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onResponse(File originFile) {
		File soutceFile = PhotoFileUtil.createImageFile("/QuuYoo");
		if (FileUtils.copyFile(originFile, soutceFile)) {

			String srcPath = soutceFile.getAbsolutePath();
			// Cuts off the file name so the toast names only the directory, e.g. "/a/b/c.jpg"
			// becomes "/a/b".
			srcPath = srcPath.substring(0, srcPath.lastIndexOf("/"));
			DialogUtil.shortToast("图片已保存至" + srcPath + "/目录");

			String string = soutceFile.getName();
			// The media-store title is the file name without its extension: "c.jpg" gives "c".
			int index = string.lastIndexOf(".");
			String title = string.substring(0, index);
			// Copy and toast have already happened; without an attached activity there is no
			// content resolver, so only the media-store entry is skipped.
			if (listener.fragment.getActivity() == null) {
				return;
			}
			ContentResolver cr = listener.fragment.getActivity()
					.getContentResolver();

			// register the saved image with the media store
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, title);
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			values.put(MediaStore.Images.Media.DATA, soutceFile.getPath());
			cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		} else {
			DialogUtil.shortToast("图片保存失败");
		}
	}

}
