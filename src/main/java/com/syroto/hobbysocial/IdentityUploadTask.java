/*
 * Uploads one identity picture: the path at index picUploaded in picPaths is posted as a jpg file
 * part named "file", with listeners that count the upload or report failure. With picTotal 0
 * nothing is sent and 513 is posted at once.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.UploadCertImg;
import com.syroto.hobbysocial.model.v4.UploadCertImgRequest;
import com.syroto.hobbysocial.network.API;

import java.io.File;

class IdentityUploadTask implements Runnable {
    final ActivityMeIdentity activity;
    IdentityUploadTask(ActivityMeIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.picTotal == 0) {
            activity.handler.sendEmptyMessage(513);
        } else {
            // 上传当前序号对应的图片
            try {
                // picUploaded doubles as the index of the picture to send. A run after one
                // successful upload sends picPaths.get(1).
                File file = new File(activity.picPaths.get(activity.picUploaded));
                API.post(
                        UploadCertImgRequest.create("1", "jpg", true),
                        UploadCertImg.class,
                        "file",
                        file,
                        new IdentityUploadSuccessListener(this),
                        new IdentityUploadErrorListener(this)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
