/*
 * Success callback for one picture upload. It stores the returned server id in inIds and counts
 * the upload. The progress update and the choice of next step go to UploadProgressRunnable through
 * runOnUiThread.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.UploadPicture;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.LogUtil;

class UploadSuccessListener extends API.SuccessListener {
    final ActivityPublishPhoto photo;

    UploadSuccessListener(ActivityPublishPhoto photo) {
        this.photo = photo;
    }

    public void onUploaded(UploadPicture uploadPicture) {
        // The id arrives as a string; an id that is not a number throws NumberFormatException.
        photo.inIds.add(Integer.parseInt(uploadPicture.id));
        LogUtil.d("返回的图片id : " + uploadPicture.id + " --- 返回的图片URL : " + uploadPicture.url);
        // uploadIndex must be raised before the runnable reads it to decide between the next
        // upload and publishing.
        photo.uploadIndex++;
        LogUtil.d("第" + Integer.toString(photo.uploadIndex) + "张图片上传成功");
        photo.runOnUiThread(new UploadProgressRunnable(this));
    }

    @Override
    public void onResponse(Object response) {
        onUploaded((UploadPicture) response);
    }
}
