/*
 * Success callback for one picture upload. It stores the returned id, counts the upload and
 * updates the progress dialog right in the callback. It then chains to the next step:
 * preparePicturePublish once every picture is up, otherwise uploadPicture for the next one.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.UploadPicture;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.LogUtil;

class UploadSuccessWithProgressListener extends API.SuccessListener {
    final ActivityPublishPhoto photo;

    UploadSuccessWithProgressListener(ActivityPublishPhoto photo) {
        this.photo = photo;
    }

    public void onUploaded(UploadPicture uploadPicture) {
        photo.inIds.add(Integer.parseInt(uploadPicture.id));
        LogUtil.d("返回的图片id：" + uploadPicture.id + " --- 返回的图片URL："
                + uploadPicture.url);
        photo.uploadIndex++;
        LogUtil.d("第" + Integer.toString(photo.uploadIndex) + "张图片上传成功");
        // Example: 3 of 4 uploaded gives 1.0f*3/4*100 = 75, shown with the text "3/4".
        photo.progressDialog
                .setProgress((int) (1.0f * photo.uploadIndex / photo.totalCount * 100));
        photo.progressDialog.setProgressText(Integer.toString(photo.uploadIndex) + "/"
                + Integer.toString(photo.totalCount));
        // The equality test depends on uploadIndex starting below totalCount and rising by exactly
        // one per success.
        if (photo.uploadIndex == photo.totalCount) {
            photo.preparePicturePublish();
        } else {
            photo.uploadPicture();
        }
    }

    @Override
    public void onResponse(Object response) {
        onUploaded((UploadPicture) response);
    }
}
