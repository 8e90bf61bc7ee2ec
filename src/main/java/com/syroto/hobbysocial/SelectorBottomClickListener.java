package com.syroto.hobbysocial;

import android.view.View;

class SelectorBottomClickListener implements View.OnClickListener {
	
	final ActivityPhotoSelector activity;
	
	SelectorBottomClickListener(ActivityPhotoSelector activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The chooser is hidden before the gallery picker opens.
		activity.rootView.setVisibility(View.GONE);
		
		activity.pickFromGallery();
	}

}
