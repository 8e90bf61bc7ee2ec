/*
 * Opens the picture viewer for one listed photo. It passes that photo's position as
 * EXTRA_CURRENT_INDEX and starts the viewer for result with request code 2 on the adapter's
 * context, which must be an ActivityPublishPhoto.
 */
package com.syroto.hobbysocial.adapter;

import android.content.Intent;
import android.view.View;

import com.syroto.hobbysocial.ActivityPublishPhoto;
import com.syroto.hobbysocial.ActivityPublishPictureView;

class PhotoPreviewClickListener implements View.OnClickListener {

    final PublishPhotoAdapter adapter;
    /**
     * Position in the adapter list, fixed when getView creates this listener.
     */
    final int index;

    PhotoPreviewClickListener(PublishPhotoAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent((ActivityPublishPhoto) adapter.context, ActivityPublishPictureView.class);
        intent.putExtra("EXTRA_CURRENT_INDEX", index);
        ((ActivityPublishPhoto) adapter.context).startActivityForResult(intent, 2);
    }
}
