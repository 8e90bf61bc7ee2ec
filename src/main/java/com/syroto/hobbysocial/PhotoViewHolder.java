/*
 * Holds the child views of one item_friend_circle row so that PhotoListAdapter can bind data
 * without repeating findViewById calls. The constructor does all the lookups on the row view it is
 * given. The adapter creates one holder per inflated row and stores it as that view's tag.
 */
package com.syroto.hobbysocial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PhotoViewHolder{
	final PhotoListAdapter adapter;
	
	ImageView avatar;
	
	TextView nicknameText;
	ImageView genderIcon;	
	
	/**
	 * Likes and comments each pair a container with its count text; the adapter hides the
	 * container and empties the text when the count is "0".
	 */
	LinearLayout likesLayout;
	TextView likesText;
	LinearLayout commentsLayout;
	TextView commentsText;
	
	TextView locationText;
	TextView dateText;
	
	TextView photoCountText;
	TextView interestsText;
	
	TextView descriptionText;

	/**
	 * Shown or hidden by the bound bean's isPerfect and isOriginal values.
	 */
	TextView perfectTag;
	TextView originalTag;
	
	LinearLayout photosLayout;
	/**
	 * Four thumbnail slots filled in order from the first four photo URLs; any slot without a URL
	 * is set GONE.
	 */
	ImageView photo1;
	ImageView photo2;
	ImageView photo3;
	ImageView photo4;
	
	
	/**
	 * parent is the inflated row view itself. Each cast assumes the layout declares that id with
	 * that view type, or construction throws ClassCastException; an id missing from the layout
	 * leaves its field null.
	 */
	PhotoViewHolder(PhotoListAdapter photolistAdapter,View parent) {
		super();
		this.adapter = photolistAdapter;
		
		this.avatar = (ImageView) parent.findViewById(R.id.picture_adapter_header_imagview);	
		
		this.nicknameText = (TextView) parent.findViewById(R.id.picture_adapter_nickname_textview);
		this.genderIcon = (ImageView) parent.findViewById(R.id.picture_adapter_nickname_sex);
	
		this.likesLayout = (LinearLayout) parent.findViewById(R.id.picture_adapter_likes_layout);
		this.likesText = (TextView) parent.findViewById(R.id.picture_adapter_likes_textview);
		this.commentsLayout = (LinearLayout) parent.findViewById(R.id.picture_adapter_comments_layout);
		this.commentsText = (TextView) parent.findViewById(R.id.picture_adapter_comments_textview);
		
		this.locationText = (TextView) parent.findViewById(R.id.picture_adapter_location_textview);
		this.dateText = (TextView) parent.findViewById(R.id.picture_adapter_date_textview);
		
		this.photoCountText = (TextView) parent.findViewById(R.id.photo_adapter_photocount);
		this.interestsText = (TextView) parent.findViewById(R.id.photo_adapter_intersts_textview);
	
		this.descriptionText = (TextView) parent.findViewById(R.id.picture_adapter_description_textview);
	
		this.perfectTag = (TextView) parent.findViewById(R.id.photo_adapter_perfecttag_textview);
		this.originalTag = (TextView) parent.findViewById(R.id.photo_adapter_originaltag_textview);
		
		this.photosLayout = (LinearLayout) parent.findViewById(R.id.photo_adapter_photos_layout);
		this.photo1 = (ImageView) parent.findViewById(R.id.photo_adapter_photo1);
		this.photo2 = (ImageView) parent.findViewById(R.id.photo_adapter_photo2);
		this.photo3 = (ImageView) parent.findViewById(R.id.photo_adapter_photo3);
		this.photo4 = (ImageView) parent.findViewById(R.id.photo_adapter_photo4);
	}
}
