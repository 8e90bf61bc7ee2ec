/*
 * Records a finished certificate upload: the returned id is parsed to an int and added to
 * pictureIds, uploadedCount moves to the next image, and message 1025 tells the handler to
 * continue. A non-numeric id throws before the count advances.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.UploadCertImg;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.LogUtil;

class CertUploadSuccessListener extends API.SuccessListener<UploadCertImg> {

    final CertUploadRunnable uploader;

    CertUploadSuccessListener(CertUploadRunnable uploader) {
        this.uploader = uploader;
    }

    void onUploaded(UploadCertImg uploadCertImg) {
        uploader.activity.pictureIds.add(Integer.parseInt(uploadCertImg.id));
        LogUtil.d("返回的图片id : " + uploadCertImg.id + " --- " + "返回的图片URL : " + uploadCertImg.value);
        uploader.activity.uploadedCount++;
        uploader.activity.uploadHandler.sendEmptyMessage(1025);
    }

    @Override
    public void onResponse(UploadCertImg response) {
        onUploaded(response);
    }
}
