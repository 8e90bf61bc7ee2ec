/*
 * Copies a picture-detail response into the fragment's fields, then calls showViews, which reads
 * them; a null response leaves the fragment and its views as they were.
 */
package com.syroto.hobbysocial.fragment;

import com.syroto.hobbysocial.model.v4.GetPictureDetail;
import com.syroto.hobbysocial.network.API.SuccessListener;

class DetailSuccessListener extends SuccessListener<GetPictureDetail> {

	PhotoDetailFragment fragment;

	DetailSuccessListener(PhotoDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(GetPictureDetail response) {
		if(response!=null){
			fragment.mPublishInfo = response.info;
			fragment.mMediaInfoList = response.media;
			fragment.mPublishInterests = response.user_int;
			fragment.mHasComment=response.has_comment;
			fragment.mHasLike=response.has_like;
			fragment.showViews();
		}
	}
}
