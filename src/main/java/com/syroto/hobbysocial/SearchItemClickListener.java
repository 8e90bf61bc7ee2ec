/*
 * Opens the friend detail screen for a tapped search result, passing its uid as an int extra under
 * INPUT_EXTRA_UID.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.context, ActivityDetailFriend.class);
		// SearchResponseListener builds uid from an int, so parsing it back gives the original id.
		intent.putExtra("INPUT_EXTRA_UID",
				Integer.parseInt(activity.friendAdapter.getItem(position).uid));
		activity.startActivity(intent);
	}
	
	final ActivityMeSearchFriend activity;
	
	SearchItemClickListener(ActivityMeSearchFriend activity) {
		this.activity = activity;
	}
	
}
