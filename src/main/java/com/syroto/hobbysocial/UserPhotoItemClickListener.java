/*
 * Item click handler that opens the photo detail screen for the tapped row. It passes photo type
 * "1" and that row's showpicture_id as extras.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class UserPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityUserShowPhoto activity;

    UserPhotoItemClickListener(ActivityUserShowPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity.context,
                PhotoDetailActivity.class);
        intent.putExtra("EXTRA_PHOTO_TYPE", "1");
        // position is passed straight to the adapter as the item index.
        intent.putExtra("EXTRA_ITEM_ID",
                activity.listAdapter.getItem(position).showpicture_id);
        activity.startActivity(intent);
    }
}
