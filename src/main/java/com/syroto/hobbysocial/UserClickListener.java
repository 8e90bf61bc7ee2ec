/*
 * When the avatar on a friend circle post is tapped, opens the friend detail screen for the post's
 * author, passing the post's user_id.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

import com.syroto.hobbysocial.model.v4.ShowPictureBean;

class UserClickListener implements View.OnClickListener{

	final FriendCircleAdapter adapter;
	final ShowPictureBean bean;

	UserClickListener(FriendCircleAdapter adapter, ShowPictureBean bean) {
		super();
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ActivityDetailFriend.class);
		intent.putExtra("INPUT_EXTRA_UID", bean.user_id);
		adapter.activity.startActivity(intent);
	}
}
