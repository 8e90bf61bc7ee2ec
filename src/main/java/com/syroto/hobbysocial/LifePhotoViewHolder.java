/*
 * Caches the child views of one life-photo row so LifePhotoAdapter can bind data without repeated
 * findViewById calls. The adapter creates one holder for each inflated row, stores it in the row's
 * tag and casts the tag back on every bind.
 */
package com.syroto.hobbysocial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LifePhotoViewHolder {
	
	/**
	 * Owning adapter, set once at construction.
	 */
	final LifePhotoAdapter adapter;
	TextView dayText;
	TextView monthText;
	TextView yearText;
	TextView locationText;
	LinearLayout locationLayout;
	LinearLayout likesLayout;
	TextView likesText;
	LinearLayout commentsLayout;
	TextView commentsText;
	TextView contentText;
	TextView photoCountText;
	LinearLayout photosLayout;
	/**
	 * Four fixed thumbnail slots. The adapter fills them from photoUrls indices 0 to 3 and hides
	 * any slot without a usable URL.
	 */
	ImageView photo1;
	ImageView photo2;
	ImageView photo3;
	ImageView photo4;
	LinearLayout container;
	
	/**
	 * Every lookup expects the ids of list_item_life_photo. A missing id leaves that field null,
	 * and a view of another type throws ClassCastException at the cast.
	 */
	LifePhotoViewHolder(LifePhotoAdapter adapter, View view) {
		this.adapter = adapter;
		dayText = (TextView) view.findViewById(R.id.publish_day);
		monthText = (TextView) view.findViewById(R.id.publish_month);
		yearText = (TextView) view.findViewById(R.id.publish_year);
		locationText = (TextView) view.findViewById(R.id.publish_location_text);
		locationLayout = (LinearLayout) view.findViewById(R.id.publish_location_layout);
		likesLayout = (LinearLayout) view.findViewById(R.id.publish_likes_layout);
		likesText = (TextView) view.findViewById(R.id.publish_likes_text);
		commentsLayout = (LinearLayout) view.findViewById(R.id.publish_comments_layout);
		commentsText = (TextView) view.findViewById(R.id.publish_comments_text);
		contentText = (TextView) view.findViewById(R.id.publish_content);
		photoCountText = (TextView) view.findViewById(R.id.publish_photo_count);
		photosLayout = (LinearLayout) view.findViewById(R.id.publish_photo_layout);
		photo1 = (ImageView) view.findViewById(R.id.publish_photo1);
		photo2 = (ImageView) view.findViewById(R.id.publish_photo2);
		photo3 = (ImageView) view.findViewById(R.id.publish_photo3);
		photo4 = (ImageView) view.findViewById(R.id.publish_photo4);
		container = (LinearLayout) view.findViewById(R.id.publish_container);
	}

	
}
