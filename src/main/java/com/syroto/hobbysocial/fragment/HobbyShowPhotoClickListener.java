package com.syroto.hobbysocial.fragment;

import android.content.Intent;
import android.view.View;

import com.syroto.hobbysocial.ActivityDetailFriend;
import com.syroto.hobbysocial.model.v4.ShowPictureBean;

/** Opens ActivityDetailFriend for the author of a shared photo. */
class HobbyShowPhotoClickListener implements View.OnClickListener {
    final HobbyShowPhotoAdapter adapter;
    final ShowPictureBean bean;

    HobbyShowPhotoClickListener(HobbyShowPhotoAdapter adapter, ShowPictureBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.mContext, ActivityDetailFriend.class);
        intent.putExtra("INPUT_EXTRA_UID", bean.user_id);
        adapter.fragment.startActivity(intent);
    }
}
