/*
 * Shows a short toast when an image download fails, using the server's error string if present and
 * the error's toString otherwise; the stored click listener is never read.
 */
package com.syroto.hobbysocial.fragment;

import com.syroto.hobbysocial.network.API.ErrorListener;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class DownloadErrorListener extends ErrorListener {

	DownloadClickListener listener;

	DownloadErrorListener(DownloadClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onErrorResponse(APIError error) {
		if (error.getErrorStr() != null) {
			DialogUtil.shortToast(error.getErrorStr());
		} else {
			DialogUtil.shortToast(error.toString());
		}
	}
}
