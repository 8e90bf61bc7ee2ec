/*
 * Opens the photo selector for one certificate image, first clearing the earlier selection held in
 * the static ImageAdapter.selectedPaths.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

import com.syroto.hobbysocial.photoutil.ImageAdapter;
import com.syroto.hobbysocial.photoutil.PictureGalleryActivity;

/**
 * 我的学历认证 -> 选择图片点击事件
 */
class PhotoSelectClickListener implements View.OnClickListener {

    PhotoSelectClickListener(ActivityMeAcademy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ImageAdapter.selectedPaths != null) {
            ImageAdapter.selectedPaths.clear();
        }
        // maxCount is static, so this limit of one picture stays in force for the gallery until
        // other code changes it.
        PictureGalleryActivity.maxCount = 1;
        Intent intent = ActivityPhotoSelector.createIntent(activity.context, 0);
        // Request code 1 identifies this selection in the activity's result handling.
        activity.startActivityForResult(intent, 1);
    }

    final ActivityMeAcademy activity;

}
