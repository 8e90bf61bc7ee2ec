/*
 * Reports a failed picture-detail request with a short toast, preferring the server's error string
 * and falling back to the error's toString when that string is null.
 */
package com.syroto.hobbysocial.fragment;

import com.syroto.hobbysocial.network.API.ErrorListener;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class DetailErrorListener extends ErrorListener {

	PhotoDetailFragment fragment;

	DetailErrorListener(PhotoDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(APIError error) {
		if (error.getErrorStr() == null) {
			DialogUtil.shortToast(error.toString());
		} else {
			DialogUtil.shortToast(error.getErrorStr());
		}
	}
}
