/*
 * After a successful like, shows the loaded like count plus one beside the label and a
 * confirmation toast; a loaded count of "4" displays 5, and the view stays disabled.
 */
package com.syroto.hobbysocial.fragment;

import com.syroto.hobbysocial.model.v4.AddLike;
import com.syroto.hobbysocial.network.API.SuccessListener;
import com.syroto.hobbysocial.util.DialogUtil;

class LikeSuccessListener extends SuccessListener<AddLike> {

	LikeClickListener listener;

	LikeSuccessListener(LikeClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onResponse(AddLike response) {
		listener.fragment.mLikes.setText(Integer.toString(Integer
				.parseInt(listener.fragment.mPublishInfo.likes) + 1)
				+ "点赞");
		DialogUtil.shortToast("已点赞");

	}

}
