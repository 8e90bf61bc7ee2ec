/*
 * On a failed like request, re-enables and deselects the like view, undoing what LikeClickListener
 * set; no message is shown.
 */
package com.syroto.hobbysocial.fragment;

import com.syroto.hobbysocial.network.API.ErrorListener;
import com.syroto.hobbysocial.network.APIError;

class LikeErrorListener extends ErrorListener {

	LikeClickListener listener;

	LikeErrorListener(LikeClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onErrorResponse(APIError error) {
		listener.fragment.mLikes.setEnabled(true);
		listener.fragment.mLikes.setSelected(false);

	}
}
