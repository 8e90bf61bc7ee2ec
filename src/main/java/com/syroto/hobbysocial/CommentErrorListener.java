/*
 * Reports a failed API call from the comment screen as a short toast, using the server's error
 * text when it has any.
 */
package com.syroto.hobbysocial;

import android.text.TextUtils;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class CommentErrorListener extends API.ErrorListener {
	
	final ActivityComment activity;
	
	CommentErrorListener(ActivityComment activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(APIError error) {
		// TextUtils.isEmpty treats null and "" alike; either would give a blank toast, so the
		// error's toString() is shown instead.
		if (!TextUtils.isEmpty(error.getErrorStr()))
			DialogUtil.shortToast(error.getErrorStr());
		else {
			DialogUtil.shortToast(error.toString());
		}
	}

}
