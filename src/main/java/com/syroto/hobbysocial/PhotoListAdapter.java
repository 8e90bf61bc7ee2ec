/*
 * Feeds the user photo list with one item_friend_circle row per ShowPictureBean. Each inflated row
 * caches its child views in a PhotoViewHolder stored as the view's tag, and every field is rebound
 * on each getView call. When connected, load asks ActivityUserShowPhoto to request pictures and
 * disables its pull list. getEmptyView supplies the placeholder for the loading, error and no-data
 * states.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class PhotoListAdapter extends BaseListAdapter<ShowPictureBean> implements View.OnClickListener{

	ActivityUserShowPhoto activity;	
	/**
	 * Whether older items can still be fetched; isBackwardLoadEnable also requires a non-empty
	 * list.
	 */
	boolean hasMoreBackward;
	DisplayImageOptions imageOptions;
	Context context;
	
	private int itemLayoutId;
	
	public PhotoListAdapter(ActivityUserShowPhoto activity,Context context){
		super(context);
		this.activity = activity;
		// Shared image options: a placeholder while loading, a fallback image on failure, memory
		// and disk caching, and RGB_565 bitmaps at two bytes per pixel instead of four.
		this.imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_loading).showImageOnFail(R.drawable.img_load_failed)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		this.context = context;
		this.itemLayoutId = R.layout.item_friend_circle;		
	}
	
	private PhotoViewHolder createViewHolder(View parent){
		return new PhotoViewHolder(this, parent);
	}
	
	private void bindItem(PhotoViewHolder holder,int position){
		ShowPictureBean bean = this.getItem(position);
		// With no avatar URL, a gender icon is shown instead: userGender "2" picks the female
		// drawable and any other value the male one.
		if(TextUtil.isEmpty(bean.userAvatar)){
			int sexId;
			if (bean.userGender.equals("2")) {
				sexId = R.drawable.ic_list_sex_female;
			}else{
				sexId= R.drawable.ic_list_sex_male;
			}
			holder.avatar.setImageResource(sexId);
		}else{
			ImageLoader.getInstance().displayImage(bean.userAvatar,holder.avatar,imageOptions);
		}
		holder.nicknameText.setText(bean.userNickname);
		int sex;
		if (bean.userGender.equals("2")) {
			sex = R.drawable.ic_photo_sex_female;
		}else{
			sex= R.drawable.ic_photo_sex_male;
		}
		holder.genderIcon.setImageResource(sex);
		holder.locationText.setText(bean.gpsStr);
		// Shows the first 10 characters of updateTime; a shorter value makes substring throw
		// StringIndexOutOfBoundsException.
		holder.dateText.setText(bean.updateTime.substring(0,10));
		
		// Counts are compared as strings, so only exactly "0" hides the count; INVISIBLE keeps its
		// space in the row, unlike GONE.
		if (bean.likes.equals("0")) {
			holder.likesText.setText("");
			holder.likesLayout.setVisibility(View.INVISIBLE);
		} else {
			holder.likesText.setText(bean.likes);
			holder.likesLayout.setVisibility(View.VISIBLE);
		}
		if (bean.comments.equals("0")) {
			holder.commentsText.setText("");
			holder.commentsLayout.setVisibility(View.INVISIBLE);
		}else{
			holder.commentsText.setText(bean.comments);
			holder.commentsLayout.setVisibility(View.VISIBLE);
		}
		
		holder.photoCountText.setText(bean.photoCount+"图");
		String interestString = "";
		// Non-empty interests get two leading spaces; the same padded string is reused as part of
		// the description prefix below.
		if(!TextUtil.isEmpty(bean.interests)){
			interestString =  "  "+bean.interests;
		}
		holder.interestsText.setText(interestString);		
		// isPerfect and isOriginal must parse as integers: isPerfect 2 shows the perfect tag and
		// isOriginal 1 shows the original tag.
		if(Integer.parseInt(bean.isPerfect)==2){
			holder.perfectTag.setVisibility(View.VISIBLE);
		}else{
			holder.perfectTag.setVisibility(View.GONE);
		}
		if(Integer.parseInt(bean.isOriginal)==1){
			holder.originalTag.setVisibility(View.VISIBLE);
		}else{
			holder.originalTag.setVisibility(View.GONE);
		}
		// The description repeats the count and interests as a green prefix. E.g. photoCount 3 and
		// interests "art" give a prefix of 1 + 1 + 5 = 7 characters, so characters 0 to 6 are
		// coloured and the description text after them keeps the default colour.
		String raw = bean.photoCount+"图"+interestString+"  "+bean.description;
		SpannableStringBuilder ssb = new SpannableStringBuilder (raw);
		ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00cc00")), 0, (bean.photoCount+"图"+interestString).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.descriptionText.setText(ssb);
		
		// Attaching a new listener on each bind replaces the one left from the row this recycled
		// view showed before.
		holder.avatar.setOnClickListener(new PhotoClickListener(this,bean));
		
		// Slot i shows only when the list has more than i URLs and URL i is non-empty; otherwise
		// it is set GONE. That also clears visibility left over from a recycled row. URLs beyond
		// the fourth are ignored.
		if(0>=bean.photoUrls.size()){
			holder.photo1.setVisibility(View.GONE);
		}else if(!TextUtil.isEmpty(bean.photoUrls.get(0))){
			ImageLoader.getInstance().displayImage(bean.photoUrls.get(0),holder.photo1,imageOptions);
			holder.photo1.setVisibility(View.VISIBLE);
		}else{
			holder.photo1.setVisibility(View.GONE);
		}
		if(1>=bean.photoUrls.size()){
			holder.photo2.setVisibility(View.GONE);
		}else if(!TextUtil.isEmpty(bean.photoUrls.get(1))){
			ImageLoader.getInstance().displayImage(bean.photoUrls.get(1),holder.photo2,imageOptions);
			holder.photo2.setVisibility(View.VISIBLE);
		}else{
			holder.photo2.setVisibility(View.GONE);
		}
		if(2>=bean.photoUrls.size()){
			holder.photo3.setVisibility(View.GONE);
		}else if(!TextUtil.isEmpty(bean.photoUrls.get(2))){
			ImageLoader.getInstance().displayImage(bean.photoUrls.get(2),holder.photo3,imageOptions);
			holder.photo3.setVisibility(View.VISIBLE);
		}else{
			holder.photo3.setVisibility(View.GONE);
		}
		if(3>=bean.photoUrls.size()){
			holder.photo4.setVisibility(View.GONE);
		}else if(!TextUtil.isEmpty(bean.photoUrls.get(3))){
			ImageLoader.getInstance().displayImage(bean.photoUrls.get(3),holder.photo4,imageOptions);
			holder.photo4.setVisibility(View.VISIBLE);
		}else{
			holder.photo4.setVisibility(View.GONE);
		}
	}
	
	@Override
	public View getEmptyView(ViewGroup parent, View convertView, int how) {
		// Only a null convertView is inflated: how 0 gives the loading layout, 1 the error layout
		// and 2 the no-data layout. A recycled view is returned as is, and a null context or any
		// other value of how returns null.
		if (convertView == null && context != null) {
			// pick the empty-state layout by loading state
			switch (how) {
			case 0:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.vw_home_list_loading, parent, false);
				break;
			case 1:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.vw_list_view_error, parent, false);
				break;
			case 2:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.vw_nodata, parent, false);
				break;
			}
		}
		return convertView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rtnView = convertView;
		PhotoViewHolder holder = null;
		// On first use the row is inflated, the app font is applied to its children once, and the
		// lookups are cached in a holder tag; recycled views reuse that tag.
		if (rtnView == null) {
			rtnView = LayoutInflater.from(context).inflate(itemLayoutId, parent,false);
			FontUtil.changeFonts((ViewGroup)rtnView);
			assert(rtnView != null);
			holder = this.createViewHolder(rtnView);
			rtnView.setTag(holder);		
		} else {
			holder = (PhotoViewHolder) rtnView.getTag();
		}
		this.bindItem(holder, position);
		return rtnView;
	}
	
	@Override
	public boolean isBackwardLoadEnable() {
		// E.g. an empty list never pages backward, even when hasMoreBackward is true.
		return hasMoreBackward && this.getCount()>0;
	}

	@Override
	public void load(boolean forward, boolean backward) {
		// Offline, a toast is shown and an error with no detail is reported to BaseListAdapter;
		// online, the request is issued and then the pull list is disabled.
		if (!NetUtil.isNetworkConnected()) {
			DialogUtil.shortToast(R.string.network_unavailable);
			notifyError(null);
			return;
		}else{
			activity.requestPics(forward,backward);
			activity.pullListView.setEnable(false);
		}
	}

	@Override
	public void onClick(View v) {
	}
}
