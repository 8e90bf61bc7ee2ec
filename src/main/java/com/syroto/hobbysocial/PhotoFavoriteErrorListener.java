/*
 * On a failed favorite request the photo page's right button is enabled again and the error is
 * toasted.
 */
package com.syroto.hobbysocial;

import android.text.TextUtils;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class PhotoFavoriteErrorListener extends API.ErrorListener {
	PhotoFavoriteErrorListener(PhotoDetailActivity photoDetailActivity)
	{
		activity = photoDetailActivity;
	}
	final PhotoDetailActivity activity;
	@Override
	public void onErrorResponse(APIError error)
	{
		activity.setRightButtonEnabled(true);
	    // An empty or null error string falls back to error.toString() for the toast.
	    if (TextUtils.isEmpty(error.getErrorStr()))
	    	DialogUtil.shortToast(error.toString());
	    else
	    	DialogUtil.shortToast(error.getErrorStr());
	  }
}
