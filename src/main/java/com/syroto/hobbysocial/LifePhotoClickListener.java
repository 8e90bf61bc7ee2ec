/*
 * Opens the photo detail screen for a tapped life-photo row, passing the fixed type "3" and the
 * row's lifephoto_id as extras.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LifePhotoClickListener implements AdapterView.OnItemClickListener {
	
	final ActivityMeShowLife activity;
	
	LifePhotoClickListener(ActivityMeShowLife activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.context, PhotoDetailActivity.class);
		intent.putExtra("EXTRA_PHOTO_TYPE", "3");
		// lifephoto_id is an int parsed from the server's id by LifePhotosSuccessListener.
		intent.putExtra("EXTRA_ITEM_ID", activity.adapter.getItem(position).lifephoto_id);
		activity.startActivity(intent);
	}

}
