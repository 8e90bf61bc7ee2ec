/*
 * Posts a like for the fragment's item, changing the like view before the request goes out.
 */
package com.syroto.hobbysocial.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.syroto.hobbysocial.model.v4.AddLike;
import com.syroto.hobbysocial.model.v4.AddLikeRequest;
import com.syroto.hobbysocial.network.API;

class LikeClickListener implements OnClickListener {

	PhotoDetailFragment fragment;

	LikeClickListener(PhotoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Disabling and selecting first stops a second tap from sending another request;
		// LikeErrorListener restores both states if the request fails.
		fragment.mLikes.setEnabled(false);
		fragment.mLikes.setSelected(true);

		API.post(
				AddLikeRequest.create(fragment.mType,
						Integer.toString(fragment.mItemId), true),
				AddLike.class, new LikeSuccessListener(this),
				new LikeErrorListener(this));

	}
}
