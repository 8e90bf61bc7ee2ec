package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syroto.hobbysocial.util.LogUtil;

/**
 * Failed searches are logged, and the list shows its error state and is enabled again.
 */
class SearchErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.e(error.getMessage());
		activity.friendListView.setEnable(true);
		activity.friendAdapter.notifyError(null);
	}
	
	final ActivityMeSearchFriend activity;
	
	SearchErrorListener(ActivityMeSearchFriend activity) {
		this.activity = activity;
	}

	
}
