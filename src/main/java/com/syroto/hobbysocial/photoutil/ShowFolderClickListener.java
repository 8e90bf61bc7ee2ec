/*
 * Shows the folder popup below anchorLayout with the file-selection animation and dims the
 * activity window to 0.3 alpha, which PopupDismissListener restores. folderPopup exists only after
 * the scan's refresh has run.
 */
package com.syroto.hobbysocial.photoutil;

import android.view.View;
import android.view.WindowManager;

import com.syroto.hobbysocial.R;

class ShowFolderClickListener implements View.OnClickListener {
	final PictureGalleryActivity activity;

	ShowFolderClickListener(PictureGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.folderPopup.setAnimationStyle(R.style.popup_select_file);
		activity.folderPopup.showAsDropDown(activity.anchorLayout, 0, 0);
		WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
		layoutParams.alpha = 0.3f;
		activity.getWindow().setAttributes(layoutParams);
	}
}
