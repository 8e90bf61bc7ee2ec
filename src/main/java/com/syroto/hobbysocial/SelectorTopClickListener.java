package com.syroto.hobbysocial;

import android.view.View;

class SelectorTopClickListener implements View.OnClickListener {
	
	final ActivityPhotoSelector activity;
	
	SelectorTopClickListener(ActivityPhotoSelector activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The chooser is hidden before the camera flow starts.
		activity.rootView.setVisibility(View.GONE);
		
		activity.takePhoto();
	}

}
