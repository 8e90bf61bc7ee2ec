/*
 * Starts picking a single certification photo. The shared selection in ImageAdapter.selectedPaths
 * is emptied so earlier choices don't carry over, and PictureGalleryActivity.maxCount is set to 1.
 * The selector is started with request code 1, whose result comes back through the activity's
 * onActivityResult.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

import com.syroto.hobbysocial.photoutil.ImageAdapter;
import com.syroto.hobbysocial.photoutil.PictureGalleryActivity;

class ProfAuthPickClickListener implements View.OnClickListener {

    final ActivityMeProfAuth activity;

    ProfAuthPickClickListener(ActivityMeProfAuth activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 每次点增加图片都要清除之前的图片
        if (null != ImageAdapter.selectedPaths) {
            ImageAdapter.selectedPaths.clear();
        }

        PictureGalleryActivity.maxCount = 1;
        Intent intent = ActivityPhotoSelector.createIntent(activity.context,
            0);
        activity.startActivityForResult(intent, 1);
    }
}
