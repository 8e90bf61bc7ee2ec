/*
 * Opens the photo selector when the add tile is tapped, and waits for its result on the hosting
 * publish screen.
 */
package com.syroto.hobbysocial.adapter;

import android.content.Intent;
import android.view.View;

import com.syroto.hobbysocial.ActivityPhotoSelector;
import com.syroto.hobbysocial.ActivityPublishPhoto;

class AddPhotoClickListener implements View.OnClickListener {
    final PublishPhotoAdapter adapter;

    AddPhotoClickListener(PublishPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // getCount() minus one leaves out the trailing add tile, so it is the number of real
        // photos already listed. The context must be an ActivityPublishPhoto or the cast fails.
        Intent intent = ActivityPhotoSelector.createIntent(adapter.context, adapter.getCount() - 1);
        ((ActivityPublishPhoto) adapter.context).startActivityForResult(intent, 1);
    }
}
