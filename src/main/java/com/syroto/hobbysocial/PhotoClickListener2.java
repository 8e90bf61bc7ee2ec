/*
 * Opens PhotoDetailActivity for a tapped friend circle post, passing its type string and numeric
 * id so the detail screen can load it.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

import com.syroto.hobbysocial.model.v4.ShowPictureBean;

class PhotoClickListener2 implements View.OnClickListener {

	final FriendCircleAdapter adapter;
	final ShowPictureBean bean;

	PhotoClickListener2(FriendCircleAdapter adapter, ShowPictureBean bean) {
		super();
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, PhotoDetailActivity.class);
		intent.putExtra("EXTRA_PHOTO_TYPE", bean.type);
		// showpicture_id was parsed from the server's id string when the page was built.
		intent.putExtra("EXTRA_ITEM_ID", bean.showpicture_id);
		adapter.activity.startActivity(intent);
	}
}
