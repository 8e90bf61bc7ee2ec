/*
 * Restores full window opacity when the folder popup closes, undoing the 0.3 alpha dimming that
 * ShowFolderClickListener applies before showing it.
 */
package com.syroto.hobbysocial.photoutil;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final PictureGalleryActivity activity;

	PopupDismissListener(PictureGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
	}
}
