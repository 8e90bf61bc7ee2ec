/*
 * Shows the server's error text when a photo-detail request fails. No screen is opened, so the
 * user stays on the current photo.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class PhotoDetailErrorListener extends API.ErrorListener {

    final ActivityMePhotoDetail activity;

    PhotoDetailErrorListener(ActivityMePhotoDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        DialogUtil.shortToast(error.getErrorStr());
    }
}
