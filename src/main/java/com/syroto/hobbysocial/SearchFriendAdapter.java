/*
 * Binds friend search results to list rows and drives their paging. getView inflates a row once,
 * keeps a SearchFriendViewHolder in its tag and binds it again on every reuse. bindHolder fills
 * the avatar, gender icon and interests, and colors the search keyword red in the nickname, the ID
 * line and a masked phone line. load checks the network, then asks the activity to fetch a page
 * and disables the list until a listener enables it again. hasMore comes from each response and
 * decides whether later pages may load.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syroto.hobbysocial.list.BaseListAdapter;
import com.syroto.hobbysocial.model.v4.SearchFriendBean;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SearchFriendAdapter extends BaseListAdapter<SearchFriendBean> {

	/**
	 * The context is kept for inflating rows and empty views, and the row layout is fixed to the
	 * search item.
	 */
	public SearchFriendAdapter(ActivityMeSearchFriend activity, Context context) {
		super(context);
		this.activity = activity;
		this.context = context;
		layoutResId = R.layout.listview_item_search_friend;
	}
	
	private SearchFriendViewHolder createHolder(View view) {
		return new SearchFriendViewHolder(this, view);
	}
	
	private void bindHolder(SearchFriendViewHolder viewHolder, int position) {
		SearchFriendBean searchFriendBean = getItem(position);
		
		// When there is no avatar URL, a default drawable is chosen by gender: "2" picks the
		// female image and any other value the male one.
		if (TextUtils.isEmpty(searchFriendBean.avatar)) {
			int resId = searchFriendBean.gender.equals("2") ? R.drawable.defaultavatar_female
					: R.drawable.defaultavatar_male;
			viewHolder.avatarView.setImageResource(resId);
		} else {
			ImageLoader.getInstance().displayImage(
					searchFriendBean.avatar, viewHolder.avatarView, displayOptions);
		}
		
		// The gender icon follows the same rule: "2" is female and anything else is male.
		int genderIconResId = searchFriendBean.gender.equals("2") ? R.drawable.icon_female_green
				: R.drawable.icon_male_yellow;
		viewHolder.genderIcon.setImageResource(genderIconResId);
		// The ID and phone text set here are replaced below by their highlighted or masked
		// versions.
		viewHolder.midText.setText("ID " + searchFriendBean.mid);
		viewHolder.telText.setText("手机 " + searchFriendBean.tel);
		viewHolder.interestsText.setText(searchFriendBean.interests);
		
		String nickname = searchFriendBean.nickname;
		// indexOf finds only the first occurrence, so only that one is colored.
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges.
		if (nickname.indexOf(activity.keyword) != -1) {
			SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(nickname);
			mSpannableStringBuilder.setSpan(
					new ForegroundColorSpan(
							activity.getResources().getColor(R.color.text_red_cc0000)),
							nickname.indexOf(activity.keyword),
							nickname.indexOf(activity.keyword) + activity.keyword.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.nicknameText.setText(mSpannableStringBuilder);
		} else {
			viewHolder.nicknameText.setText(searchFriendBean.nickname);
		}
		
		// The match is searched in the text that includes the "ID " label, so the span positions
		// line up with the displayed string.
		String mid = "ID " + searchFriendBean.mid;
		if (mid.indexOf(activity.keyword) != -1) {
			SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(mid);
			mSpannableStringBuilder.setSpan(
					new ForegroundColorSpan(
							activity.getResources().getColor(R.color.text_red_cc0000)),
							mid.indexOf(activity.keyword),
							mid.indexOf(activity.keyword) + activity.keyword.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.midText.setText(mSpannableStringBuilder);
		} else {
			viewHolder.midText.setText(mid);
		}
		
		// The phone number is masked; only the part matching the keyword is shown
		StringBuilder sb = new StringBuilder();
		// One asterisk per digit keeps tel2 the same length as tel1, so positions found in tel1
		// are valid in tel2.
		for (int i = 0; i < searchFriendBean.tel.length(); i++) {
			sb.append("*");
		}
		
		String tel1 = "手机 " + searchFriendBean.tel;
		String tel2 = "手机 " + sb.toString();
		if (tel1.indexOf(activity.keyword) != -1) {
			// The keyword is spliced into the mask at its position in tel1. For tel 12345678901
			// and keyword 5678, the line shows ****5678*** after its label, with only 5678
			// colored.
			String tel3 = tel2.substring(0, tel1.indexOf(activity.keyword)) +
					activity.keyword +
					tel2.substring(tel1.indexOf(activity.keyword) + activity.keyword.length(),
							tel2.length());
			SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(tel3);
			mSpannableStringBuilder.setSpan(
					new ForegroundColorSpan(
							activity.getResources().getColor(R.color.text_red_cc0000)),
							tel1.indexOf(activity.keyword),
							tel1.indexOf(activity.keyword) + activity.keyword.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.telText.setText(mSpannableStringBuilder);
		} else {
			viewHolder.telText.setText(tel2);
		}
	}
	
	/**
	 * A recycled convertView is returned as it is. Otherwise a layout is inflated by emptyType: 0
	 * is the empty text, 1 the finish text and 2 the no-exist layout. Any other type, or a null
	 * context, returns null.
	 */
	@Override
	public View getEmptyView(ViewGroup parent, View convertView, int emptyType) {
        if (convertView == null) {
        	if (context != null) {
        		switch (emptyType) {
    			case 0:
    				convertView = LayoutInflater.from(context)
        				.inflate(R.layout.listview_empty_text, parent, false);
    				break;
    			case 1:
    				convertView = LayoutInflater.from(context)
        				.inflate(R.layout.listview_finish_text, parent, false);
    				break;
    			case 2:
    				convertView = LayoutInflater.from(context)
        				.inflate(R.layout.listview_no_exist, parent, false);
    				break;
    			}
        	}
        }
        return convertView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            // Fonts are applied only when a row is first inflated, since recycled rows already
            // carry them.
            FontUtil.changeFonts((ViewGroup) view);
            assert view != null;
            view.setTag(createHolder(view));
        } else {
            view = convertView;
        }

        // Every call binds again, so a recycled row never keeps data from its previous position.
        bindHolder((SearchFriendViewHolder) view.getTag(), position);
        return view;
    }
	
	/**
	 * Further pages load only while the server reported more results and at least one row is
	 * already shown.
	 */
	@Override
	public boolean isBackwardLoadEnable() {
		return hasMore && getCount() > 0;
	}
	
	@Override
	public void load(boolean isBackward, boolean showProgress) {
		// When offline, a toast is shown and notifyError puts the list into its error state
		// without calling the activity.
		if (!NetUtil.isNetworkConnected()) {
			DialogUtil.shortToast(R.string.errcode_http_failure);
			notifyError(null);
		} else {
			activity.loadFriends(isBackward, showProgress);
			// The list stays disabled until the response or error listener calls setEnable(true).
			activity.friendListView.setEnable(false);
		}
	}
	
	/**
	 * Set by SearchResponseListener from the server's more flag, where 1 means more results.
	 */
	boolean hasMore;
	private Context context;
	private int layoutResId;
	final ActivityMeSearchFriend activity;
	/**
	 * Sets loading and failure placeholders for remote avatars, cached in memory and on disk.
	 * RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.avatar_failload_circle60)
	.showImageOnFail(R.drawable.defaultavatar_male60)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();

}
