/*
 * Shows a paged list of users linked to one interest id for the signed-in user, loads them from
 * the server, and lets the user open a user's detail screen or cancel following them through a
 * long-press popup. The fragment holds the request state (uid, interest id and name, offset, page
 * size), and the nested adapter draws rows and starts loads. initViews calls adapter.load, which
 * calls requestUserList, and that reply resets or appends rows and moves the offset forward. The
 * activity indicator argument adds behaviour: 1 pushes summary counts to the host's tabs, and 2
 * highlights the fragment's interest in each row. The popup is kept in a static field so the
 * static onKeyDown can close it when the host passes on the back key.
 */
package com.syroto.hobbysocial.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.ActivityDetailFriend;
import com.syroto.hobbysocial.ActivityMeFriend;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.list.PullListFooterView;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.list.BaseListAdapter;
import com.syroto.hobbysocial.model.v4.DeleteFollow;
import com.syroto.hobbysocial.model.v4.GetUserToFollow;
import com.syroto.hobbysocial.model.v4.UserInt;
import com.syroto.hobbysocial.model.v4.UserListInfo;
import com.syroto.hobbysocial.model.v4.FriendFollowsRequest;
import com.syroto.hobbysocial.model.v4.DeleteFollowRequest;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.ABViewUtil;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserToFollowFragment extends Fragment {

	/**
	 * Bundle keys that newInstance writes and onCreate reads back.
	 */
	public static final String FRAG_EXTRA_INT_ID = "FRAG_EXTRA_INT_ID";

	public static final String FRAG_EXTRA_INT_NAME = "FRAG_EXTRA_INT_NAME";

	public static final String FRAG_EXTRA_ACT_INDICATOR = "FRAG_EXTRA_ACT_INDICATOR";

	private View mView;

	Context mContext;

	private LinearLayout mLytHobbyBar;

	UserListAdapter mAdapter;

	PullListView mUserListView;

	List<UserListInfo> mItems;

	/**
	 * The current user's id as decimal text, sent with every list request.
	 */
	private String mUid;

	private String mIntId;

	String mIntName;

	/**
	 * Paging offset kept as decimal text. It goes back to "0" for a fresh load and grows by the
	 * size of each page that arrives.
	 */
	String mOffset = "0";

	/**
	 * Page size sent with each request.
	 */
	private String mCount = "10";

	/**
	 * 1 makes each reply update the host's tab counts, 2 makes rows highlight mIntName, and -1 is
	 * used when the argument is absent.
	 */
	int mActivityIndicator;

	/**
	 * Static, so it is shared by every instance and reachable from the static onKeyDown. It holds
	 * the most recently shown popup.
	 */
	static PopupWindow mPopupWindow;
	/**
	 * Geometry of the last popup, recomputed on every long press.
	 */
	int mListItemHeight;
	int mPopupWidth;
	int mPopupHeight;
	int mPopupX;
	int mPopupY;
	View mPopupWindowView;

	/**
	 * Arguments go in a Bundle instead of constructor fields so they survive the fragment being
	 * recreated.
	 */
	public static UserToFollowFragment newInstance(int id, String name, int act_indicator) {
		final Bundle args = new Bundle();
		args.putInt(FRAG_EXTRA_INT_ID, id);
		args.putString(FRAG_EXTRA_INT_NAME, name);
		args.putInt(FRAG_EXTRA_ACT_INDICATOR, act_indicator);

		final UserToFollowFragment fragment = new UserToFollowFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The uid is read once per creation and turned into text because the request builders take
		// strings.
		mUid = Long.toString(UserController.getInstance().getUid());
		if (getArguments() != null) {
			mIntId = Integer.toString(getArguments().getInt(FRAG_EXTRA_INT_ID,
					0));
			// If the bundle exists but lacks the key, mIntName is null. Without any bundle it is
			// the empty string.
			mIntName = getArguments().getString(FRAG_EXTRA_INT_NAME, null);
			mActivityIndicator = getArguments().getInt(
					FRAG_EXTRA_ACT_INDICATOR, -1);
		} else {
			mIntId = "0";
			mIntName = "";
			mActivityIndicator = -1;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_interest_friendlist,
				container, false);
		// mContext is only set here, so onPause, onResume and the adapter depend on the view
		// having been created first.
		mContext = getActivity();
		FontUtil.changeFonts((ViewGroup) mView);
		initViews();
		return mView;
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(mContext, "UserToFollowFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(mContext, "UserToFollowFragment");
	}

	private void initViews() {

		mLytHobbyBar = (LinearLayout) mView.findViewById(R.id.lyt_hobby_bar);
		mLytHobbyBar.setVisibility(View.GONE);

		mUserListView = (PullListView) mView
				.findViewById(R.id.lst_interest_friend);
		mAdapter = new UserListAdapter(this, mContext);

		PullListFooterView footerView = new PullListFooterView(mContext);
		// Pulling stays off until the first reply turns it back on.
		mUserListView.setLoadFooterView(footerView, footerView);
		mUserListView.setEnable(false);

		mUserListView.setAdapter(mAdapter);
		mItems = new ArrayList<UserListInfo>();
		// Requests the first page. isBackward false makes requestUserList reset the offset and
		// clear the adapter when the reply arrives.
		mAdapter.load(false, false);

		final ListView listView = mUserListView.getListView();
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					View view, final int position, long id) {
				// Assumes the host activity is ActivityMeFriend. The cast throws with any other
				// host.
				mPopupWindowView = ((ActivityMeFriend) mContext)
						.getLayoutInflater().inflate(
								R.layout.popup_delete_follow, null);

				TextView title = (TextView) mPopupWindowView
						.findViewById(R.id.txt_delete_follow);
				title.setTypeface(AppApplication.tf);
				title.setText(getResources().getString(
						R.string.str_delete_follow));
				title.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPopupWindow.dismiss();
						// The position is the one captured at long-press time, so the row that
						// gets deleted is the one that was pressed.
						requestCancelFollow(position);
					}
				});

				// The popup layout is measured before the window is built so it can be sized to
				// its content and centred.
				mPopupWidth = ABViewUtil.getViewMeasuredWidth(mPopupWindowView);
				mPopupHeight = ABViewUtil
						.getViewMeasuredHeight(mPopupWindowView);
				mPopupWindow = new PopupWindow(mPopupWindowView, mPopupWidth,
						mPopupHeight);
				mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
				mPopupWindow.setTouchable(true);
				mPopupWindow.setOutsideTouchable(true);

				// A touch outside the popup closes it and is consumed, so it does not also reach
				// the list underneath.
				mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
							mPopupWindow.dismiss();
							return true;
						}
						return false;
					}
				});

				// A fresh row is built and measured with 0 specs, which means UNSPECIFIED, to
				// learn its natural height without touching the recycled on-screen view.
				View listItem = mAdapter.getView(position, null, listView);
				listItem.measure(0, 0);
				mListItemHeight = listItem.getMeasuredHeight();

				int[] listViewPosition = new int[2];
				mUserListView.getLocationOnScreen(listViewPosition);

				int[] listItemPosition = new int[2];
				view.getLocationOnScreen(listItemPosition);

				// The popup is centred horizontally. For example, a 1080-pixel display and a
				// 300-pixel popup give 540 − 150 = 390.
				mPopupX = ((ActivityMeFriend) mContext)
						.getWindowManager().getDefaultDisplay().getWidth() / 2
						- mPopupWidth / 2;

				// The popup is centred on the pressed row. A row top of 800, row height of 120 and
				// popup height of 60 give 800 + 60 − 30 = 830.
				mPopupY = listItemPosition[1] + mListItemHeight / 2
						- mPopupHeight / 2;
				// This keeps the popup from rising above the list. A row top of 100 gives 130,
				// which becomes a list top of 200.
				if (mPopupY <= listViewPosition[1])
					mPopupY = listViewPosition[1];

				mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
						mPopupX, mPopupY);

				// Returning true consumes the long press, so the item-click listener does not also
				// open the detail screen.
				return true;
			}

		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext,
						ActivityDetailFriend.class);
				// The clicked row's user id is passed to the detail screen under this extra key.
				intent.putExtra("INPUT_EXTRA_UID",
						mAdapter.getItem(position).info.id);
				startActivity(intent);
			}
		});
	}

	final void requestUserList(final boolean isLoadMore, boolean bCache) {

		// A fresh load asks for offset 0. A load-more keeps the offset left by the previous reply.
		if (!isLoadMore)
			mOffset = "0";

		API.post(
				FriendFollowsRequest.create(mUid, mIntId, mOffset, mCount,
						true),
				GetUserToFollow.class,
				new API.SuccessListener<GetUserToFollow>() {
					@Override
					public void onResponse(GetUserToFollow response) {
						if (response != null) {
							if (!isLoadMore) {
								// The old rows are cleared only once the reply arrives, so the
								// list stays filled while the request is pending.
								mAdapter.reset();
								mOffset = "0";
							}
							// The server's more flag decides whether the adapter allows another
							// backward load.
							if (response.more == 1) {
								mAdapter.hasMore = true;
							} else {
								mAdapter.hasMore = false;
							}
							// The offset advances by the rows received. For example, "0" plus 10
							// rows gives "10", and then 7 more rows give "17".
							mOffset = Integer
									.toString(Integer.parseInt(mOffset)
											+ response.list.size());
							// mItems holds only the latest page, not every loaded row, because the
							// adapter appends each page itself; clicks and follow-cancels index
							// the adapter by list position.
							if (mItems != null)
								mItems.clear();
							for (int i = 0; i < response.list.size(); i++) {
								mItems.add(response.list.get(i)); 
							}
							mAdapter.append(mItems);
							mUserListView.setEnable(true);
							// Tab counts are only pushed when this fragment is the visible page,
							// so hidden sibling pages do not overwrite them.
							if (mActivityIndicator == 1
									&& getUserVisibleHint()) {
								ActivityMeFriend.setTabTexts(response.sum.friend,
										response.sum.follow,response.sum.followed, response.sum.black);
							}

						}
					}
				}, new API.ErrorListener() {

					@Override
					public void onErrorResponse(APIError error) {
						// The toast appears only for the visible page and prefers the server's
						// message over the error's own text.
						if (getUserVisibleHint()) {
							if (!TextUtils.isEmpty(error.getErrorStr()))
								DialogUtil.shortToast(error.getErrorStr());
							else
								DialogUtil.shortToast(error.toString());
						}
						// Pulling is turned back on and the adapter shows its error state whether
						// or not the toast was shown.
						mUserListView.setEnable(true);
						mAdapter.notifyError(error.getErrorCode());
					}
				});
	}

	final void requestCancelFollow(final int position) {

		// The followed user's id is looked up by list position at send time.
		API.post(DeleteFollowRequest
				.create(Integer.toString(mAdapter.getItem(position).info.id),
						true), DeleteFollow.class,
				new API.SuccessListener<DeleteFollow>() {

					@Override
					public void onResponse(DeleteFollow response) {
						DialogUtil.shortToast("已取消关注");
						// The row leaves the adapter only after the server confirms. On failure
						// the row stays and only a toast appears.
						mAdapter.delete(position);
					}

				}, new API.ErrorListener() {

					@Override
					public void onErrorResponse(APIError error) {
						if (TextUtils.isEmpty(error.getErrorStr()))
							DialogUtil.shortToast(error.toString());
						else
							DialogUtil.shortToast(error.getErrorStr());
					}

				});
	}

	/**
	 * The host activity forwards its key events here. It returns true only when the back key
	 * closed an open popup, so the activity does not also go back.
	 */
	public static boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
				ret = true;
			}
			break;

		default:
			break;
		}
		return ret;
	};

	/**
	 * Rows are UserListInfo items. The adapter reads the fragment's indicator and interest name,
	 * and sends its loads back through fragment.requestUserList.
	 */
	public static class UserListAdapter extends BaseListAdapter<UserListInfo> {

		private int mLayoutId;

		private Context mContext;

		final UserToFollowFragment fragment;

		/**
		 * Avatars are cached in memory and on disk and decoded as RGB_565, which uses half the
		 * memory of ARGB_8888.
		 */
		DisplayImageOptions mOptions = new DisplayImageOptions.Builder().showImageOnLoading(
		R.drawable.ic_loading).showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
		.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		/**
		 * Set from each reply's more flag and read by isBackwardLoadEnable.
		 */
		boolean hasMore;

		public UserListAdapter(UserToFollowFragment fragment, Context context) {
			super(context);
			this.fragment = fragment;
			mContext = context;
			mLayoutId = R.layout.lst_interest_friends_item;
		}

		private ViewHolder buildViewHolder(View view) {
			return new ViewHolder(this,view);
		}


		/**
		 * Fills one row: the avatar or a gender placeholder, the nickname, the gender icon, up to
		 * three profile properties and the interest line.
		 */
		private void setupListItemView(ViewHolder holder, int position) {
			UserListInfo cur_item = getItem(position);
			if(TextUtils.isEmpty(cur_item.info.avatar)){
				// Gender "2" selects the pink placeholder. Any other value, including an unknown
				// one, gets the blue one.
				int resId = cur_item.info.gender.equals("2") ? R.drawable.ic_gender_pink_noface : R.drawable.ic_gender_blue_noface;
				holder.mIcon.setImageResource(resId);
			}
			else{
				ImageLoader.getInstance().displayImage(cur_item.info.avatar, holder.mIcon, mOptions);
			}
			holder.mNickname.setText(cur_item.info.nickname);
			if(cur_item.info.gender.equals("2"))
					holder.mGender.setImageResource(R.drawable.ic_gender_female);
			else
				holder.mGender.setImageResource(R.drawable.ic_gender_male);

			// Walks age, height, education, marital status, income, zodiac and constellation in
			// that order and keeps the first three that are not empty, each followed by two
			// spaces. For example, empty age, height "170", null education, marital "single" and
			// income "5k" give "170  single  5k  ".
			if(cur_item.meta != null){
				int pro_count = 0;
				int pro_idx = 0;
				StringBuilder sb = new StringBuilder();
				while(pro_count < 3){
					switch(pro_idx){
					case 0:
						if(!TextUtils.isEmpty(cur_item.meta.age)){
							sb.append(cur_item.meta.age).append("  ");
							pro_count++;
						}
						pro_idx++;
						break;
					case 1:
						if(!TextUtils.isEmpty(cur_item.meta.height)){
							sb.append(cur_item.meta.height).append("  ");
							pro_count++;
						}
						pro_idx++;
						break;
					case 2:
						if(cur_item.meta.education != null && !TextUtils.isEmpty(cur_item.meta.education.name)){
							sb.append(cur_item.meta.education.name).append("  ");
							pro_count++;
						}
						pro_idx++;
						break;
					case 3:
						if(cur_item.meta.marital != null && !TextUtils.isEmpty(cur_item.meta.marital.name)){
							sb.append(cur_item.meta.marital.name).append("  ");
							pro_count++;
						}
						pro_idx++;
						break;
					case 4:
						if(cur_item.meta.month_income != null && !TextUtils.isEmpty(cur_item.meta.month_income.name)){
							sb.append(cur_item.meta.month_income.name).append("  ");
							pro_count++;
						}
						pro_idx++;
						break;
					case 5:
						if(cur_item.meta.chinese_zodiac != null && !TextUtils.isEmpty(cur_item.meta.chinese_zodiac.name)){
							sb.append(cur_item.meta.chinese_zodiac.name).append("  ");
							pro_count++;
						}
						pro_idx++;
						break;
					case 6:
						if(cur_item.meta.constellation != null && !TextUtils.isEmpty(cur_item.meta.constellation.name)){
							sb.append(cur_item.meta.constellation.name).append("  ");
							pro_count++;
						}
						pro_idx++;
						break;
					default:
						// Runs once all seven fields have been checked with fewer than three
						// found, and ends the loop.
						pro_count = 5;
					}
				}
				holder.mProperty1.setText(sb.toString());
			} else {
				holder.mProperty1.setText("");
			}

			// The fragment's interest goes first, followed by the row's other interests, each
			// preceded by two spaces. Any entry equal to it is dropped and sets match instead.
			if(fragment.mActivityIndicator == 2){
				StringBuilder sb = new StringBuilder();
				sb.append(fragment.mIntName);
				boolean match = false;
				for(UserInt user_int : cur_item.user_int){
					if(user_int.getName().equals(fragment.mIntName))
						match = true;
					else{
						sb.append("  ");
						sb.append(user_int.getName());
					}
				}
				String str = sb.toString();
				if(match){
					SpannableStringBuilder spanText = new SpannableStringBuilder(str);
					// Only the leading mIntName characters are coloured. For "Hiking" with
					// interests Reading, Hiking and Chess, the text is "Hiking  Reading  Chess"
					// and the first 6 characters are coloured.
					spanText.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.color_hobby_bg)), 0, fragment.mIntName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.mInterests.setText(spanText);
				}
				else{
					// Without a match the leading name is removed. "Hiking  Reading  Chess"
					// becomes "Reading  Chess". With no interests the text is just "Hiking",
					// nothing is removed, and it shows uncoloured.
					str = str.replace(fragment.mIntName + "  ", "");
					holder.mInterests.setText(str);
				}

			}
			else{
				// In other modes all interest names are joined with two spaces and no trailing
				// separator.
				StringBuilder sb = new StringBuilder();
				for(int i = 0; i < cur_item.user_int.size(); i++){
					if(i != cur_item.user_int.size() - 1)
						sb.append(cur_item.user_int.get(i).getName()).append("  ");
					else
						sb.append(cur_item.user_int.get(i).getName());
				}
				holder.mInterests.setText(sb.toString());
			}
		}

		@Override
		public View getEmptyView(ViewGroup parent, View convertView, int type) {
			View emptyView = convertView;
			if (convertView == null && mContext != null) {

				switch (type) {
				case 0:
					emptyView = LayoutInflater.from(mContext).inflate(R.layout.err_net,
							parent, false);
					break;
				case 1:
					emptyView = LayoutInflater.from(mContext).inflate(
							R.layout.err_no_more_data, parent, false);
					break;
				case 2:
					emptyView = LayoutInflater.from(mContext).inflate(
							R.layout.err_server, parent, false);
					break;
				}
			}
			return emptyView;
		}

		/**
		 * Standard holder pattern: new rows are inflated, restyled with the app font and tagged
		 * with a holder. Recycled rows reuse their tag, and every row is then rebound.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View rootView = null;
			ViewHolder holder = null;
			if (convertView == null) {
				rootView = LayoutInflater.from(mContext).inflate(mLayoutId, parent,
						false);
				FontUtil.changeFonts((ViewGroup) rootView);
				assert rootView != null;
				holder = buildViewHolder(rootView);
				rootView.setTag(holder);

			} else {
				rootView = convertView;
				holder = (ViewHolder) rootView.getTag();
			}

			setupListItemView(holder, position);

			return rootView;
		}

		@Override
		public boolean isBackwardLoadEnable() {
			return hasMore && getCount() > 0;
		}

		@Override
		public void load(boolean isBackward, boolean isRefresh) {
			if (NetUtil.isNetworkConnected()) {
				fragment.requestUserList(isBackward, isRefresh);
				// Pulling is disabled while a request is pending and re-enabled by its reply.
				fragment.mUserListView.setEnable(false);
			} else {
				DialogUtil.shortToast(R.string.err_net_data);
				notifyError(null);
			}
		}

		/**
		 * Caches a row's child views once, at inflation, so each rebind skips the findViewById
		 * lookups.
		 */
		public static class ViewHolder {

			final UserListAdapter adapter;
			
			/** 显示用户头像 */
			ImageView mIcon;

			/** 显示用户昵称 */
			TextView mNickname;

			/** 显示用户在线状态 */
			private TextView mOnlineStatus;

			/** 显示用户与自己距离 */
			private TextView mDistance;

			/** 显示用户性别 */
			ImageView mGender;

			TextView mProperty1;

			private TextView mProperty2;

			private TextView mProperty3;

			private TextView mProperty4;

			private TextView mCommonInterest;

			/** 显示用户兴趣爱好 */
			TextView mInterests;

			/**
			 * 构造方法 通过该方法可以在viewHolder中获得赋值
			 * 
			 * @param convertView
			 */
			ViewHolder(UserListAdapter adapter, View convertView) {
				this.adapter = adapter;
				mIcon= (ImageView) convertView.findViewById(R.id.img_icon);
				mNickname = (TextView) convertView.findViewById(R.id.txt_nickname);
				mOnlineStatus = (TextView) convertView.findViewById(R.id.txt_online_status);
				mDistance = (TextView) convertView.findViewById(R.id.txt_distance);
				mGender = (ImageView) convertView.findViewById(R.id.img_gender);
				mProperty1 = (TextView) convertView.findViewById(R.id.txt_property_1);
				mProperty2 = (TextView) convertView.findViewById(R.id.txt_property_2);
				mProperty3 = (TextView) convertView.findViewById(R.id.txt_property_3);
				mProperty4 = (TextView) convertView.findViewById(R.id.txt_property_4);
				mCommonInterest = (TextView) convertView.findViewById(R.id.txt_common_interest);
				mInterests = (TextView) convertView.findViewById(R.id.txt_all_interest);
			}

		}
	}
}
