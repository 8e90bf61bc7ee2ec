/*
 * Records a successful certificate image upload: the returned id is added to the activity's upload
 * ids, the upload counter moves on, and code 513 lets the handler decide whether to submit.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.UploadCertImg;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.LogUtil;

/**
 * 我的学历认证 -> 上传学历认证图片请求成功后的回调
 */
class UploadImageSuccessListener extends API.SuccessListener<UploadCertImg> {

    UploadImageSuccessListener(UploadImagesRunnable runnable) {
        this.uploadImagesRunnable = runnable;
    }

    @Override
    public void onResponse(UploadCertImg response) {
        handleUpload(response);
    }

    public void handleUpload(UploadCertImg result) {
        ActivityMeAcademy activity = uploadImagesRunnable.activity;
        activity.uploadIds.add(Integer.parseInt(result.id));
        LogUtil.d("返回的图片id : " + result.id + " --- 返回的图片URL : " + result.value);
        // The counter is raised before 513 is sent because the handler compares it with the number
        // of paths.
        activity.uploadIndex++;
        // 513: 图片上传成功
        activity.handler.sendEmptyMessage(513);
    }

    final UploadImagesRunnable uploadImagesRunnable;

}
