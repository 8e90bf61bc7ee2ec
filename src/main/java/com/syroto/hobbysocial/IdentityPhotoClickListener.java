/*
 * Opens the photo selector for one identity picture. It clears previously chosen paths in the
 * gallery adapter, caps the gallery at one pick and starts the selector with request code 1.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

import com.syroto.hobbysocial.photoutil.ImageAdapter;
import com.syroto.hobbysocial.photoutil.PictureGalleryActivity;

class IdentityPhotoClickListener implements View.OnClickListener {
    final ActivityMeIdentity activity;
    IdentityPhotoClickListener(ActivityMeIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 清空之前选择过的照片
        if (ImageAdapter.selectedPaths != null) {
            ImageAdapter.selectedPaths.clear();
        }
        // maxCount is static, so it stays 1 for any later gallery launch until something reassigns
        // it.
        PictureGalleryActivity.maxCount = 1;
        Intent intent = ActivityPhotoSelector.createIntent(
                activity.context, 0
        );
        activity.startActivityForResult(intent, 1);
    }
}
