/*
 * Uploads the next certificate image, the path at uploadedCount in picPaths. With no images it
 * posts 1025 at once, so the handler goes straight to submitting the form. Otherwise the success
 * or error listener posts 1025 or 1026 after the request. An exception while building the request
 * is only printed, so no message reaches the handler.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.UploadCertImg;
import com.syroto.hobbysocial.model.v4.UploadCertImgRequest;
import com.syroto.hobbysocial.network.API;

import java.io.File;

class CertUploadRunnable implements Runnable {

    final ActivityMeProfAuth activity;

    CertUploadRunnable(ActivityMeProfAuth activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        if (activity.totalImages == 0) {
            // 上传完成
            activity.uploadHandler.sendEmptyMessage(1025);
        } else {
            // 上传图片
            try {
                File file = new File(activity.picPaths.get(activity.uploadedCount));
                API.post(UploadCertImgRequest.create("14", "jpg", true),
                    UploadCertImg.class, "file", file,
                    new CertUploadSuccessListener(this),
                    new CertUploadErrorListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
