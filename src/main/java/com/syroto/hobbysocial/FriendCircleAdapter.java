/*
 * Feeds the paged friend circle list of photo posts. getView inflates a row once per new view and
 * keeps its FriendCircleViewHolder in the tag. bindViewHolder fills that holder from the
 * ShowPictureBean at the position: avatar, gender, counts, labels, a coloured content line and up
 * to four thumbnails. load asks the activity for a page and disables the list until
 * FriendCircleListener or FriendCircleErrorListener re-enables it.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syroto.hobbysocial.list.BaseListAdapter;
import com.syroto.hobbysocial.model.v4.ShowPictureBean;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.NetUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

class FriendCircleAdapter extends BaseListAdapter<ShowPictureBean> {

	final FriendCircleActivity activity;
	DisplayImageOptions imageOptions;
	Context context;
	private int itemLayoutId;
	/**
	 * Set from the server's more flag on each page; read by isBackwardLoadEnable.
	 */
	boolean hasMore;

	public FriendCircleAdapter(FriendCircleActivity activity, Context context) {
		super(context);
		this.activity = activity;
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(com.syroto.hobbysocial.R.drawable.ic_stub_activity)
		.showImageOnFail(com.syroto.hobbysocial.R.drawable.ic_avatar_on_error)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		this.context = context;
		itemLayoutId = com.syroto.hobbysocial.R.layout.row_friend_circle;
	}

	private FriendCircleViewHolder createViewHolder(View view) {
		return new FriendCircleViewHolder(this, view);
	}

	private void bindViewHolder(FriendCircleViewHolder holder, int position) {

		ShowPictureBean bean = getItem(position);

		// An empty avatar URL falls back to a gender icon: userGender "2" picks the woman icon and
		// anything else the man icon, so userGender must not be null.
		if (TextUtils.isEmpty(bean.userAvatar)) {
			int gender = (bean.userGender.equals("2")) ? R.drawable.ic_avatar_woman : R.drawable.ic_avatar_man;
			holder.avatarView.setImageResource(gender);
		} else {
			ImageLoader.getInstance().displayImage(bean.userAvatar, holder.avatarView, imageOptions);
		}

		holder.nicknameView.setText(bean.userNickname);
		int gender = (bean.userGender.equals("2")) ? R.drawable.ic_info_gender_girl : R.drawable.ic_info_gender_boy;
		holder.genderView.setImageResource(gender);
		holder.locationView.setText(bean.gpsStr);
		// Keeps the first ten characters of updateTime; a shorter string makes substring throw.
		holder.dateView.setText(bean.updateTime.substring(0, 10));


		// A zero count blanks the text and hides its block with INVISIBLE, which keeps the block's
		// layout space in the row.
		if (bean.likes.equals("0")) {
			holder.likesView.setText("");
			holder.likesLayout.setVisibility(View.INVISIBLE);
		} else {
			holder.likesView.setText(bean.likes);
			holder.likesLayout.setVisibility(View.VISIBLE);
		}

		if (bean.comments.equals("0")) {
			holder.commentsView.setText("");
			holder.commentsLayout.setVisibility(View.INVISIBLE);
		} else {
			holder.commentsView.setText(bean.comments);
			holder.commentsLayout.setVisibility(View.VISIBLE);
		}

		holder.photoCountView.setText(bean.photoCount + "图");
		String interests = "";
		// Type "1" posts get the interest names plus a suffix, or nothing when there are none;
		// other types get a fixed label. The two leading spaces separate it from the photo count.
		if (bean.type.equals("1")) {
			if (!TextUtil.isEmpty(bean.interests)) {
				interests = "  " + bean.interests + "晒图";
			}
		} else
			interests = "  生活点滴";
		holder.interestsView.setText(interests);

		// Only type "1" posts carry perfect and original flags, parsed as ints: 2 shows the
		// perfect badge and 1 shows the original badge. Other types hide both without parsing.
		if (bean.type.equals("1")) {
			if (Integer.parseInt(bean.isPerfect) == 2)
				holder.perfectView.setVisibility(View.VISIBLE);
			else
				holder.perfectView.setVisibility(View.GONE);
			if (Integer.parseInt(bean.isOriginal) == 1)
				holder.originalView.setVisibility(View.VISIBLE);
			else
				holder.originalView.setVisibility(View.GONE);
		} else {
			holder.perfectView.setVisibility(View.GONE);
			holder.originalView.setVisibility(View.GONE);
		}

		// The count and interest prefix is coloured green, and the description follows after two
		// spaces. For example, photoCount "3" with interests "  Hiking晒图" gives the 12-character
		// prefix "3图  Hiking晒图", so the span covers indices 0 to 12.
		String content = bean.photoCount + "图" + interests;
		content += ("  " + bean.description);
		SpannableStringBuilder style = new SpannableStringBuilder(content);

		style.setSpan(new ForegroundColorSpan(Color.parseColor("#00cc00")), 0, (bean.photoCount + "图" + interests).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.contentView.setText(style);


		holder.avatarView.setOnClickListener(new UserClickListener(this, bean));

		holder.photoLayout.setOnClickListener(new PhotoClickListener2(this, bean));

		// Each of the four thumbnails shows only if the list has an entry at its index and that
		// URL is non-empty; two URLs show slots 1 and 2 and hide slots 3 and 4.
		if (0 >= bean.photoUrls.size()) {
			holder.photoView1.setVisibility(View.GONE);
		} else if (!TextUtil.isEmpty(bean.photoUrls.get(0))) {
			ImageLoader.getInstance().displayImage(bean.photoUrls.get(0), holder.photoView1, imageOptions);
			holder.photoView1.setVisibility(View.VISIBLE);
		} else
			holder.photoView1.setVisibility(View.GONE);

		if (1 >= bean.photoUrls.size()) {
			holder.photoView2.setVisibility(View.GONE);
		} else if (!TextUtil.isEmpty(bean.photoUrls.get(1))) {
			ImageLoader.getInstance().displayImage(bean.photoUrls.get(1), holder.photoView2, imageOptions);
			holder.photoView2.setVisibility(View.VISIBLE);
		} else
			holder.photoView2.setVisibility(View.GONE);

		if (2 >= bean.photoUrls.size()) {
			holder.photoView3.setVisibility(View.GONE);
		} else if (!TextUtil.isEmpty(bean.photoUrls.get(2))) {
			ImageLoader.getInstance().displayImage(bean.photoUrls.get(2), holder.photoView3, imageOptions);
			holder.photoView3.setVisibility(View.VISIBLE);
		} else
			holder.photoView3.setVisibility(View.GONE);

		if (3 >= bean.photoUrls.size()) {
			holder.photoView4.setVisibility(View.GONE);
		} else if (!TextUtil.isEmpty(bean.photoUrls.get(3))) {
			ImageLoader.getInstance().displayImage(bean.photoUrls.get(3), holder.photoView4, imageOptions);
			holder.photoView4.setVisibility(View.VISIBLE);
		} else
			holder.photoView4.setVisibility(View.GONE);
	}

	@Override
	public View getEmptyView(ViewGroup parent, View convertView, int flag) {
		// A non-null convertView is returned as is, whatever the flag. Flag 0 gives the empty
		// layout, 1 the not-logged-in layout and 2 the error layout; any other flag, or a null
		// context, returns null.
		if (convertView == null) {
			if (context != null) {
				switch (flag) {
				case 0:
					convertView = LayoutInflater.from(context).inflate(R.layout.row_empty_view, parent, false);
					break;
				case 1:
					convertView = LayoutInflater.from(context).inflate(R.layout.row_not_login_view, parent, false);
					break;
				case 2:
					convertView = LayoutInflater.from(context).inflate(R.layout.row_error_friend_circle, parent, false);
					break;
				}
			}
		}

		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
			FontUtil.changeFonts((ViewGroup) convertView);
			assert convertView != null;
			convertView.setTag(createViewHolder(convertView));
		}

		bindViewHolder((FriendCircleViewHolder) convertView.getTag(), position);

		return convertView;
	}

	@Override
	public boolean isBackwardLoadEnable() {
		int count = getCount();
		// Further pages load only when the server reported more and at least one item is already
		// shown.
		return hasMore && count > 0;
	}

	@Override
	public void load(boolean invalidated, boolean forward) {
		// Offline, no request is made and the adapter gets an error with no code. Otherwise the
		// list stays disabled until a response listener re-enables it.
		if (!NetUtil.isNetworkConnected()) {
			DialogUtil.shortToast(R.string.toast_unknown_network_error);
			notifyError(null);
		} else {
			activity.loadData(invalidated, forward);
			activity.listView.setEnable(false);
		}
	}
}
