/*
 * Click handler that closes the picture preview screen with a canceled result, so the screen that
 * started it gets no new selection.
 */
package com.syroto.hobbysocial;

import android.app.Activity;
import android.view.View;

class CancelSelectionClickListener implements View.OnClickListener {
    final ActivityPublishPictureView activity;

    CancelSelectionClickListener(ActivityPublishPictureView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
