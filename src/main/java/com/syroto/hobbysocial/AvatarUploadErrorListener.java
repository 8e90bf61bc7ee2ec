/*
 * When the avatar upload fails, closes the loading dialog, deletes the local photo file at the
 * activity's photo URI and reports the failure with a toast.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.photo.PhotoResultHandler;
import com.syroto.hobbysocial.util.DialogUtil;

/**
 * 我的基本资料 -> 上传头像失败的回调
 */
class AvatarUploadErrorListener extends API.ErrorListener {

    AvatarUploadErrorListener(ActivityMeBasicInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        activity.loadingDialog.dismiss();
        // The success listener deletes the same file, so it is removed whichever way the upload
        // ends.
        PhotoResultHandler.deletePhotoFile(activity.photoUri);
        DialogUtil.shortToast("上传头像失败");
    }

    final ActivityMeBasicInfo activity;

}
