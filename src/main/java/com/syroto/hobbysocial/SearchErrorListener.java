package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syroto.hobbysocial.util.LogUtil;

/**
 * Failed searches are only logged.
 */
class SearchErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.e(error.getMessage());
	}
	
	final ActivityMeSearchFriend activity;
	
	SearchErrorListener(ActivityMeSearchFriend activity) {
		this.activity = activity;
	}

	
}
