/*
 * Hides the avatar chooser and starts the capture intent built for the image URI held in the
 * activity's photo options.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

import com.syroto.hobbysocial.photo.PhotoResultHandler;

/**
 * 拍照按钮 点击监听器
 */
class AvatarCaptureClickListener implements View.OnClickListener {

    AvatarCaptureClickListener(ActivityMeAvatar activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rootView.setVisibility(View.GONE);
        Intent intent = PhotoResultHandler.buildCaptureIntent(activity.photoOptions.imageUri);
        // Request code 128 is what the activity's result handling sees for this capture.
        activity.startActivityForResult(intent, 128);
    }

    final ActivityMeAvatar activity;

}
