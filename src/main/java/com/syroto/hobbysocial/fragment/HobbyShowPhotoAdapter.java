/*
 * Binds shared-photo posts into list rows and sends paging requests back to the owning
 * SharePhotoFragment. getView inflates or recycles a row and keeps a HobbyShowPhotoViewHolder in
 * its tag. setupListItemView then copies one ShowPictureBean into that holder: avatar, gender,
 * location, date, counters, badges, a coloured description and up to four thumbnails. load is
 * where data fetching starts: it checks connectivity, then hands the request to the fragment and
 * disables the fragment's list view.
 */
package com.syroto.hobbysocial.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.list.BaseListAdapter;
import com.syroto.hobbysocial.model.v4.ShowPictureBean;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.NetUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * List adapter for shared-photo posts, backed by BaseListAdapter; paging and reloads are driven
 * through the owning SharePhotoFragment.
 */
class HobbyShowPhotoAdapter extends BaseListAdapter<ShowPictureBean> implements View.OnClickListener {
    final SharePhotoFragment fragment;
    /**
     * Shared by the avatar and every thumbnail: a placeholder while loading, a fallback image on
     * failure, memory and disk caching, and RGB_565 decoding, which uses two bytes per pixel
     * instead of four.
     */
    DisplayImageOptions mOptions;
    Context mContext;
    boolean hasMore;

    private int mLayoutId;

    public HobbyShowPhotoAdapter(SharePhotoFragment fragment, Context context) {
        super(context);
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.def_cir)
                .showImageOnFail(R.drawable.def_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        this.fragment = fragment;
        mContext = context;
        mLayoutId = R.layout.mlsd_hobby_show_photo_item;
    }

    @Override
    public boolean isBackwardLoadEnable() {
        // hasMore is package-visible and is not written in this class; even when it is true, an
        // empty list offers no further page.
        return hasMore && getCount() > 0;
    }

