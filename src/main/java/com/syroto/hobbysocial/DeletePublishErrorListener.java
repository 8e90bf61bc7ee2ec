/*
 * When a request to delete one of the user's published items fails, shows a fixed delete-failed
 * toast; the APIError details are not shown.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class DeletePublishErrorListener extends API.ErrorListener {
	
	final ActivityMeShowLife activity;
	
	DeletePublishErrorListener(ActivityMeShowLife activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(APIError error) {
		DialogUtil.shortToast(activity.getResources().getString(
				R.string.me_show_life_delete_fail));
	}

}
