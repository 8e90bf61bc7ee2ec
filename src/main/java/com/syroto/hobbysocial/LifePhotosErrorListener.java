/*
 * When loading life photos fails, re-enables the pull list that LifePhotoAdapter.load disabled and
 * puts the adapter into its error state with the error code.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;

class LifePhotosErrorListener extends API.ErrorListener {
	
	final ActivityMeShowLife activity;
	
	LifePhotosErrorListener(ActivityMeShowLife activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(APIError error) {
		activity.pullListView.setEnable(true);
		activity.adapter.notifyError(error.getErrorCode());
	}

}
