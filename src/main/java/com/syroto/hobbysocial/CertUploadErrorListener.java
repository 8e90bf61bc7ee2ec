/*
 * Turns a failed certificate-image upload into message 1026 on the activity's upload handler. The
 * handler reports the failure and clears temporary files, and uploadedCount is not advanced.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;

class CertUploadErrorListener extends API.ErrorListener {

    final CertUploadRunnable uploader;

    CertUploadErrorListener(CertUploadRunnable uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onErrorResponse(APIError error) {
        uploader.activity.uploadHandler.sendEmptyMessage(1026);
    }
}
