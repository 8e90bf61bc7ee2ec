/*
 * On a failed friend circle request, re-enables the list that FriendCircleAdapter.load disabled
 * and passes the error code to the adapter's error handling.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;

class FriendCircleErrorListener extends API.ErrorListener{

	final FriendCircleActivity activity;

	FriendCircleErrorListener(FriendCircleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(APIError error) {
		activity.listView.setEnable(true);
		activity.adapter.notifyError(error.getErrorCode());
	}

}