    @Override
    public View getEmptyView(ViewGroup parent, View convertView, int type) {
        // A non-null convertView is returned unchanged whatever the type, so the layout is chosen
        // only when a view is inflated; with no convertView, a type other than 0, 1 or 2 yields
        // null.
        if (convertView == null && mContext != null) {
            switch (type) {
                case 0:
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.b_load_loading, parent, false);
                    break;
                case 1:
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.b_load_error, parent, false);
                    break;
                case 2:
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.b_load_empty, parent, false);
                    break;
            }
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = convertView;
        HobbyShowPhotoViewHolder holder;
        if (returnView == null) {
            returnView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            // Fonts are applied once, at inflation; a recycled row keeps them.
            FontUtil.changeFonts((ViewGroup) returnView);
            assert returnView != null;
            holder = buildViewHolder(returnView);
            returnView.setTag(holder);
        } else {
            holder = (HobbyShowPhotoViewHolder) returnView.getTag();
        }

        setupListItemView(holder, position);
        return returnView;
    }

    private HobbyShowPhotoViewHolder buildViewHolder(View convertView) {
        return new HobbyShowPhotoViewHolder(this, convertView);
    }

    private void setupListItemView(HobbyShowPhotoViewHolder holder, int position) {
        // A row may be recycled and still hold the previous post's text, visibility and images, so
        // each step below writes every view it touches.
        ShowPictureBean bean = getItem(position);
        // set icon
        if (TextUtils.isEmpty(bean.userAvatar)) {
            // Gender "2" selects the female placeholder and any other value the male one; the same
            // rule picks the small gender badge below.
            int resId = (bean.userGender.equals("2")) ? R.drawable.ic_default_female_48dp
                    : R.drawable.ic_default_male_48dp;
            holder.mIcon.setImageResource(resId);
        } else {
            ImageLoader.getInstance().displayImage(bean.userAvatar, holder.mIcon, mOptions);
        }
        // set nickname
        holder.mNickname.setText(bean.userNickname);
        // set gender
        int resId = (bean.userGender.equals("2")) ? R.drawable.ic_female_10dp
                : R.drawable.ic_male_10dp;
        holder.mGender.setImageResource(resId);

        // set geo info
        switch (bean.flag) {
            // Only flag 1 writes the location; other flags clear it.
            case 1: {
                holder.mGeostr.setText(bean.gpsStr);
                holder.mGeostr.setTextColor(fragment.getResources().getColor(R.color.mlsd_coral));
            }
            break;
            default:
                holder.mGeostr.setText("");
                break;
        }
        // Only the first ten characters of updateTime are shown; a shorter string makes substring
        // throw StringIndexOutOfBoundsException.
        holder.mTime.setText(bean.updateTime.substring(0, 10));
        // likes
        if (bean.likes.equals("0")) {
            holder.mLikes.setText("");
            holder.mLytLikes.setVisibility(View.INVISIBLE);
        } else {
            holder.mLikes.setText(bean.likes);
            holder.mLytLikes.setVisibility(View.VISIBLE);
        }
        // comments
        if (bean.comments.equals("0")) {
            holder.mComments.setText("");
            holder.mLytComments.setVisibility(View.INVISIBLE);
        } else {
            holder.mComments.setText(bean.comments);
            holder.mLytComments.setVisibility(View.VISIBLE);
        }

        // X图
        holder.mCount.setText(bean.photoCount + "图");
        // 爱好
        String interests = "";
        // A non-empty interests value gets two leading spaces to set it apart from the photo
        // count, both here and in the description.
        if (!TextUtil.isEmpty(bean.interests))
            interests = "  " + bean.interests;
        holder.mHobby.setText(interests);
        // Both flags are parsed as integers, so a non-numeric value throws NumberFormatException;
        // only isPerfect 2 and isOriginal 1 show their badges.
        if (Integer.parseInt(bean.isPerfect) == 2) {
            holder.mPerfectText.setVisibility(View.VISIBLE);
        } else {
            holder.mPerfectText.setVisibility(View.GONE);
        }
        if (Integer.parseInt(bean.isOriginal) == 1) {
            holder.mOriginalText.setVisibility(View.VISIBLE);
        } else {
            holder.mOriginalText.setVisibility(View.GONE);
        }
        // description
        String str1 = bean.photoCount + "图" + interests;
        // Example: photoCount 3 and interests "hiking" give str1 "3图  hiking" (10 chars), and str2
        // appends two spaces and the description. The span over 0..10 colours only that prefix,
        // and EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        String str2 = str1 + "  " + bean.description;
        SpannableStringBuilder sb = new SpannableStringBuilder(str2);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(fragment
                .getResources().getColor(R.color.mlsd_coral_pressed));
        sb.setSpan(colorSpan, 0, 0 + str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mDescription.setText(sb);
        // A new listener bound to this bean replaces the one from the row's previous binding, so a
        // tap on a recycled row carries the current post.
        holder.mIcon.setOnClickListener(new HobbyShowPhotoClickListener(this, bean));
        // The four slots share one rule: slot i is shown only if photoUrls has more than i entries
        // and entry i is non-empty, otherwise it is GONE. With two URLs, slots 1 and 2 show and
        // slots 3 and 4 hide; URLs past the fourth are never displayed.
        if (0 < bean.photoUrls.size()) {
            if (!TextUtil.isEmpty(bean.photoUrls.get(0))) {
                ImageLoader.getInstance().displayImage(bean.photoUrls.get(0),
                        holder.mImageView1, mOptions);
                holder.mImageView1.setVisibility(View.VISIBLE);
            } else {
                holder.mImageView1.setVisibility(View.GONE);
            }
        } else {
            holder.mImageView1.setVisibility(View.GONE);
        }
        if (1 < bean.photoUrls.size()) {
            if (!TextUtil.isEmpty(bean.photoUrls.get(1))) {
                ImageLoader.getInstance().displayImage(bean.photoUrls.get(1),
                        holder.mImageView2, mOptions);
                holder.mImageView2.setVisibility(View.VISIBLE);
            } else {
                holder.mImageView2.setVisibility(View.GONE);
            }
        } else {
            holder.mImageView2.setVisibility(View.GONE);
        }
        if (2 < bean.photoUrls.size()) {
            if (!TextUtil.isEmpty(bean.photoUrls.get(2))) {
                ImageLoader.getInstance().displayImage(bean.photoUrls.get(2),
                        holder.mImageView3, mOptions);
                holder.mImageView3.setVisibility(View.VISIBLE);
            } else {
                holder.mImageView3.setVisibility(View.GONE);
            }
        } else {
            holder.mImageView3.setVisibility(View.GONE);
        }
        if (3 < bean.photoUrls.size()) {
            if (!TextUtil.isEmpty(bean.photoUrls.get(3))) {
                ImageLoader.getInstance().displayImage(bean.photoUrls.get(3),
                        holder.mImageView4, mOptions);
                holder.mImageView4.setVisibility(View.VISIBLE);
            } else {
                holder.mImageView4.setVisibility(View.GONE);
            }
        } else {
            holder.mImageView4.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void load(boolean more, boolean force) {
        // With no connection nothing is requested: a short toast appears and the failure goes to
        // the inherited notifyError.
        if (!NetUtil.isNetworkConnected()) {
            DialogUtil.shortToast(R.string.network_not_connected);
            notifyError(null);
        } else {
            // more and force pass through unchanged, and the list view is disabled once the
            // request is issued.
            fragment.requestShowPhoto(more, force);
            fragment.mSharePhotoListView.setEnable(false);
        }
    }
}
