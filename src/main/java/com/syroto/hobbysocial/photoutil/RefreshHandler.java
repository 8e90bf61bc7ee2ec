/*
 * Runs the post-scan refresh on the thread that created the activity: it fills the grid first,
 * then builds the folder popup from the scanned folders.
 */
package com.syroto.hobbysocial.photoutil;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final PictureGalleryActivity activity;

	RefreshHandler(PictureGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.showImages();
		activity.initFolderPopup();
	}
}
