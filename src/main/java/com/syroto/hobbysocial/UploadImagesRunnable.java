/*
 * Uploads the certificate image at the activity's current upload index under the "file" field,
 * with callbacks that report through the activity's handler. When uploadTotal is zero it sends the
 * success code at once so the handler can go straight to submitting.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.UploadCertImg;
import com.syroto.hobbysocial.model.v4.UploadCertImgRequest;
import com.syroto.hobbysocial.network.API;

import java.io.File;

/**
 * 我的学历认证 -> 上传学历认证图片的 Runnable
 */
class UploadImagesRunnable implements Runnable {

    UploadImagesRunnable(ActivityMeAcademy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.uploadTotal == 0) {
            // 513: 图片上传成功
            activity.handler.sendEmptyMessage(513);
        } else {
            try {
                // Each run sends only the image at uploadIndex.
                File file = new File(activity.uploadPaths.get(activity.uploadIndex));
                API.post(UploadCertImgRequest.create("3", "jpg", true), UploadCertImg.class, "file", file, new UploadImageSuccessListener(this), new UploadImageErrorListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final ActivityMeAcademy activity;

}
