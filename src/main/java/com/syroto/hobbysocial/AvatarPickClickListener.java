/*
 * Hides the avatar chooser and starts a pick intent built from the activity's photo options.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

import com.syroto.hobbysocial.photo.PhotoResultHandler;

/**
 * 选择相册按钮 点击监听器
 */
class AvatarPickClickListener implements View.OnClickListener {

    AvatarPickClickListener(ActivityMeAvatar activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rootView.setVisibility(View.GONE);
        // The capture listener uses the same imageUri, so any file already at that location is
        // deleted before picking.
        PhotoResultHandler.deletePhotoFile(activity.photoOptions.imageUri);
        Intent intent = PhotoResultHandler.buildPickIntent(activity.photoOptions);
        // Request code 127 keeps a pick apart from a capture, which uses 128.
        activity.startActivityForResult(intent, 127);
    }

    final ActivityMeAvatar activity;

}
