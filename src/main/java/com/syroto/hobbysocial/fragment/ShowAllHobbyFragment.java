/*
 * Shows the user's interest channels in two parts: a grid of selected channels and, below it, one
 * grid per channel group. Both are filled from a local ChannelDao cache, which is loaded from the
 * server when it is empty. newInstance stores the mode. onCreate copies it into mMode and the
 * static ChannelDao.counter, and onCreateView builds the views. In modes 4 and 2, onResume then
 * calls requestInterestsList, which renders through showViews or showAvailHobbyGridView. In mode 4
 * a tap picks a channel and opens a selector for its children, whose answer arrives in
 * onActivityResult. In mode 2 a tap opens HobbyActivity for that channel.
 */
package com.syroto.hobbysocial.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.ActivityDialogSelector;
import com.syroto.hobbysocial.HobbyActivity;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.adapter.ChannelAdapter;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.bean.ChannelItem;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.database.ChannelDao;
import com.syroto.hobbysocial.model.v4.GetInterestList;
import com.syroto.hobbysocial.model.v4.GetUserInterestRequest;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.API.ErrorListener;
import com.syroto.hobbysocial.network.API.SuccessListener;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.Constant;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.view.DragGrid;
import com.syroto.hobbysocial.view.OtherGridView;

import java.util.ArrayList;
import java.util.List;

public class ShowAllHobbyFragment extends Fragment {
	public final static int LEVEL_FIRST = 0;
	public final static int LEVEL_SECOND = 1;
	public final static int LEVEL_THIRD = 2;
	private static final String EXTRA_MODE = "EXTRA_MODE";
	/**
	 * Cap shown beside the selected count: 6 in mode 1, otherwise looked up from the user's level
	 * in showViews.
	 */
	private int mMaxNumber;
	private View mView;
	private int mSelectedCount;
	private boolean mHidden;
	public static final String EXTRA_2ND_INTEREST = "EXTRA_2ND_INTEREST";
	public static final String EXTRA_3RD_INTERESTS = "EXTRA_3RD_INTERESTS";
	public static final String RETURN_3RD_INTEREST = "RETURN_3RD_INTEREST";
	public static final String EXTRA_SEL_INT_ID = "EXTRA_SEL_INT_ID";
	public static final String EXTRA_SEL_INT_NAME = "EXTRA_SEL_INT_NAME";
	public static final int GET_3RD_INTEREST = 296;
	/**
	 * Children of the channel tapped last in mode 4, kept so getInterestId can map the name the
	 * selector returns back to an id.
	 */
	private List<ChannelItem> mThirdChannel;
	public ChannelItem mSelected2ndInterest;
	/**
	 * Prompt text: the tapped channel's name, with "." and the chosen child's name appended once
	 * the selector returns.
	 */
	public String mSelected23Interests;
	/**
	 * -1 means nothing is chosen; mSelected3rd is also -1 when the selector returns "不限" or a name
	 * not found among the children.
	 */
	public int mSelected2nd = -1;
	public int mSelected3rd = -1;
	TextView mEditStatus;
	int mMode;

	/**
	 * The level is read back in onCreate and becomes mMode; the code itself branches on the values
	 * 1, 2 and 4.
	 */
	public static ShowAllHobbyFragment newInstance(int level) {
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_MODE, level);

		ShowAllHobbyFragment showAllFragment = new ShowAllHobbyFragment();
		showAllFragment.setArguments(bundle);

