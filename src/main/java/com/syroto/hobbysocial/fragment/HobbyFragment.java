/*
 * Shows the user's selected interests together with the full interest tree, and in one mode lets
 * the user pick a second-level interest and then a third. onResume calls requestInterestsList,
 * which reads ChannelDao and falls back to a server request. After that, showViews fills the
 * selected grid and showAvailHobbyGridView builds one grid per first-level interest. A click in
 * mode 2 opens HobbyActivity for that interest. In mode 4 a click records the pick and opens a
 * selector dialog for its children, whose answer comes back through onActivityResult. onCreate
 * also writes the mode into static ChannelDao state.
 */
package com.syroto.hobbysocial.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.syroto.hobbysocial.common.BaseFragment;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.database.ChannelDao;
import com.syroto.hobbysocial.model.v4.GetInterestList;
import com.syroto.hobbysocial.model.v4.GetUserInterestRequest;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.Constant;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.view.DragGrid;
import com.syroto.hobbysocial.view.OtherGridView;

import java.util.ArrayList;
import java.util.List;

public class HobbyFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the mode that onCreate reads back.
     */
    private static final String EXTRA_MODE = "EXTRA_MODE";
    public static final String EXTRA_SEL_INT_NAME = "EXTRA_SEL_INT_NAME";
    public static final String EXTRA_2ND_INTEREST = "EXTRA_2ND_INTEREST";
    public static final String EXTRA_3RD_INTERESTS = "EXTRA_3RD_INTERESTS";
    public static final String RETURN_3RD_INTEREST = "RETURN_3RD_INTEREST";
    /**
     * Request code that matches the third-level selector dialog to its result in onActivityResult.
     */
    public static final int GET_3RD_INTEREST = 296;
    public static final String EXTRA_SEL_INT_ID = "EXTRA_SEL_INT_ID";

    private LinearLayout mLytHobbyFragment, mLytSelectedHobbyContainer, mLytHobbyContainer;
    TextView mEditStatus;

    /**
     * Number of selected interests and the cap shown beside it; showViews is the only place that
     * sets them.
     */
    private int mSelectedCount,mMaxNumber;
    /**
     * 用户选择的频道列表
     */
    private DragGrid mSelectedHobbyGridView;
    private TextView mTvSelectedCount,mTvMaxNumber;
    
    /**
     * Selected and available channels. requestInterestsList reloads both from ChannelDao together,
     * before and again after a server refresh.
     */
    List<ChannelItem> mSelectedChannel, mAvailChannel;
    ChannelDao mChannelDao;
    /**
     * Children of the last clicked second-level interest. startSelect3rdIntererst sets this list
     * and getInterestId searches it; it stays null until the first mode-4 click.
     */
    private List<ChannelItem> mThirdChannel;

    Context mContext;
    private ChannelAdapter mSelectedAdapter;

    public static final int LEVEL_FIRST = 0;
    public static final int LEVEL_SECOND = 1;
    public static final int LEVEL_THIRD = 2;

    /**
     * Ids of the picked second- and third-level interests, where -1 means none. A new second-level
     * pick resets the third to -1.
     */
    public int mSelected2nd = -1, mSelected3rd = -1;
    /**
     * Display text of the pick: the second-level name, with "." and the third-level name appended
     * once a third level is chosen.
     */
    public String mSelected23Interests;
    public ChannelItem mSelected2ndInterest;

    
    private View mView;
    private boolean mHidden;
    /**
     * Mode taken from the fragment arguments. Mode 1 only changes the cap to 6, mode 2 opens
     * HobbyActivity on click, and mode 4 runs the two-step pick.
     */
    int mMode;

    /**
     * 初始化选中的视图
     */
    private void initViews(final View selectedRootView) {
        mLytHobbyFragment = (LinearLayout) selectedRootView
                .findViewById(R.id.hobby_fragment_container);
        // The container stays hidden until showAvailHobbyGridView has built the interest grids, so
        // nothing appears before data is loaded.
        mLytHobbyFragment.setVisibility(View.INVISIBLE);
        // title 的状态
        mLytSelectedHobbyContainer = (LinearLayout) selectedRootView.findViewById(R.id.selected_hobby_logo);
        mTvSelectedCount = (TextView) selectedRootView.findViewById(R.id.tv_selected_count);
        mTvMaxNumber = (TextView) selectedRootView.findViewById(R.id.tv_max_number);
        // 以上是选中的频道的相关的view
        mSelectedHobbyGridView = (DragGrid) selectedRootView.findViewById(R.id.user_gridview);
        mSelectedHobbyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Mode 2 opens the clicked interest's own screen, passing its id and name under
                // EXTRA_SEL_INT_ID and EXTRA_SEL_INT_NAME.
                if(mMode == 2) {
                    ChannelAdapter adapter = (ChannelAdapter) parent
                            .getAdapter();
                    ChannelItem interestItem = adapter.getChannel(position);

                    Intent intent = new Intent(mContext, HobbyActivity.class);
                    intent.putExtra(EXTRA_SEL_INT_ID, interestItem.getId());
                    intent.putExtra(EXTRA_SEL_INT_NAME, interestItem.getName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }else if(mMode == 4) {
                    ChannelAdapter adapter = (ChannelAdapter) parent
                            .getAdapter();
                    ChannelItem interestItem = adapter.getChannel(position);
                    mSelected2ndInterest = interestItem;
                    mSelected23Interests = interestItem.getName();
                    mSelected2nd = interestItem.getId();

                    mEditStatus.setText("已选:" + mSelected23Interests);
                    mEditStatus.setTextColor(getResources().getColor(R.color.title_blue));
                    mEditStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                    mSelected3rd = -1;
                    startSelect3rdIntererst(interestItem);

                }

            }
        });
        
        mEditStatus = (TextView) selectedRootView.findViewById(R.id.status);
        mEditStatus.setText("");

        mLytHobbyContainer = (LinearLayout) selectedRootView.findViewById(R.id.hobby_container);
    }

    /**
     * Passes the mode through the argument bundle, which Android keeps when the fragment is
     * re-created.
     */
    public static HobbyFragment newInstance( int mode){

        Bundle args = new Bundle();
        args.putInt(EXTRA_MODE,mode);

        HobbyFragment fragment = new HobbyFragment();
        fragment.setArguments(args);
        return fragment;

    }

    private void requestInterestsList() {

        // The local copy comes first: queryChannels(1,1) is used as the selected list and
        // queryChannels(0,1) as the available list.
        mSelectedChannel = mChannelDao.queryChannels(1,1);
        mAvailChannel = mChannelDao.queryChannels(0,1);

        // Local data is used as-is only in modes 2 and 4, and only when both lists are non-empty.
        // Every other case goes through the branch below.
        if((mMode !=4 && mMode !=2)|| mSelectedChannel == null
                || mSelectedChannel.size() == 0
                || mAvailChannel == null || mAvailChannel.size() == 0){

            // In mode 2, if interests are available but none are selected, the network is skipped
            // and only the available grids are shown, with the selected header hidden.
            if (mMode == 2 && (mAvailChannel != null && mAvailChannel.size() != 0)){
                mLytSelectedHobbyContainer.setVisibility(View.GONE);
                showAvailHobbyGridView();
            }else {
                // Otherwise the server list is fetched and written into ChannelDao. The lists are
                // then read back from the database, so the screen shows the stored rows rather
                // than the raw response.
                API.post(GetUserInterestRequest.create(true), GetInterestList.class,
                        new API.SuccessListener<GetInterestList>() {
                            @Override
                            public void onResponse(GetInterestList response) {

                                List<ChannelItem> selectedChannels = mChannelDao.toChannelItems(response.selected);
                                List<ChannelItem> availChannels = mChannelDao.toChannelItems(response.avail);
                                // Each available channel is added to the DAO one by one before the
                                // selected set is marked through setAllSelected.
                                for(int i=0; i<availChannels.size(); i++)
                                    mChannelDao.add(availChannels.get(i));
                                mChannelDao.setAllSelected(selectedChannels);

                                mSelectedChannel = mChannelDao.queryChannels(1,1);
                                mAvailChannel = mChannelDao.queryChannels(0,1);
                                // The response can arrive after the fragment has left its
                                // activity. showViews needs getActivity() for the layout inflater,
                                // so drawing is skipped in that case.
                                if (getActivity() != null)
                                    showViews();
                            }
                        }, new API.ErrorListener() {
                            @Override
                            public void onErrorResponse(APIError error) {
                                // Shows the server's error text, or the error's toString() when
                                // that text is empty.
                                if (TextUtils.isEmpty(error.getErrorStr()))
                                    DialogUtil.shortToast(error.toString());
                                else
                                    DialogUtil.shortToast(error.getErrorStr());
                            }
                        }
                );
            }

        }else
            showViews();
    }

    private void showAvailHobbyGridView() {
        mLytHobbyContainer.removeAllViews(); //移除所有，防止重新添加重复的兴趣标签
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // queryChannels(-1,0) supplies the first-level interests. Each one gets an inflated row
        // holding its title and a grid of its children.
        List<ChannelItem> firstInteres = mChannelDao.queryChannels(-1, 0);
        for(int i = 0; i < firstInteres.size(); i++) {
            LinearLayout layoutItem = (LinearLayout) inflater.inflate(R.layout.item_avail_interest_layout,
                    null, false);

            TextView tvInterestName = (TextView) layoutItem.findViewById(R.id.txv_interest_name);
            tvInterestName.setText(firstInteres.get(i).getName());
            tvInterestName.setTypeface(AppApplication.tf);
            // Titles are drawn in the line colour when MainActivity reports that no user is logged
            // in.
            if(!MainActivity.loggedIn)
            	tvInterestName.setTextColor(getColor(R.color.line));
            // queryByPid(id, 0) returns the second-level children of this first-level interest.
            List<ChannelItem> secondInterests = mChannelDao.queryByPid(firstInteres.get(i).getId(), 0);
            OtherGridView gvInterest = (OtherGridView) layoutItem.findViewById(R.id.gv_avail_interest);
            ChannelAdapter channelAdapter = new ChannelAdapter(mContext, secondInterests);
            gvInterest.setAdapter(channelAdapter);
            // Clicks follow the same rules as the selected grid in initViews: mode 2 opens
            // HobbyActivity, and mode 4 starts the two-step pick.
            gvInterest.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(mMode == 2) {
                        ChannelAdapter adapter = (ChannelAdapter) parent
                                .getAdapter();
                        ChannelItem interestItem = adapter.getChannel(position);

                        Intent intent = new Intent(mContext, HobbyActivity.class);
                        intent.putExtra(EXTRA_SEL_INT_ID, interestItem.getId());
                        intent.putExtra(EXTRA_SEL_INT_NAME, interestItem.getName());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }else if(mMode == 4) {
                        ChannelAdapter adapter = (ChannelAdapter) parent
                                .getAdapter();
                        ChannelItem interestItem = adapter.getChannel(position);
                        mSelected2ndInterest = interestItem;
                        mSelected23Interests = interestItem.getName();
                        mSelected2nd = interestItem.getId();

                        mEditStatus.setText("已选:" + mSelected23Interests);
                        mEditStatus.setTextColor(getResources().getColor(R.color.title_blue));
                        mEditStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        mSelected3rd = -1;
                        startSelect3rdIntererst(interestItem);

                    }
                }
            });
            mLytHobbyContainer.addView(layoutItem);
        }
        // Reveals the container that initViews hid, on both the local path and the network path.
        mLytHobbyFragment.setVisibility(View.VISIBLE);

    }

    /**
     * 显示已选兴趣和可选兴趣
     */
    final void showViews() {
        mLytSelectedHobbyContainer.setVisibility(View.VISIBLE);
        mSelectedCount       = mSelectedChannel.size();
        mTvSelectedCount.setText(Integer.toString(mSelectedCount));
        // The cap is a fixed 6 in mode 1. In other modes it comes from LEVEL_MAX_INT, indexed by
        // the user's level, which must be a numeric string within that array's range.
        if(mMode == 1)
            mMaxNumber = 6;
        else {
            String id = UserController.getInstance().getLevel();
            mMaxNumber = Constant.LEVEL_MAX_INT[Integer.parseInt(id)];
        }
        // With 3 selected and a cap of 6, the header reads "3" and "/6项".
        mTvMaxNumber.setText("/"+ mMaxNumber+"项");
        mSelectedAdapter = new ChannelAdapter(mContext, mSelectedChannel);
        mSelectedHobbyGridView.setAdapter(mSelectedAdapter);

        // The available grids are rebuilt on every call, after the selected grid has been bound.
        showAvailHobbyGridView();

    }

    final void startSelect3rdIntererst( ChannelItem interestItem) {
        // If the pick has no children, no dialog opens. The pick then stays at the second level,
        // with the third id already reset to -1.
        mThirdChannel = mChannelDao.queryByPid(interestItem.getId(), 0);
        boolean hasOther = false;
        if(mThirdChannel.size() != 0) {

            List<String> thirdChannel2 = new ArrayList<>();
            // The options start with "不限", followed by the children in DAO order. "其他" is skipped
            // in the loop and moved to the end, so children [A, 其他, B] become [不限, A, B, 其他].
            thirdChannel2.add("不限");
            for(ChannelItem a:mThirdChannel) {
                if(a.getName().equals("其他")) {
                    hasOther = true;
                    continue;
                }
                thirdChannel2.add(a.getName());
            }
            if (hasOther) {
                thirdChannel2.add("其他");
            }
            String []thirArr = thirdChannel2.toArray(new String[thirdChannel2.size()]);
            Intent intent = new Intent(mContext, ActivityDialogSelector.class);
            // The dialog receives the value 11 under "Dialog Data", plus the second-level name and
            // the option names. Its choice returns with request code GET_3RD_INTEREST.
            intent.putExtra("Dialog Data", 11);
            intent.putExtra(EXTRA_2ND_INTEREST, mSelected23Interests);
            intent.putExtra(EXTRA_3RD_INTERESTS, thirArr);
            startActivityForResult(intent, GET_3RD_INTEREST);
        }

    }

    public int getInterestId(String text) {
        // Searches the last loaded children in order for an exact name match. The first match
        // wins, and an unknown name gives -1.
        for(ChannelItem interests:mThirdChannel) {
            if(text.equals(interests.getName()))
                return interests.getId();
        }
        return -1;
    }

    @Override
    protected int getMainLayoutId() {
        return R.layout.hobby_fragment_layout;
    }

    @Override
    protected void init(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        // Only hides the BaseFragment title bar; the views are wired later, in onCreateView.
        setTitleBarVisible(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results are handled, so a cancelled dialog leaves the second-level pick as
        // it was.
        if (resultCode == Activity.RESULT_OK) {
        	switch(requestCode) {
        		case GET_3RD_INTEREST: {
        			String text = data.getExtras().getString(RETURN_3RD_INTEREST);
        			// "不限" keeps only the second-level pick. Any other answer is mapped back to
        			// its id and its name is appended, so "Ball" plus "Football" reads
        			// "Ball.Football".
        			if(text.equals("不限")) {
        				mSelected3rd = -1;
        			}
        			else {
        				mSelected3rd = getInterestId(text);
        				mSelected23Interests += "." + text;
        			}
        			mEditStatus.setText("已选:" + mSelected23Interests);
        			mEditStatus.setTextColor(getResources().getColor(R.color.title_blue));
        			mEditStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        			break;
        		}
        	}
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resets ChannelDao's static flags and stores the mode in its static counter before this
        // fragment reads any channels.
        ChannelDao.selectedFlag = false;
        ChannelDao.changedFlag = false;
        ChannelDao.counter = getArguments().getInt(EXTRA_MODE);
        mMode = ChannelDao.counter;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);

        // If the state was saved under an account conflict, the base view is returned without
        // wiring, leaving mChannelDao and the other views unset.
        if (savedInstanceState != null && savedInstanceState.getBoolean("account_is_conflict", false))
            return mView;

        mContext = getActivity();

        FontUtil.changeFonts(getContentView());

        mChannelDao = new ChannelDao(mContext);
        initViews(mView);

        return mView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        mHidden = hidden;

    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面结束统计
        StatService.onPageEnd(mContext, "HobbyFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads interests on every resume: always in mode 4, and in mode 2 only when
        // MainActivity reports no account conflict. Mode 2 casts the host to MainActivity.
        if (mMode == 4 || (mMode==2 && !((MainActivity)getActivity()).accountConflict))
            requestInterestsList();

        // 页面起始统计
        StatService.onPageStart(mContext, "HobbyFragment");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // In mode 2, the host's conflict or removed-account state is saved. The conflict flag is
        // the one onCreateView checks after re-creation.
        if (mMode == 2) {
            if (((MainActivity)getActivity()).accountConflict)
                outState.putBoolean("account_is_conflict", true);
            else if (((MainActivity)getActivity()).isAccountRemoved())
                outState.putBoolean("account_removed", true);
        }
    }

}
