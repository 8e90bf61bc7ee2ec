/*
 * Click handler bound to one shared photo. It checks MainActivity.loggedIn at click time, not at
 * bind time, so a login made after the row was drawn is honoured. Activities start through the
 * adapter's fragment, and the author's id from the bean goes to the friend detail screen.
 */
package com.syroto.hobbysocial.fragment;

import android.content.Intent;
import android.view.View;

import com.syroto.hobbysocial.ActivityDetailFriend;
import com.syroto.hobbysocial.LoginActivity;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.model.v4.ShowPictureBean;

/** Opens ActivityDetailFriend for the author of a shared photo, or LoginActivity for a guest. */
class HobbyShowPhotoClickListener implements View.OnClickListener {
    final HobbyShowPhotoAdapter adapter;
    final ShowPictureBean bean;

    HobbyShowPhotoClickListener(HobbyShowPhotoAdapter adapter, ShowPictureBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A guest is sent to login and the friend screen is not opened.
        if (!MainActivity.loggedIn) {
            adapter.fragment.startActivity(new Intent(adapter.mContext, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(adapter.mContext, ActivityDetailFriend.class);
        intent.putExtra("INPUT_EXTRA_UID", bean.user_id);
        adapter.fragment.startActivity(intent);
    }
}
