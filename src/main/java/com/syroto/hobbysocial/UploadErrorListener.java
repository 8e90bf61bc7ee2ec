/*
 * Error callback for a picture upload. It toasts the server's error text, or the error object's
 * own string when that text is empty. It then closes the progress dialog, clears the publishing
 * flag and re-enables the right button so the user can retry.
 */
package com.syroto.hobbysocial;

import android.text.TextUtils;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class UploadErrorListener extends API.ErrorListener {
    final ActivityPublishPhoto photo;

    UploadErrorListener(ActivityPublishPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onErrorResponse(APIError error) {
        if (TextUtils.isEmpty(error.getErrorStr())) {
            DialogUtil.shortToast(error.toString());
        } else {
            DialogUtil.shortToast(error.getErrorStr());
        }
        photo.progressDialog.dismiss();
        photo.publishing = false;
        photo.setRightButtonEnabled(true);
    }
}
