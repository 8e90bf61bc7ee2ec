/*
 * Moves the photo screen's ViewPager to the page index fixed when this listener was created; a
 * listener built with 2 shows the third page.
 */
package com.syroto.hobbysocial;

import android.view.View;

public class PhotoPageClickListener implements android.view.View.OnClickListener {
	
	final ActivityMeShowPhoto activity;
	private int position = 0;

	public PhotoPageClickListener(ActivityMeShowPhoto activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(position);
	}

}
