/*
 * Click handler that turns the preview screen's current picture list into the shared selection and
 * closes the screen with an OK result.
 */
package com.syroto.hobbysocial;

import android.app.Activity;
import android.view.View;

import com.syroto.hobbysocial.photoutil.ImageAdapter;

import java.util.ArrayList;

class ConfirmSelectionClickListener implements View.OnClickListener {
    final ActivityPublishPictureView activity;

    ConfirmSelectionClickListener(ActivityPublishPictureView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ImageAdapter.selectedPaths != null) {
            // The old list is emptied first, which also empties it for anyone still holding that
            // object. A new copy then replaces it, so later edits to picturePaths don't change the
            // selection.
            ImageAdapter.selectedPaths.clear();
        }
        ImageAdapter.selectedPaths = new ArrayList<>(activity.picturePaths);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
