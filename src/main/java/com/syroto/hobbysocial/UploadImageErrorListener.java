/*
 * When an image upload fails, sends code 514 to the academy activity's handler, reaching the
 * activity through the runnable that started the upload.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;

/**
 * 我的学历认证 -> 上传学历认证图片请求失败回调
 */
class UploadImageErrorListener extends API.ErrorListener {

    UploadImageErrorListener(UploadImagesRunnable runnable) {
        this.uploadImagesRunnable = runnable;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // 514: 提交失败
        uploadImagesRunnable.activity.handler.sendEmptyMessage(514);
    }

    final UploadImagesRunnable uploadImagesRunnable;

}
