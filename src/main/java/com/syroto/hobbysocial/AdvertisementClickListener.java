/*
 * Leaves the advertisement screen for the main screen when clicked, passing the activity's
 * hasCookie flag as an extra.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

class AdvertisementClickListener implements View.OnClickListener{

	final AdvertisementActivity activity;

	AdvertisementClickListener(AdvertisementActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity,MainActivity.class);
		intent.putExtra(MainActivity.hasCookieExtra, activity.hasCookie);
		activity.startActivity(intent);
		// finish() takes the advertisement screen off the back stack, so Back from the main screen
		// does not return to it.
		activity.finish();
	}    	
}
