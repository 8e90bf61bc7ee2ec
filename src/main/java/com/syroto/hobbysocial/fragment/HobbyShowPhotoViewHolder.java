/*
 * Caches the child views of one row of the shared-photo list, so HobbyShowPhotoAdapter can refill
 * a recycled row without calling findViewById again. The constructor performs every lookup once
 * against the inflated row. The fields are package-visible so the adapter can read and set them
 * directly.
 */
package com.syroto.hobbysocial.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.R;

/** Child views of one shared-photo row, looked up once per inflated row. */
class HobbyShowPhotoViewHolder {
    /**
     * The constructor only stores the adapter reference and does not use it.
     */
    final HobbyShowPhotoAdapter adapter;
    ImageView mIcon;
    TextView mNickname;
    ImageView mGender;
    TextView mGeostr;
    TextView mTime;
    TextView mLikes;
    /**
     * Both the likes count text and its enclosing LinearLayout are held, so the adapter can reach
     * either one. The comments pair below follows the same pattern.
     */
    LinearLayout mLytLikes;
    TextView mComments;
    LinearLayout mLytComments;
    TextView mCount;
    TextView mHobby;
    TextView mPerfectText;
    TextView mOriginalText;
    TextView mDescription;
    /**
     * Four fixed photo slots, each matching one of the four photo ids looked up in the
     * constructor.
     */
    ImageView mImageView1;
    ImageView mImageView2;
    ImageView mImageView3;
    ImageView mImageView4;

    /**
     * Each found view is cast to its field's type. A view of another class under one of these ids
     * throws ClassCastException, and an id absent from the row leaves its field null.
     */
    HobbyShowPhotoViewHolder(HobbyShowPhotoAdapter adapter, View view) {
        this.adapter = adapter;
        mIcon = (ImageView) view.findViewById(R.id.iv_hobby_photo_avatar);
        mNickname = (TextView) view.findViewById(R.id.tv_hobby_photo_nickname);
        mGender = (ImageView) view.findViewById(R.id.iv_hobby_photo_gender);
        mGeostr = (TextView) view.findViewById(R.id.tv_hobby_photo_location);
        mTime = (TextView) view.findViewById(R.id.tv_hobby_photo_date);
        mLikes = (TextView) view.findViewById(R.id.tv_hobby_photo_likes);
        mLytLikes = (LinearLayout) view.findViewById(R.id.ll_hobby_photo_likes);
        mComments = (TextView) view.findViewById(R.id.tv_hobby_photo_comments);
        mLytComments = (LinearLayout) view.findViewById(R.id.ll_hobby_photo_comments);
        mCount = (TextView) view.findViewById(R.id.tv_hobby_photo_count);
        mHobby = (TextView) view.findViewById(R.id.tv_hobby_photo_interests);
        mPerfectText = (TextView) view.findViewById(R.id.tv_hobby_photo_perfect);
        mOriginalText = (TextView) view.findViewById(R.id.tv_hobby_photo_original);
        mDescription = (TextView) view.findViewById(R.id.tv_hobby_photo_content);
        mImageView1 = (ImageView) view.findViewById(R.id.iv_hobby_photo_photo1);
        mImageView2 = (ImageView) view.findViewById(R.id.iv_hobby_photo_photo2);
        mImageView3 = (ImageView) view.findViewById(R.id.iv_hobby_photo_photo3);
        mImageView4 = (ImageView) view.findViewById(R.id.iv_hobby_photo_photo4);
    }
}
