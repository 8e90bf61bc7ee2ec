/*
 * Supplies the rows of the life-photo list. Each row shows a date split out of updateTime,
 * optional location, likes and comments, a green photo-count prefix before the description, and up
 * to four thumbnails. Rows reuse a LifePhotoViewHolder kept in the view's tag. Empty states use
 * separate loading, no-data and error layouts. Loading is handed to the activity's loadLifePhotos,
 * whose success or error listener fills the adapter, sets hasMore and re-enables the pull list.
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
import com.syroto.hobbysocial.model.v4.LifePhotoBean;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.NetUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LifePhotoAdapter extends BaseListAdapter<LifePhotoBean>
	implements View.OnClickListener {

	final ActivityMeShowLife activity;
	private Context context;
	private int itemLayoutId;
	/**
	 * Set by LifePhotosSuccessListener from the server's more flag; it gates backward (append)
	 * loading.
	 */
	boolean hasMore;
	/**
	 * Shared by every thumbnail: a placeholder while loading, a fallback image on failure, memory
	 * and disk caching, and RGB_565 to halve bitmap memory compared with ARGB_8888.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.load_pic_loading_bg)
			.showImageOnFail(R.drawable.load_pic_failure_bg)
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public LifePhotoAdapter(ActivityMeShowLife acticity, Context context) {
		super(context);
		this.activity = acticity;
		this.context = context;
		this.itemLayoutId = R.layout.list_item_life_photo;
	}

	private LifePhotoViewHolder createViewHolder(View item) {
		return new LifePhotoViewHolder(this, item);
	}

	private void bindViewHolder(LifePhotoViewHolder viewHolder, int position) {
		LifePhotoBean lifePhotoBean = getItem(position);
		
		// Reads updateTime by fixed offsets: characters 0-4 are the year, 5-7 the month and 8-10
		// the day. A string shorter than 10 characters throws StringIndexOutOfBoundsException.
		viewHolder.dayText.setText(lifePhotoBean.updateTime.substring(8, 10));
		viewHolder.monthText.setText(lifePhotoBean.updateTime.substring(5, 7));
		viewHolder.yearText.setText(lifePhotoBean.updateTime.substring(0, 4));
		
		// The whole info row is hidden only when there is no location and both counts are exactly
		// the string "0". likes and comments must be non-null, or equals throws.
		if (TextUtils.isEmpty(lifePhotoBean.gpsStr)
				&& lifePhotoBean.likes.equals("0")
				&& lifePhotoBean.comments.equals("0")) {
			viewHolder.locationLayout.setVisibility(View.GONE);
		} else {
			viewHolder.locationLayout.setVisibility(View.VISIBLE);
			viewHolder.locationText.setText(lifePhotoBean.gpsStr);
			
			// INVISIBLE rather than GONE keeps the slot's space, so the other items in the row do
			// not shift.
			if (lifePhotoBean.likes.equals("0")) {
				viewHolder.likesText.setText("");
				viewHolder.likesLayout.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.likesText.setText(lifePhotoBean.likes);
				viewHolder.likesLayout.setVisibility(View.VISIBLE);
			}
			
			if (lifePhotoBean
					.comments.equals("0")) {
				viewHolder.commentsText.setText("");
				viewHolder.commentsLayout.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.commentsText.setText(lifePhotoBean.comments);
				viewHolder.commentsLayout.setVisibility(View.VISIBLE);
			}
		}
		
		// photoCount is the media count as a string, so "3" is shown as "3图".
		viewHolder.photoCountText.setText(lifePhotoBean.photoCount+"图");
		String photoCountStr = lifePhotoBean.photoCount+"图";
		String contentStr = photoCountStr+"  "+ lifePhotoBean.description;
		SpannableStringBuilder contentSsBuilder = new SpannableStringBuilder(contentStr);
		// Only the count prefix turns green. For "3图  text" the span covers indices 0 to 2,
		// exclusive at both ends.
		contentSsBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#00cc00")),
				0, photoCountStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.contentText.setText(contentSsBuilder);
		// Each of the four slots shows its URL only if photoUrls is long enough and that entry is
		// non-empty; otherwise the slot is GONE. Visibility is set on every bind because recycled
		// rows keep the previous item's state. With two URLs, photo1 and photo2 load while photo3
		// and photo4 are hidden.
		if (0 >= lifePhotoBean.photoUrls.size()) {
			viewHolder.photo1.setVisibility(View.GONE);
		} else if (!TextUtil.isEmpty(lifePhotoBean.photoUrls.get(0))) {
			ImageLoader.getInstance().displayImage(
					lifePhotoBean.photoUrls.get(0),
					viewHolder.photo1, imageOptions);
			viewHolder.photo1.setVisibility(View.VISIBLE);
		} else {
			viewHolder.photo1.setVisibility(View.GONE);
		}
		
		if (1 >= lifePhotoBean.photoUrls.size()) {
			viewHolder.photo2.setVisibility(View.GONE);
		} else if (!TextUtil.isEmpty(lifePhotoBean.photoUrls.get(1))) {
			ImageLoader.getInstance().displayImage(
					lifePhotoBean.photoUrls.get(1),
					viewHolder.photo2, imageOptions);
			viewHolder.photo2.setVisibility(View.VISIBLE);
		} else {
			viewHolder.photo2.setVisibility(View.GONE);
		}
		
		if (2 >= lifePhotoBean.photoUrls.size()) {
			viewHolder.photo3.setVisibility(View.GONE);
		} else if (!TextUtil.isEmpty(lifePhotoBean.photoUrls.get(2))) {
			ImageLoader.getInstance().displayImage(
					lifePhotoBean.photoUrls.get(2),
					viewHolder.photo3, imageOptions);
			viewHolder.photo3.setVisibility(View.VISIBLE);
		} else {
			viewHolder.photo3.setVisibility(View.GONE);
		}
		
		if (3 >= lifePhotoBean.photoUrls.size()) {
			viewHolder.photo4.setVisibility(View.GONE);
		} else if (!TextUtil.isEmpty(lifePhotoBean.photoUrls.get(3))) {
			ImageLoader.getInstance().displayImage(
					lifePhotoBean.photoUrls.get(3),
					viewHolder.photo4, imageOptions);
			viewHolder.photo4.setVisibility(View.VISIBLE);
		} else {
			viewHolder.photo4.setVisibility(View.GONE);
		}
	}
	
	@Override
	public View getEmptyView(ViewGroup parent, View convertView, int type) {
		// Inflates only when there is no view to reuse. Type 0 gives the loading layout, 1 the
		// no-data layout and 2 the error layout. Any other type returns convertView unchanged,
		// which may be null.
		if (null == convertView && null != context) {
			switch (type) {
			case 0:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.list_item_empty_loading, parent, false);
				break;
			case 1:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.list_item_empty_no_data, parent, false);
				break;
			case 2:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.list_item_error, parent, false);
				break;

			default:
				break;
			}
		}
		
		return convertView;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		
		// A new row has its fonts applied once and gets a holder cached in its tag. Recycled rows
		// reuse both, so binding must reset every field it touches.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
			FontUtil.changeFonts((ViewGroup) view);
			assert view != null;
			view.setTag(createViewHolder(view));
		} else {
			view = convertView;
		}
		
		bindViewHolder((LifePhotoViewHolder) view.getTag(),
				position);
		
		return view;
	}
	
	@Override
	public boolean isBackwardLoadEnable() {
		// No backward load is offered on an empty list, even when hasMore is true.
		return hasMore && getCount() > 0;
	}
	
	@Override
	public void load(boolean append, boolean firstLoad) {
		// When offline, the adapter goes straight to its error state without calling the activity.
		// Otherwise the pull list stays disabled until the success or error listener re-enables
		// it.
		if (!NetUtil.isNetworkConnected()) {
			DialogUtil.shortToast(R.string.error_no_net);
			notifyError(null);
		} else {
			activity.loadLifePhotos(append, firstLoad);
			activity.pullListView.setEnable(false);
		}
	}

	@Override
	public void onClick(View v) {
		
	}
	
	
}
