/*
 * Opens ActivityDetailFriend for a row's user when its avatar is clicked, passing bean.user_id as
 * the INPUT_EXTRA_UID extra. The intent is built from the adapter's context but started from its
 * activity.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

import com.syroto.hobbysocial.model.v4.ShowPictureBean;

class PhotoClickListener implements View.OnClickListener{
	
	final PhotoListAdapter adapter;
	final ShowPictureBean bean;
	
PhotoClickListener(PhotoListAdapter adapter, ShowPictureBean bean) {
		super();
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,ActivityDetailFriend.class);
		intent.putExtra("INPUT_EXTRA_UID", bean.user_id);
		adapter.activity.startActivity(intent);
	}	  	
}
