/*
 * On a failed picture upload, posts 514 so the handler shows the failure toast, dismisses the
 * progress dialog and clears the temporary directory.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;

class IdentityUploadErrorListener extends API.ErrorListener {
    final IdentityUploadTask task;
    IdentityUploadErrorListener(IdentityUploadTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(APIError error) {
        task.activity.handler.sendEmptyMessage(514);
    }
}
