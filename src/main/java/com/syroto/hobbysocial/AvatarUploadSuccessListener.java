/*
 * Finishes an avatar upload: when a file was given, the avatar URL returned by the server is saved
 * in the shared user state and shown in the basic-info avatar view. Either way the loading dialog
 * is closed and the local photo file at the activity's photo URI is deleted.
 */
package com.syroto.hobbysocial;

import android.graphics.Bitmap;

import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.model.v4.UploadAvatar;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.photo.PhotoResultHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 我的基本资料 -> 上传头像成功的回调
 */
class AvatarUploadSuccessListener extends API.SuccessListener<UploadAvatar> {

    AvatarUploadSuccessListener(ActivityMeBasicInfo activity, File file) {
        super();
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onResponse(UploadAvatar response) {
        handleAvatarUpload(response);
    }

    public void handleAvatarUpload(UploadAvatar uploadAvatar) {
        // With a null file the returned avatar is ignored and only the cleanup below runs.
        if (file != null) {
            String avatarUri = uploadAvatar.avatar;
            UserController.getInstance().setAvatar(avatarUri);
            // Options are built on each call: a loading drawable while fetching, the default head
            // on failure, memory and disk caching, and RGB_565 decoding.
            DisplayImageOptions normalAvatarOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.secondary_image_loading)
                    .showImageOnFail(R.drawable.avatar_default_head)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().displayImage(avatarUri, activity.avatarImage, normalAvatarOptions);
        }
        // Cleanup comes after the image request is queued and runs whether or not a file was
        // given.
        activity.loadingDialog.dismiss();
        PhotoResultHandler.deletePhotoFile(activity.photoUri);
    }

    final ActivityMeBasicInfo activity;
    final File file;

}
