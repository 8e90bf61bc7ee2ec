/*
 * Shows a paged list of picture sets fetched from the server, with pull-to-load-more paging.
 * onCreateView inflates the layout and calls initViews, which builds the adapter and the list. The
 * first onResume after that calls the adapter's load, which checks the network and then calls
 * requestEssencePicture. Each response is converted into ShowPictureBean rows and appended to the
 * adapter, and mOffset moves forward by the page size. The list is disabled once a load is issued
 * and re-enabled by the success or error handler.
 */
package com.syroto.hobbysocial.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.ActivityDetailFriend;
import com.syroto.hobbysocial.LoginActivity;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.PhotoBrowseActivity;
import com.syroto.hobbysocial.PhotoDetailActivity;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.list.PullListFooterView;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.list.BaseListAdapter;
import com.syroto.hobbysocial.model.v4.GetPerfectPics;
import com.syroto.hobbysocial.model.v4.ShowPictureBean;
import com.syroto.hobbysocial.model.v4.PerfectPics;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.NetUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShowEssenceFragment extends Fragment {
	
	/**
	 * Set to the hosting activity in onCreateView before initViews runs, so the adapter, footer
	 * and inflaters all use that activity.
	 */
	Context mContext;
	PullListView mEssencePictureListView;
	ListView mListView;
	EssencePictureAdapter mAdapter;
	
	//从服务器返回的精华图集
	List<ShowPictureBean> mItems;
	
	private View mView;
	/**
	 * Count of entries already received, kept as a string because it goes straight into
	 * PerfectPics.create. A refresh resets it to "0", and each response adds its list size, so "0"
	 * plus 6 entries becomes "6".
	 */
	String mOffset = "0";
	/**
	 * Page size sent with every request.
	 */
	private String mCount = "6";
	/**
	 * Set true in onCreateView and cleared by the first onResume after it, so only that resume
	 * starts a fresh load.
	 */
	private boolean mNeedRefresh = true;
	
	public ShowEssenceFragment() {
		
	}
	
	/**
	 * Needs mView and mContext to be set, which is why onCreateView assigns both before calling
	 * this.
	 */
	private void initViews() {
		mEssencePictureListView = (PullListView)mView.findViewById(R.id.pull_list_topic);
		mListView = mEssencePictureListView.getListView();
		
		mAdapter = new EssencePictureAdapter(mContext);
		final PullListFooterView footer = new PullListFooterView(mContext);
		mEssencePictureListView.setLoadFooterView(footer, footer);
		// The list starts disabled; the success and error handlers of requestEssencePicture enable
		// it again.
		mEssencePictureListView.setEnable(false);
		mEssencePictureListView.setAdapter(mAdapter);
		
		// Scratch buffer holding the beans of one response before they are appended to the
		// adapter.
		mItems = new ArrayList<ShowPictureBean>();
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Logged-in users open the detail screen by set id; anyone else gets the browse
				// screen with the whole bean.
				if (MainActivity.loggedIn) {
					Intent intent = new Intent(mContext, PhotoDetailActivity.class);
					intent.putExtra("EXTRA_PHOTO_TYPE", "1");
					intent.putExtra("EXTRA_ITEM_ID", mAdapter.getItem(position).showpicture_id);
					startActivity(intent);					
				}
				else {
					PhotoBrowseActivity.launch(mContext, mAdapter.getItem(position));
				}
			}	
		});
		
	}
	
	/*
	 * 精华图集列表的适配器
	 */
	class EssencePictureAdapter extends BaseListAdapter<ShowPictureBean> implements View.OnClickListener {
		
		/**
		 * Taken from the response's more flag; isBackwardLoadEnable combines it with the row
		 * count.
		 */
		boolean hasMore;
		Context mContext;
		private int mLayoutId;
		/**
		 * Shows a loading placeholder and a failure image, and caches in memory and on disk.
		 * RGB_565 stores two bytes per pixel instead of four for ARGB_8888.
		 */
		DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_loading)
		.showImageOnFail(R.drawable.img_alter)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();

		public EssencePictureAdapter(Context mContext) {
			super(mContext);
			this.mContext = mContext;
			mLayoutId = R.layout.essence_picture_list;
		}
		
		private ViewHolder buildViewHolder(View converView) {
			return new ViewHolder(converView);
		}
		
		/**
		 * Fills every view of a recycled row from the bean at position, so each branch sets both
		 * the content and the visibility.
		 */
		private void setupListItemView(ViewHolder holder, int position) {
			final ShowPictureBean item = getItem(position);
			if (TextUtils.isEmpty(item.userAvatar)) { //没有创建头像时
				// Gender "2" picks the female placeholder and any other value the male one; rows
				// without user info carry "1".
				int userIcon = (item.userGender.equals("2") ? R.drawable.img_people_f : R.drawable.img_people_m);
				holder.mIcon.setImageResource(userIcon);			
			}
			else {
				ImageLoader.getInstance().displayImage(item.userAvatar, holder.mIcon, mOptions);
			}
			
			holder.mNickname.setText(item.userNickname);//显示发帖人的昵称

			int gender = (item.userGender.equals("2") ? R.drawable.physicalf : R.drawable.physicalm);
			holder.mGender.setImageResource(gender);
			
			
			// requestEssencePicture only builds beans with flag 1, so this case is the one that
			// sets the location text and colour.
			switch (item.flag) {
			case 1:
				holder.mGeostr.setText(item.gpsStr);
				holder.mGeostr.setTextColor(ShowEssenceFragment.this.getResources().getColor(R.color.qsc_acti_location_color));
				break;
			default:
				break;
			}
			
			// Keeps the first ten characters, the date part of a timestamp in the form yyyy-MM-dd
			// followed by a time; a shorter string makes substring throw.
			holder.mTime.setText(item.updateTime.substring(0, 10));
			// Counts are compared as strings. INVISIBLE hides the block but keeps its space, so
			// the row layout does not shift.
			if (item.likes.equals("0")) {
				holder.mLikes.setText("");
				holder.mLytLikes.setVisibility(View.INVISIBLE);
			}
			else {
				holder.mLikes.setText(item.likes);
				holder.mLytLikes.setVisibility(View.VISIBLE);
			}
			
			if (item.comments.equals("0")) {
				holder.mComments.setText("");
				holder.mLytComments.setVisibility(View.INVISIBLE);
			}
			else {
				holder.mComments.setText(item.comments);
				holder.mLytComments.setVisibility(View.VISIBLE);
			}
			
			holder.mCount.setText(item.photoCount + "图");
			
			
			// A non-empty hobby string starts with two spaces, which separate it from the photo
			// count in the combined text below.
			String strHobby = (TextUtil.isEmpty(item.interests) ? "" : "  "+item.interests); //设置兴趣爱好
			
			holder.mHobby.setText(strHobby);
			
			// Parsed as an int, so a non-numeric value throws NumberFormatException; 2 shows the
			// label and anything else removes it.
			if (Integer.parseInt(item.isPerfect) == 2) //表示精选 
				holder.mPerfectText.setVisibility(View.VISIBLE);
			else
				holder.mPerfectText.setVisibility(View.GONE);
			
			if (Integer.parseInt(item.isOriginal) == 1) //表示原创 
				holder.mOriginalText.setVisibility(View.VISIBLE);
			else
				holder.mOriginalText.setVisibility(View.GONE);
			
			// Example: photoCount "3" and interests "a.b" give descStr "3图  a.b" (7 chars). The
			// span then colours characters 0 to 7 of "3图  a.b  " plus the description.
			String descStr = item.photoCount + "图" + strHobby; //需要着色的前缀文字
			
			
			String stringAll = descStr + "  " + item.description; //这个里面是要显示的文字
			
			SpannableStringBuilder builder = new SpannableStringBuilder(stringAll);
			ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#00cc00"));
			// EXCLUSIVE_EXCLUSIVE keeps the green from spreading to text inserted at either edge
			// of the prefix.
			builder.setSpan(redSpan, 0, descStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.mDescription.setText(builder);
			

			// A fresh listener is set on every bind so that it captures this row's item; otherwise
			// a recycled view would open the previous user.
			holder.mIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (MainActivity.loggedIn) {//需要做用户登录判断
						Intent intent = new Intent(mContext, ActivityDetailFriend.class);
						intent.putExtra("INPUT_EXTRA_UID", item.user_id);
						ShowEssenceFragment.this.startActivity(intent);
					}
					else {
						Intent intent = new Intent(mContext, LoginActivity.class);
						ShowEssenceFragment.this.startActivity(intent);
						
					}
				}
			});
			
			// There are four fixed image slots. Slot n shows only when photoUrls has more than n
			// entries and that URL is non-empty, and URLs past the fourth are never shown. For a
			// size of 2, slots 1 and 2 show and slots 3 and 4 are gone.
			if (0 >= item.photoUrls.size()) {
				holder.mImageView1.setVisibility(View.GONE);
			}
			else {
				if (!TextUtil.isEmpty(item.photoUrls.get(0))) {
					ImageLoader.getInstance().displayImage(item.photoUrls.get(0), holder.mImageView1, mOptions);
					holder.mImageView1.setVisibility(View.VISIBLE);
				}
				else {
					holder.mImageView1.setVisibility(View.GONE);
				}
			}
			
			if (1 >= item.photoUrls.size()) {
				holder.mImageView2.setVisibility(View.GONE);
			}
			else {
				if (!TextUtil.isEmpty(item.photoUrls.get(1))) {
					ImageLoader.getInstance().displayImage(item.photoUrls.get(1), holder.mImageView2, mOptions);
					holder.mImageView2.setVisibility(View.VISIBLE);
				}
				else {
					holder.mImageView2.setVisibility(View.GONE);
				}
			}
			
			if (2 >= item.photoUrls.size()) {
				holder.mImageView3.setVisibility(View.GONE);
			}
			else {
				if (!TextUtil.isEmpty(item.photoUrls.get(2))) {
					ImageLoader.getInstance().displayImage(item.photoUrls.get(2), holder.mImageView3, mOptions);
					holder.mImageView3.setVisibility(View.VISIBLE);
				}
				else {
					holder.mImageView3.setVisibility(View.GONE);
				}
			}
			
			if (3 >= item.photoUrls.size()) {
				holder.mImageView4.setVisibility(View.GONE);
			}
			else {
				if (!TextUtil.isEmpty(item.photoUrls.get(3))) {
					ImageLoader.getInstance().displayImage(item.photoUrls.get(3), holder.mImageView4, mOptions);
					holder.mImageView4.setVisibility(View.VISIBLE);
				}
				else {
					holder.mImageView4.setVisibility(View.GONE);
				}
			}

		}

		/**
		 * A non-null convertView, or a null context, is returned unchanged. Types 0, 1 and 2
		 * inflate the refresh, none and error layouts; any other type returns null.
		 */
		@Override
		public View getEmptyView(ViewGroup parent, View convertView, int emptyType) {
			if (convertView != null || mContext == null) return convertView;
			switch (emptyType) {
			case 0:
				// The layout is inflated without attaching to parent, so the inflated layout is returned.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_view_refresh, parent, false);
				break;
			case 1:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_view_none, parent, false);
				break;
			case 2:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_view_error, parent, false);
				break;
			}
			return convertView;
		}
		
		@Override
		public View getView(int position, View convertView ,ViewGroup parent) {
			// View-holder pattern: a new row is inflated, has its fonts changed and gets a tagged
			// holder once. Recycled rows skip the findViewById lookups.
			View view = convertView;
			if (convertView == null) {
				view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
				FontUtil.changeFonts((ViewGroup)view);
				assert view != null;
				view.setTag(buildViewHolder(view));
			}
			setupListItemView((ViewHolder)view.getTag(), position);
			return view;
		}
		
		@Override
		public boolean isBackwardLoadEnable() {
			// Load-more is offered only when the server reported more data and at least one row is
			// already shown.
			return hasMore && getCount() > 0;
		}
		
		@Override
		public void load(boolean isLoadMore, boolean isAutoload) {
			// Without a network it shows a toast and reports an error with no code to the adapter,
			// and no request is sent.
			if (!NetUtil.isNetworkConnected()) {
				DialogUtil.shortToast(R.string.network_null);
				notifyError(null);
			}
			else {
				// isAutoload arrives in the refresh parameter, which requestEssencePicture does
				// not read.
				ShowEssenceFragment.this.requestEssencePicture(isLoadMore, isAutoload);//调用向服务器请求数据的方法
				ShowEssenceFragment.this.mEssencePictureListView.setEnable(false);
			}
		}
		
		/**
		 * View 拥有的所有元素，
		 *
		 */
		public  class ViewHolder {
			ImageView mIcon;
			TextView mNickname;
			ImageView mGender;
			
			TextView mGeostr;
			TextView mTime;
			LinearLayout mLytLikes;
			TextView mLikes;
			LinearLayout mLytComments;
			TextView mComments;
			TextView mCount; //几图
			TextView mHobby; //兴趣爱好
			TextView mPerfectText; //精品
			TextView mOriginalText; //原创
			TextView mDescription; //描述
			
			LinearLayout mPhotoContainer; //图片容器
			ImageView mImageView1;
			ImageView mImageView2;
			ImageView mImageView3;
			ImageView mImageView4;
			
			ViewHolder(View convertView) {
				mIcon = (ImageView)convertView.findViewById(R.id.acti_user_photo);
				mNickname = (TextView)convertView.findViewById(R.id.acti_user_name);
				mGender = (ImageView)convertView.findViewById(R.id.essence_picture_user_gender);

				mGeostr = (TextView)convertView.findViewById(R.id.acti_location_str);

				
				mLytLikes = (LinearLayout)convertView.findViewById(R.id.essence_picture_layout_center_bottom_likes);
				mLikes = (TextView)convertView.findViewById(R.id.essence_picture_center_bottom_likes);
				mLytComments = (LinearLayout)convertView.findViewById(R.id.essence_picture_layout_center_bottom_comments);
				mComments = (TextView)convertView.findViewById(R.id.essence_picture_center_bottom_comments);
				mTime = (TextView)convertView.findViewById(R.id.essence_picture_center_bottom_time);
				
				mCount = (TextView)convertView.findViewById(R.id.essence_picture_photo_num);
				mHobby = (TextView)convertView.findViewById(R.id.essence_picture_hobby);
				mDescription = (TextView)convertView.findViewById(R.id.essence_picture_describe);
				mPerfectText = (TextView)convertView.findViewById(R.id.essence_picture_text_perfect);
				mOriginalText = (TextView)convertView.findViewById(R.id.essence_picture_text_original);
				
				mPhotoContainer = (LinearLayout)convertView.findViewById(R.id.essence_picture_photo_layout);
				mImageView1 = (ImageView)convertView.findViewById(R.id.essence_picture_list_image1);
				mImageView2 = (ImageView)convertView.findViewById(R.id.essence_picture_list_image2);
				mImageView3 = (ImageView)convertView.findViewById(R.id.essence_picture_list_image3);
				mImageView4 = (ImageView)convertView.findViewById(R.id.essence_picture_list_image4);
			}
			
		}

		@Override
		public void onClick(View v) {
			
		}

	}
	
	
	/**
	 * A non-load-more call restarts paging from offset "0" before the request; the response
	 * handler then clears the adapter.
	 */
	final void requestEssencePicture(final boolean isLoadMore, boolean refresh) {
		if (!isLoadMore)
			mOffset = "0";
		
		API.post(PerfectPics.create(mOffset, mCount, true),
				GetPerfectPics.class, new API.SuccessListener<GetPerfectPics>() {
					
					@Override
					public void onResponse(GetPerfectPics getPerfectPics) {						
						// A null response returns before any adapter, offset or list change.
						if (null == getPerfectPics)
							return ;
						if (!isLoadMore) { //不是加载更多，而是刷新
							// Old rows are cleared only once new data arrives, so the current list
							// stays on screen during a refresh.
							mAdapter.reset();
							mOffset = "0";							
						}
						
						mAdapter.hasMore = (getPerfectPics.more == 1) ? true : false;						
						// Every returned entry counts toward the offset, including those skipped
						// by the flag check below. For example "6" plus 6 entries gives "12".
						mOffset = Integer.toString(Integer.parseInt(mOffset) + getPerfectPics.list.size());
						
						// Cleared so that append receives only this page's beans and not rows from
						// earlier pages.
						if (mItems != null) {
							mItems.clear();
						}
						
						for (int i = 0; i < getPerfectPics.list.size(); i++) {
							ShowPictureBean bean = new ShowPictureBean();
							bean.flag = Integer.parseInt(getPerfectPics.list.get(i).flag);
							// Only flag-1 entries become rows; other flags are paged past but
							// never shown.
							if (bean.flag == 1) {								
								bean.showpicture_id = Integer.parseInt(getPerfectPics.list.get(i).id); //图集精华，这里是图集id
								bean.user_id = Integer.parseInt(getPerfectPics.list.get(i).uid);//用户id
								bean.photoUrls = new ArrayList<String>();
								for (int j = 0; j < getPerfectPics.list.get(i).media.size(); j++) {
									bean.photoUrls.add(getPerfectPics.list.get(i).media.get(j).url); //图片路径						
								}
								
								// Non-null interest names are joined with ".". Names a, null, c
								// give "a.c", but null, b gives ".b", because the separator
								// depends on k and not on the text built so far.
								if (!(getPerfectPics.list.get(i).user_int.size() == 0)) {
									StringBuilder builder = new StringBuilder();
									for (int k = 0; k < getPerfectPics.list.get(i).user_int.size(); k++) {
										if (getPerfectPics.list.get(i).user_int.get(k) != null) {
											if (k > 0)
												builder.append(".").append(getPerfectPics.list.get(i).user_int.get(k).name); //.间隔其他的标签
											else
												builder.append(getPerfectPics.list.get(i).user_int.get(k).name);
										}
									}
									bean.interests = builder.toString(); //兴趣标签
								}
								else {
									bean.interests = "";
								}
									
								
								bean.description = getPerfectPics.list.get(i).desc; //描述
								bean.isPerfect = getPerfectPics.list.get(i).perfect; //是否精华
								bean.isOriginal = getPerfectPics.list.get(i).original; //是否原创
								bean.gpsStr = getPerfectPics.list.get(i).gps_str; //gps地址
								bean.showLoc = getPerfectPics.list.get(i).show_loc; //位置显示设置
								bean.likes = getPerfectPics.list.get(i).likes; //点赞数
								bean.comments = getPerfectPics.list.get(i).comments; //评论数
								// Derived from media, so it always matches the size of photoUrls
								// built above.
								bean.photoCount = Integer.toString(getPerfectPics.list.get(i).media.size()); //图片数
								bean.createTime = getPerfectPics.list.get(i).create_time;
								bean.updateTime = getPerfectPics.list.get(i).update_time;
								
								
								// Without user info the row gets an empty avatar and nickname and
								// gender "1", which selects the male placeholder and icon.
								if (getPerfectPics.list.get(i).user.info != null) { //标头关于用户的信息
									bean.userAvatar = getPerfectPics.list.get(i).user.info.avatar; //用户头像
									bean.userNickname = getPerfectPics.list.get(i).user.info.nickname; //用户昵称
									bean.userGender = getPerfectPics.list.get(i).user.info.gender; //用户性别
								}
								else {
									bean.userAvatar = "";
									bean.userNickname = "";		
									bean.userGender = "1"; //1-男 2-女
								}
								
								mItems.add(bean); //把图集存起来
							}						
							
						}
						
						mAdapter.append(mItems);
						if (!isLoadMore) {
							// After a refresh the list scrolls back to the first row; load-more
							// keeps the current position.
							mListView.setSelection(0);
						}
						
						mEssencePictureListView.setEnable(true);						
					}
		}, new API.ErrorListener() {
					
			@Override
			public void onErrorResponse(APIError err) {
				// Re-enables pulling so the user can retry, and passes the error code to the
				// adapter.
				mEssencePictureListView.setEnable(true);
				mAdapter.notifyError(err.getErrorCode());
						
					}
		});
		
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The order matters: initViews reads mView and mContext, and the fonts are changed before
		// the list is built.
		mView = inflater.inflate(R.layout.fragment_holiday_essence, container, false);
		mContext = getActivity();
		FontUtil.changeFonts((ViewGroup)mView);
		mNeedRefresh = true;
		
		initViews();
		
		return mView;
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume under the same page name, so the time on this page is
		// recorded.
		StatService.onPageEnd(mContext, "ShowEssenseFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the first resume after onCreateView loads data; later resumes keep the loaded list.
		if (mNeedRefresh) {
			mNeedRefresh = false;
			mAdapter.load(false, false);
			
		}
		StatService.onPageStart(mContext, "ShowEssenseFragment");
	}

}
