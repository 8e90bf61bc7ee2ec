/*
 * Holds the views of one search row, found by id once when the row is inflated. This lets
 * SearchFriendAdapter.bindHolder fill the avatar, nickname, gender icon, ID, phone and interests
 * on every reuse without another lookup.
 */
package com.syroto.hobbysocial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SearchFriendViewHolder {

	/**
	 * src is the inflated row layout, and each field holds whatever findViewById returns for its
	 * id.
	 */
	SearchFriendViewHolder(SearchFriendAdapter adapter, View src) {
		this.adapter = adapter;
		avatarView = (ImageView) src.findViewById(R.id.search_friend_item_avatar);
		nicknameText = (TextView) src.findViewById(R.id.search_friend_item_nickname);
		genderIcon = (ImageView) src.findViewById(R.id.search_friend_item_gender_icon);
		midText = (TextView) src.findViewById(R.id.search_friend_item_mid);
		telText = (TextView) src.findViewById(R.id.search_friend_item_tel);
		extraText = (TextView) src.findViewById(R.id.search_friend_item_extra);
		interestsText = (TextView) src.findViewById(R.id.search_friend_item_interests);
	}
	
	final SearchFriendAdapter adapter;
	ImageView avatarView;
	TextView nicknameText;
	ImageView genderIcon;
	TextView midText;
	TextView telText;
	TextView extraText;
	TextView interestsText;
	
}
