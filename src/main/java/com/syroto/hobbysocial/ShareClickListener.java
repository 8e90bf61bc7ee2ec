/*
 * Click listener that holds a reference to the share activity that created it.
 */
package com.syroto.hobbysocial;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	
	final ActivityMeShare activity;
	
	ShareClickListener(ActivityMeShare activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
	}

	
}
