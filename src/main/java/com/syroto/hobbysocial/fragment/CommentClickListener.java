/*
 * Opens the comment screen for the fragment's photo post, passing its media type, item id as a
 * string and whether the post belongs to the current user as intent extras.
 */
package com.syroto.hobbysocial.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syroto.hobbysocial.ActivityComment;

class CommentClickListener implements OnClickListener {

	PhotoDetailFragment fragment;

	CommentClickListener(PhotoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.mContext, ActivityComment.class);
		intent.putExtra("INPUT_EXTRA_MEDIA_TYPE",
				fragment.mType);
		intent.putExtra("INPUT_EXTRA_ITEM_ID",
				Integer.toString(fragment.mItemId));
		intent.putExtra("INPUT_EXTRA_MY_PHOTOS", fragment.isMyPhotos);
		fragment.startActivity(intent);
	}
}
