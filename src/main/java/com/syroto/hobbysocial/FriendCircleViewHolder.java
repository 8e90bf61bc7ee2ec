/*
 * Holds the views of one friend circle row, looked up once when the row is inflated so
 * FriendCircleAdapter can rebind it on reuse without searching again. The adapter stores it in the
 * row's tag and sets its fields on each bind.
 */
package com.syroto.hobbysocial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FriendCircleViewHolder {

	final FriendCircleAdapter adapter;

	ImageView avatarView;
	TextView nicknameView;
	ImageView genderView;
	/**
	 * Made invisible together with likesView when the like count is "0".
	 */
	LinearLayout likesLayout;
	TextView likesView;
	LinearLayout commentsLayout;
	TextView commentsView;
	TextView locationView;
	TextView dateView;
	TextView photoCountView;
	TextView interestsView;
	TextView contentView;
	/**
	 * Badge shown only for type "1" posts whose perfect value is 2; originalView works the same
	 * way when original is 1.
	 */
	TextView perfectView;
	TextView originalView;

	/**
	 * A tap anywhere in it opens the post's photo detail.
	 */
	LinearLayout photoLayout;
	/**
	 * Thumbnails for the photo URLs at indices 0 to 3; further photos are not shown in the row.
	 */
	ImageView photoView1;
	ImageView photoView2;
	ImageView photoView3;
	ImageView photoView4;

	FriendCircleViewHolder(FriendCircleAdapter adapter, View view) {
		super();
		this.adapter = adapter;
		avatarView = (ImageView) view.findViewById(R.id.iv_friend_circle_avatar);
		nicknameView = (TextView) view.findViewById(R.id.tv_friend_circle_nickname);
		genderView = (ImageView) view.findViewById(R.id.iv_friend_circle_gender);
		likesLayout = (LinearLayout) view.findViewById(R.id.ll_friend_circle_likes);
		likesView = (TextView) view.findViewById(R.id.tv_friend_circle_likes);
		commentsLayout = (LinearLayout) view.findViewById(R.id.ll_friend_circle_comments);
		commentsView = (TextView) view.findViewById(R.id.tv_friend_circle_comments);
		locationView = (TextView) view.findViewById(R.id.tv_friend_circle_location);
		dateView = (TextView) view.findViewById(R.id.tv_friend_circle_date);
		photoCountView = (TextView) view.findViewById(R.id.tv_friend_circle_photo_count);
		interestsView = (TextView) view.findViewById(R.id.tv_friend_circle_interests);
		contentView = (TextView) view.findViewById(R.id.tv_friend_circle_content);
		perfectView = (TextView) view.findViewById(R.id.tv_friend_circle_perfect);
		originalView = (TextView) view.findViewById(R.id.tv_friend_circle_original);

		photoLayout = (LinearLayout) view.findViewById(R.id.ll_friend_circle_photo);
		photoView1 = (ImageView) view.findViewById(R.id.iv_friend_circle_photo1);
		photoView2 = (ImageView) view.findViewById(R.id.iv_friend_circle_photo2);
		photoView3 = (ImageView) view.findViewById(R.id.iv_friend_circle_photo3);
		photoView4 = (ImageView) view.findViewById(R.id.iv_friend_circle_photo4);
	}
}