		return showAllFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ChannelDao.selectedFlag, changedFlag and counter are static and shared by every instance,
		// so the most recently created fragment sets the mode that the database helper sees.
		ChannelDao.selectedFlag = false;
		ChannelDao.changedFlag = false;
		Bundle bundle = getArguments();
		// getArguments is dereferenced without a check, so the fragment must be built through
		// newInstance.
		ChannelDao.counter = bundle.getInt(EXTRA_MODE);
		mMode = ChannelDao.counter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_all_hobby_channel, container, false);
		// skip the setup when restored after an account conflict
		if (savedInstanceState != null) {
			// The flag is written by onSaveInstanceState only in mode 2 while MainActivity.accountConflict is
			// set; returning here leaves mContext, mChannelDao and every view field null, so later
			// callbacks must not run on this instance.
			if (savedInstanceState.getBoolean("account_is_conflict", false)) {
				return mView;
			}
		}

		// Only set when the conflict shortcut above is not taken; onResume and onPause pass it to
		// StatService.
		mContext = getActivity();
		FontUtil.changeFonts((ViewGroup) mView);
		mChannelDao = new ChannelDao(mContext);

		initViews(mView);

		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Only modes 4 and 2 load interests; in mode 2 the load is skipped while MainActivity.accountConflict is
		// set, the same condition that marks a saved state as an account conflict.
		if (mMode==4 || (mMode == 2 && !((MainActivity) getActivity()).accountConflict)) {
			requestInterestsList();
		}
		// Page timing starts here and ends in onPause under the same page name, so both strings
		// must match.
		StatService.onPageStart(mContext, "ShowAllHobbyFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(mContext, "ShowAllHobbyFragment");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled selector leaves the state set by the tap unchanged, with mSelected3rd
		// already reset to -1.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case GET_3RD_INTEREST:
					Bundle bundle = data.getExtras();
					String selectedInterest = bundle.getString(RETURN_3RD_INTEREST);
					// "不限" is the entry startSelect3rdIntererst always puts first; picking it
					// clears the child id and leaves the prompt text as it was.
					if (selectedInterest.equals("不限")) {
						mSelected3rd = -1;
					}
					else {
						mSelected3rd = getInterestId(selectedInterest);
						// Example: after tapping channel A and picking child B, the prompt reads
						// "已选:A.B". The text does not pile up because each tap resets it to the
						// channel name.
						mSelected23Interests+="."+selectedInterest;
					}
					mEditStatus.setText("已选:" + mSelected23Interests);
					mEditStatus.setTextColor(getResources().getColor(R.color.common_color_black0));
					mEditStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					break;
			}
		}
	}
	
	private void initViews(View view) {
		mLytHobbyFragment = (LinearLayout) view.findViewById(R.id.lyt_hobby_fragment);
		// Kept invisible until showAvailHobbyGridView has filled the group list and made it
		// visible.
		mLytHobbyFragment.setVisibility(View.INVISIBLE);
		mLytSelectedHobbyContainer = (LinearLayout) view.findViewById(R.id.lyt_selected_hobby_container);
		mTvSelectedCount = (TextView) view.findViewById(R.id.tv_selected_hobby_count);
		mTvMaxNumber = (TextView) view.findViewById(R.id.tv_max_interest_number);

		mSelectedHobbyGridView = (DragGrid) view.findViewById(R.id.gv_selected_hobby);
		// Same handling as the per-group grids in showAvailHobbyGridView, so a change in one
		// listener should be matched in the other.
		mSelectedHobbyGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mMode == 4) {
					ChannelItem channelItem = ((ChannelAdapter) parent.getAdapter()).getChannel(position);
					mSelected2ndInterest = channelItem;
					mSelected23Interests = channelItem.getName();
					mSelected2nd = channelItem.getId();
					mEditStatus.setText("已选:" + mSelected23Interests);
					mEditStatus.setTextColor(getResources().getColor(R.color.common_color_black0));
					mEditStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					// Cleared before the selector opens, so a cancelled or skipped selector leaves
					// no child id from an earlier pick.
					mSelected3rd = -1;
					startSelect3rdIntererst(channelItem);
				}
				else if (mMode == 2) {
					ChannelItem channelItem = ((ChannelAdapter) parent.getAdapter()).getChannel(position);
					Intent intent = new Intent(mContext, HobbyActivity.class);
					intent.putExtra(EXTRA_SEL_INT_ID, channelItem.getId());
					intent.putExtra(EXTRA_SEL_INT_NAME, channelItem.getName());
					// The flag lets mContext, which may be any Context, start the activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				} 
				
			}
		});
		// Assigned after the listener is set up; that is fine because the listener only runs on a
		// tap, after initViews has returned.
		mEditStatus = (TextView) view.findViewById(R.id.tv_hobby_levels_prompt);
		mEditStatus.setText("");
		mLytHobbyContainer = (LinearLayout) view.findViewById(R.id.lyt_avail_hobby_container);
	}

	/**
	 * 顯示感興趣的項目
	 */
	final void showViews() {
		// Needs mSelectedChannel to be loaded first; requestInterestsList sets it before every
		// call.
		mSelectedCount = mSelectedChannel.size();
		mTvSelectedCount.setText(Integer.toString(this.mSelectedCount));

		if (mMode == 1) {
			mMaxNumber = 6;
		}
		else {
			// The level string is parsed as an index into Constant.LEVEL_MAX_INT: level "2" gives
			// LEVEL_MAX_INT[2]. A non-numeric or out-of-range level throws here.
			String sLevel = UserController.getInstance().getLevel();
			mMaxNumber = Constant.LEVEL_MAX_INT[Integer.parseInt(sLevel)];
		}
		// With a cap of 6 this reads "/6项".
		mTvMaxNumber.setText("/" + mMaxNumber + "项");

		mSelectedAdapter = new ChannelAdapter(mContext, mSelectedChannel);

		mSelectedHobbyGridView.setAdapter(mSelectedAdapter);

		showAvailHobbyGridView();
	}

	private void showAvailHobbyGridView() {
		// Cleared first because this runs again on every onResume; without it the groups would be
		// added twice.
		mLytHobbyContainer.removeAllViews();

		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Group rows. Each group's channels are then read with queryByPid using the group's id,
		// and each group gets its own inflated item with its own grid.
		List<ChannelItem> otherChannelList = this.mChannelDao.queryChannels(-1, 0);
		for (int i = 0; i < otherChannelList.size(); i++) {
			LinearLayout layItem = (LinearLayout) inflater.inflate(R.layout.fragment_interests_item, null, false);
			TextView channelTitle = (TextView) layItem.findViewById(R.id.tv_interest_group_label);
			channelTitle.setText(otherChannelList.get(i).getName());
			channelTitle.setTypeface(AppApplication.tf);
			// The group title is greyed out for users who are not logged in.
			if (!MainActivity.loggedIn) {
				channelTitle.setTextColor(getResources().getColor(R.color.common_color_black6));
			}

			List<ChannelItem> channelList = this.mChannelDao.queryByPid(otherChannelList.get(i).getId(), 0);
			final OtherGridView otherGridView = (OtherGridView) layItem.findViewById(R.id.gv_interest_list);
			ChannelAdapter otherAdapter = new ChannelAdapter(mContext, channelList);
			otherGridView.setAdapter(otherAdapter);
			otherGridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (mMode == 4) {
						// The channel comes from the adapter of the grid that was tapped, so
						// position indexes that group's list.
						ChannelItem channelItem = ((ChannelAdapter) parent.getAdapter()).getChannel(position);
						mSelected2ndInterest = channelItem;
						mSelected23Interests = channelItem.getName();
						mSelected2nd = channelItem.getId();
						mEditStatus.setText("已选:" + mSelected23Interests);
						mEditStatus.setTextColor(getResources().getColor(R.color.common_color_black0));
						mEditStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
						mSelected3rd = -1;
						startSelect3rdIntererst(channelItem);
					}
					else if (mMode == 2) {
						ChannelItem channelItem = ((ChannelAdapter) parent.getAdapter()).getChannel(position);
						Intent intent = new Intent(mContext, HobbyActivity.class);
						intent.putExtra(EXTRA_SEL_INT_ID, channelItem.getId());
						intent.putExtra(EXTRA_SEL_INT_NAME, channelItem.getName());
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					}
				}
			});

			mLytHobbyContainer.addView(layItem);
		}
		mLytHobbyFragment.setVisibility(View.VISIBLE);
	}

	final void startSelect3rdIntererst(ChannelItem row) {
		// When the channel has no children, no selector opens and the channel alone stays
		// selected.
		mThirdChannel = mChannelDao.queryByPid(row.getId(), 0);
		if (mThirdChannel.size() == 0)
			return;
		
		// "不限" goes first, "其他" is moved to the end
		boolean bOther = false;
		List<String> list = new ArrayList<String>();
		list.add("不限");
		for (ChannelItem item : mThirdChannel) {
			if (item.getName().equals("其他")) {
				bOther = true;
			}
			else {
				list.add(item.getName());
			}
		}
		// Example: children [X, 其他, Y] become the options [不限, X, Y, 其他].
		if (bOther)
			list.add("其他");
		String[] array = list.toArray(new String[list.size()]);
		Intent intent = new Intent(mContext, ActivityDialogSelector.class);
		intent.putExtra("Dialog Data", 11);
		intent.putExtra(EXTRA_2ND_INTEREST, mSelected23Interests);
		intent.putExtra(EXTRA_3RD_INTERESTS, array);
		// The pick comes back in onActivityResult under GET_3RD_INTEREST.
		startActivityForResult(intent, GET_3RD_INTEREST);
	}

	/**
	 * Linear search by exact name that returns the first match's id, or -1. It relies on
	 * mThirdChannel having been set by startSelect3rdIntererst.
	 */
	public int getInterestId(String name) {
		int i = -1;
		for (ChannelItem item : mThirdChannel) {
			if (name.equals(item.getName())) {
				i = item.getId();
				break;
			}
		}
		return i;
	}

	/**
	 * Shows the cached interests, or loads them from the server when the cache is empty
	 */
	private void requestInterestsList() {
		mSelectedChannel = this.mChannelDao.queryChannels(1, 1);
		mAvailChannel = this.mChannelDao.queryChannels(0, 1);

		// Both grids render from the cache only when both lists are non-empty.
		if ((mMode == 4 || mMode == 2) && mSelectedChannel != null && mSelectedChannel.size() != 0 && mAvailChannel != null && mAvailChannel.size() != 0) {
			showViews();
			return;
		}
		else if (mMode == 2 && mAvailChannel != null && mAvailChannel.size() != 0) {
			mLytSelectedHobbyContainer.setVisibility(View.GONE);
			showAvailHobbyGridView();
			return;
		}

		// Any other cache state falls through to a server request.
		GetUserInterestRequest req = GetUserInterestRequest.create(true);
		API.post(req, GetInterestList.class, new SuccessListener<GetInterestList>() {
			@Override
			public void onResponse(GetInterestList response) {
				List<ChannelItem> selectedList = mChannelDao.toChannelItems(response.selected);
				List<ChannelItem> availList = mChannelDao.toChannelItems(response.avail);

				// The available channels are stored first, then the selected ones are marked.
				// Re-querying afterwards keeps both lists in the cache's own form and order.
				for (int i = 0; i < availList.size(); i++) {
					ChannelItem channelItem = availList.get(i);
					mChannelDao.add(channelItem);
				}
				mChannelDao.setAllSelected(selectedList);

				mSelectedChannel = mChannelDao.queryChannels(1, 1);
				mAvailChannel = mChannelDao.queryChannels(0, 1);

				// The cache is written even when the page was left before the answer came.
				if (getActivity() == null) {
					return;
				}
				showViews();
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(APIError error) {
				// When the error has no text of its own, its toString is shown instead.
				if (TextUtils.isEmpty(error.getErrorStr())) {
					DialogUtil.shortToast(error.toString());
				}
				else {
					DialogUtil.shortToast(error.getErrorStr());
				}
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only mode 2 records these flags. onCreateView reads only "account_is_conflict".
		if (mMode == 2) {
			if (((MainActivity) getActivity()).accountConflict) {
				outState.putBoolean("account_is_conflict", true);
			}
			else if (((MainActivity) getActivity()).isAccountRemoved()) {
				outState.putBoolean("account_removed", true);
			}
		}
	}

	/**
	 * Null until onCreateView gets past the account-conflict check.
	 */
	Context mContext;

	private LinearLayout mLytHobbyFragment;
	private LinearLayout mLytHobbyContainer, mLytSelectedHobbyContainer;
	private TextView mTvSelectedCount, mTvMaxNumber;

	private DragGrid mSelectedHobbyGridView;

	private ChannelAdapter mSelectedAdapter;

	List<ChannelItem> mSelectedChannel;
	/**
	 * Only decides which branch of requestInterestsList runs; the group grids are built from their
	 * own DAO queries.
	 */
	List<ChannelItem> mAvailChannel;

	ChannelDao mChannelDao;

}
