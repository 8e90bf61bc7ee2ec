/*
 * Rebuilds the grid from all scanned images through showImages, replacing any folder adapter.
 */
package com.syroto.hobbysocial.photoutil;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final PictureGalleryActivity activity;

	ReloadClickListener(PictureGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showImages();
	}
}
