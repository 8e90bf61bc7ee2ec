/*
 * On a failed push message request, re-enables the InformationActivity list and passes the error
 * code to its message adapter's error handling.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;

class PushMessageErrorListener extends API.ErrorListener{

	final InformationActivity activity;

	PushMessageErrorListener(InformationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(APIError error) {
		activity.listView.setEnable(true);
		activity.messageAdapter.notifyError(error.getErrorCode());
	}

}
