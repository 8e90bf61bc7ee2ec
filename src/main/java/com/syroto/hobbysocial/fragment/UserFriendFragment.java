/*
 * Shows a paged list of users fetched from the server with API.post, filtered by one interest id,
 * and optionally a bar of interests above it that switches the filter. onCreate reads the interest
 * id, interest name and indicator from the arguments. initViews builds the views and starts the
 * first load through the nested UserListAdapter, whose load calls back into requestUserList. Each
 * successful reply advances a string offset and hands the new rows to the adapter; when the
 * indicator is 1, it also updates the host activity's tab counts and builds the interest bar once.
 * Tapping an interest or the label reloads from offset zero, and tapping a row opens a detail
 * screen.
 */
package com.syroto.hobbysocial.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.syroto.hobbysocial.model.v4.GetUserFriend;
import com.syroto.hobbysocial.model.v4.UserInt;
import com.syroto.hobbysocial.model.v4.UserIntForFriend;
import com.syroto.hobbysocial.model.v4.UserListInfo;
import com.syroto.hobbysocial.model.v4.UserFriends;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserFriendFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read in onCreate; the interest id travels as an int
     * and becomes a string only in onCreate.
     */
    public static final String FRAG_EXTRA_INT_ID = "FRAG_EXTRA_INT_ID";
    public static final String FRAG_EXTRA_INT_NAME = "FRAG_EXTRA_INT_NAME";
    public static final String FRAG_EXTRA_ACT_INDICATOR = "FRAG_EXTRA_ACT_INDICATOR";

    /**
     * Starts as -1 when no arguments are given. A value of 1 shows the interest bar and lets
     * replies update tab counts and build the bar; 2 makes each row put mIntName first and colour
     * it red.
     */
    int mActivityIndicator;
    /**
     * Interest id sent with every list request; bar taps overwrite it, while mHobbyId keeps the
     * starting value so the label can restore it.
     */
    String mIntId;
    String mIntName;
    String mHobbyId;
    private String mUid;
    /**
     * Paging offset kept as a decimal string because the request takes strings; set to "0" for a
     * first-page request and advanced by the number of rows in each reply.
     */
    String mOffset;
    /**
     * Page size sent with every request.
     */
    private String mCount = "10";

    PullListView mUserListView;
    UserListAdapter mAdapter;
    private View mView;
    LinearLayout mLytHobbyContainer;
    TextView mMyHobbyLabel;
    Context mContext;
    /**
     * Scratch list refilled from each reply before being passed to the adapter.
     */
    List<UserListInfo> mItems = new ArrayList<>();
    /**
     * Guards dealHobbyBar so the bar is filled from only the first successful reply after a view
     * is created; the container is never cleared, so without it each reply would add the interests
     * again.
     */
    boolean mIsAddIntOnce;
    private LinearLayout mLytHobbyBar;
    private int mPopupWidth;
    private int mPopupHeight;
    private int mPopupX;
    private int mPopupY;
    private View mPopupWindowView;
    private int mListItemHeight;

    /**
     * Offset starts at "0" so the first request asks for the top of the list.
     */
    public UserFriendFragment() {
        mOffset = "0";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The signed-in uid is read once here and reused by every request this fragment makes.
        mUid = Long.toString(UserController.getInstance().getUid());
        Bundle args = getArguments();

        if (args != null) {
            // A missing id key defaults to 0 and becomes "0"; the same values are used when there
            // are no arguments at all.
            mIntId = Integer.toString(args.getInt(FRAG_EXTRA_INT_ID, 0));
            mIntName = args.getString(FRAG_EXTRA_INT_NAME, null);
            mActivityIndicator = args.getInt(FRAG_EXTRA_ACT_INDICATOR, -1);
        } else {
            mIntId = "0";
            mIntName = "";
            mActivityIndicator = -1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext must be set before initViews, because the adapter, the footer and the row click
        // listener all use it.
        mView = inflater.inflate(R.layout.activity_me_friend_fragment, container, false);

        mContext = this.getActivity();

        FontUtil.changeFonts((ViewGroup) mView);
        initViews();
        // Reset on every view creation, so a recreated view, whose container starts empty, gets
        // its interest bar rebuilt from the next reply.
        mIsAddIntOnce = false;

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the same name so the statistics service can pair
        // them.
        StatService.onPageStart(mContext, "UserFriendFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, "UserFriendFragment");
    }

    // 初始化控件
    private void initViews() {

        mLytHobbyBar = (LinearLayout) mView.findViewById(R.id.activity_me_friend_hobby_bar);
        // Only indicator 1 shows the interest bar; any other value, including the default -1,
        // hides it.
        if (mActivityIndicator == 1) {
            mLytHobbyBar.setVisibility(View.VISIBLE);
        } else {
            mLytHobbyBar.setVisibility(View.GONE);
        }

        mLytHobbyContainer = (LinearLayout) mView.findViewById(R.id.activity_me_friend_hobby_container);

        mMyHobbyLabel = (TextView) mView.findViewById(R.id.activity_me_friend_my_hobby_label);
        mMyHobbyLabel.setTypeface(AppApplication.tf);
        mMyHobbyLabel.setTextColor(getResources().getColor(R.color.mlsd_red));
        // Restores the starting interest: the label turns red, every bar entry turns gray, and the
        // list reloads for mHobbyId.
        mMyHobbyLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyHobbyLabel.setTextColor(getResources().getColor(R.color.mlsd_red));
                for (int i = 0; i < mLytHobbyContainer.getChildCount(); i++) {
                    TextView intName = (TextView) mLytHobbyContainer.getChildAt(i).findViewById(R.id.fragment_hobby_name);
                    intName.setTextColor(getResources().getColor(R.color.mlsd_gray));
                    TextView intNum = (TextView) mLytHobbyContainer.getChildAt(i).findViewById(R.id.fragment_hobby_num);
                    intNum.setTextColor(getResources().getColor(R.color.mlsd_gray));
                }

                mIntId = mHobbyId;
                // Clearing the adapter first and loading with backward false makes requestUserList
                // send offset "0", so the list is replaced rather than extended.
                mAdapter.reset();
                mAdapter.load(false, false);
            }
        });


        mUserListView = (PullListView) this.mView.findViewById(R.id.pull_refresh_list);
        mAdapter = new UserListAdapter(this, mContext);
        PullListFooterView footerView = new PullListFooterView(mContext);
        mUserListView.setLoadFooterView(footerView, footerView);
        // The list stays disabled until the first reply or error enables it again.
        mUserListView.setEnable(false);
        // Set the adapter
        mUserListView.setAdapter(this.mAdapter);
        mItems = new ArrayList<UserListInfo>();
        // Captures the argument interest id before any bar tap can change mIntId.
        mHobbyId = mIntId;
        mAdapter.load(false, false);
        mUserListView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i = new Intent(mContext, ActivityDetailFriend.class);
                // Passes the tapped row's numeric user id to the detail screen under the
                // INPUT_EXTRA_UID key.
                i.putExtra("INPUT_EXTRA_UID", mAdapter.getItem(position).info.id);
                startActivity(i);

            }
        });

    }

    //按兴趣爱好列表生成顶部的兴趣栏,点击某项时按该兴趣重新加载列表
    final void dealHobbyBar(List<UserIntForFriend> ints) {
        // Needs mContext to be an ActivityMeFriend, since the cast below throws otherwise. One
        // item view is inflated per interest and appended to the container, and each item carries
        // its own id for the click listener.
        mMyHobbyLabel.setVisibility(View.VISIBLE);
        for (int i = 0; i < ints.size(); i++) {
            LinearLayout lytHobby = (LinearLayout) ((ActivityMeFriend) mContext).getLayoutInflater().inflate(R.layout.fragment_hobby_adapter_item, null, false);

            TextView hobbyName = (TextView) lytHobby.findViewById(R.id.fragment_hobby_name);
            hobbyName.setTypeface(AppApplication.tf);
            // An interest with an empty name is shown with a fixed fallback label instead of a
            // blank.
            if (TextUtils.isEmpty(ints.get(i).name)) {
                hobbyName.setText("其他");
            } else {
                hobbyName.setText(ints.get(i).name);
            }
            hobbyName.setTextColor(getResources().getColor(R.color.mlsd_gray));

            TextView hobbyNum = (TextView) lytHobby.findViewById(R.id.fragment_hobby_num);
            hobbyNum.setTypeface(AppApplication.tf);
            hobbyNum.setText(ints.get(i).num);
            hobbyNum.setTextColor(getResources().getColor(R.color.mlsd_gray));

            // Stores the interest id in the item's own view, so the click listener can read the id
            // back from whichever item was tapped.
            TextView intId = (TextView) lytHobby.findViewById(R.id.fragment_hobby_id);
            intId.setTypeface(AppApplication.tf);
            intId.setText(ints.get(i).id);

            LinearLayout.LayoutParams lytParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // Highlights only the tapped item: all items and the label turn gray, the tapped name
            // and count turn red, then the list reloads from offset zero for that item's id.
            lytHobby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mLytHobbyContainer.getChildCount(); i++) {
                        TextView intName = (TextView) mLytHobbyContainer.getChildAt(i).findViewById(R.id.fragment_hobby_name);
                        intName.setTextColor(getResources().getColor(R.color.mlsd_gray));
                        TextView intNum = (TextView) mLytHobbyContainer.getChildAt(i).findViewById(R.id.fragment_hobby_num);
                        intNum.setTextColor(getResources().getColor(R.color.mlsd_gray));
                    }
                    mMyHobbyLabel.setTextColor(getResources().getColor(R.color.mlsd_gray));
                    TextView intName = (TextView) v.findViewById(R.id.fragment_hobby_name);
                    intName.setTextColor(getResources().getColor(R.color.mlsd_red));
                    TextView intNum = (TextView) v.findViewById(R.id.fragment_hobby_num);
                    intNum.setTextColor(getResources().getColor(R.color.mlsd_red));

                    TextView intId = (TextView) v.findViewById(R.id.fragment_hobby_id);

                    // The id is read back as text and sent as is in the next request.
                    mIntId = intId.getText().toString();
                    mAdapter.reset();
                    mAdapter.load(false, false);

                }
            });

            mLytHobbyContainer.addView(lytHobby, lytParams);
        }
    }


    /**
     * Static, so the static onKeyDown can reach it; one field is shared by every instance of this
     * fragment.
     */
    private static PopupWindow mPopupWindow;


    /**
     * Packs the three values under the FRAG_EXTRA keys; onCreate reads them back, with the
     * indicator choosing bar visibility and the row style.
     */
    public static UserFriendFragment newInstance(int intId, String name, int indicator) {
        Bundle args = new Bundle();
        args.putInt(UserFriendFragment.FRAG_EXTRA_INT_ID, intId);
        args.putString(UserFriendFragment.FRAG_EXTRA_INT_NAME, name);
        args.putInt(UserFriendFragment.FRAG_EXTRA_ACT_INDICATOR, indicator);

        UserFriendFragment f = new UserFriendFragment();
        f.setArguments(args);
        return f;
    }

    //单击【返回键】时判断弹窗是否正在显示，如果是：关闭弹窗并返回true  如果否：返回false
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, and only while the popup is showing; every other key
        // returns false so the caller can handle it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    private void requestDeleteFriend(int position) {
        String id = Integer.toString(mItems.get(position).info.id);

    }

    /**
     * backward from the adapter arrives as isLoadMore. A first-page request resets the offset
     * before it is sent; a load-more request sends the offset left by the previous reply.
     */
    final void requestUserList(final boolean isLoadMore, final boolean clearOldData) {
        if (!isLoadMore) {
            mOffset = "0";
        }

        // The request carries uid, interest id, offset and page size as strings; exactly one of
        // the two listeners handles the outcome.
        API.post(UserFriends.create(mUid, mIntId, mOffset, mCount, true), GetUserFriend.class, new API.SuccessListener<GetUserFriend>() {
            @Override
            public void onResponse(GetUserFriend response) {

                // Only a non-null reply changes the adapter, the offset or the views.
                if (response != null) {
                    // A first-page reply clears the adapter, so a reload replaces the rows already
                    // shown.
                    if (!isLoadMore) {
                        mAdapter.reset();
                        mOffset = "0";
                    }
                    // The server signals more pages with more == 1; any other value stops backward
                    // loading through isBackwardLoadEnable.
                    mAdapter.hasMore = (response.more == 1);
                    // Example: a first page of 10 rows turns "0" into "10", and the next load-more
                    // reply with 10 rows turns it into "20". An empty page leaves the offset as it
                    // was.
                    mOffset = Integer.toString(Integer.parseInt(mOffset) + response.list.size());

                    // mItems is emptied before every append, so after this block it holds only the
                    // rows of the newest page, and the adapter receives just those rows; row taps
                    // read the adapter.
                    if (mItems != null) {
                        mItems.clear();
                    }

                    for (int i = 0; i < response.list.size(); i++) {
                        mItems.add(response.list.get(i));
                    }

                    // The adapter receives only the rows of this reply; earlier pages are already
                    // held by the adapter unless reset above.
                    mAdapter.append(mItems);
                    mUserListView.setEnable(true);
                    if (mActivityIndicator == 1) {
                        // Tab counts are pushed only while this fragment is the one the user sees,
                        // so a hidden page's reply cannot overwrite them.
                        if (getUserVisibleHint()) {
                            ActivityMeFriend.setTabTexts(response.sum.friend, response.sum.follow, response.sum.followed, response.sum.black);
                        }
                        // The bar is built from response.ints on the first successful reply only,
                        // even though later replies also carry the list.
                        if (!mIsAddIntOnce) {
                            dealHobbyBar(response.ints);
                            mIsAddIntOnce = true;
                        }
                    }

                }

            }
        }, new API.ErrorListener() {
            @Override
            public void onErrorResponse(APIError error) {

                // Errors are shown only on the visible page; the server's error text is preferred,
                // and the error's toString is used when that text is empty.
                if (getUserVisibleHint()) {
                    if (!TextUtils.isEmpty(error.getErrorStr())) {
                        DialogUtil.shortToast(error.getErrorStr());
                    } else {
                        DialogUtil.shortToast(error.toString());
                    }
                }
                // Re-enables the list that load disabled, then passes the error code on to the
                // base adapter.
                mUserListView.setEnable(true);
                mAdapter.notifyError(error.getErrorCode());
            }
        });
    }

    /**
     * Static nested adapter that keeps a reference to its fragment. It reads the fragment's
     * indicator and interest name while drawing rows, and calls back into requestUserList and
     * mUserListView when loading.
     */
    public static class UserListAdapter extends BaseListAdapter<UserListInfo> {
        private Context mContext;
        private int mLayoutId;
        final UserFriendFragment fragment;
        /**
         * Written by each successful reply and read by isBackwardLoadEnable.
         */
        boolean hasMore;

        /**
         * Avatar options: a placeholder while loading, a default user picture on failure, and
         * memory plus disk caching. RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888.
         */
        DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.mlsd_app_default_loading_picture)
                .showImageOnFail(R.drawable.mlsd_user_pic)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        public UserListAdapter(UserFriendFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
            this.mContext = context;
            mLayoutId = R.layout.role_list;
        }

        private ViewHolder buildViewHolder(View view) {
            return new ViewHolder(this, view);
        }

        private void setupListItemView(ViewHolder holder, int position) {

            // Every field read below assumes user.info and user.user_int are non-null, and gender
            // is compared without a null check.
            UserListInfo user = getItem(position);

            //设置头像
            if (TextUtils.isEmpty(user.info.avatar)) {
                // With no avatar URL, a default icon is chosen by gender: "2" picks the female
                // drawable and any other value the male one.
                int genderResourse = R.drawable.mlsd_user_icon_default_man;

                if (user.info.gender.equals("2")) {
                    genderResourse = R.drawable.mlsd_user_icon_default_woman;
                }
                holder.mIcon.setImageResource(genderResourse);
            } else {
                ImageLoader.getInstance().displayImage(user.info.avatar, holder.mIcon, mOptions);
            }

            //设置昵称
            holder.mNickname.setText(user.info.nickname);

            //设置性别
            int genderResourse = R.drawable.data_edit_male;
            if (user.info.gender.equals("2")) {
                genderResourse = R.drawable.data_edit_female;
            }
            holder.mGender.setImageResource(genderResourse);

            //设置个人资料 最多显示三项
            if (user.meta != null) {
                StringBuilder sbProperty = new StringBuilder();
                // k walks the seven profile fields in a fixed order, and i counts how many were
                // non-empty; the loop stops at three. For example, with age empty, then height,
                // education and marital set, the text holds those three values, each followed by
                // two spaces, and income is never reached.
                for (int i = 0, k = 0; i < 3 && k < 7; k++) {
                    switch (k) {
                        case 0:
                            if (!TextUtils.isEmpty(user.meta.age)) {
                                sbProperty.append(user.meta.age).append("  ");
                                i++;
                            }
                            // Each continue just moves on to the next k; no case falls through
                            // into the next one.
                            continue;
                        case 1:
                            if (!TextUtils.isEmpty(user.meta.height)) {
                                sbProperty.append(user.meta.height).append("  ");
                                i++;
                            }
                            continue;
                        case 2:
                            if (user.meta.education != null && !TextUtils.isEmpty(user.meta.education.name)) {
                                sbProperty.append(user.meta.education.name).append("  ");
                                i++;
                            }
                            continue;
                        case 3:
                            if (user.meta.marital != null && !TextUtils.isEmpty(user.meta.marital.name)) {
                                sbProperty.append(user.meta.marital.name).append("  ");
                                i++;
                            }
                            continue;
                        case 4:
                            if (user.meta.month_income != null && !TextUtils.isEmpty(user.meta.month_income.name)) {
                                sbProperty.append(user.meta.month_income.name).append("  ");
                                i++;
                            }
                            continue;
                        case 5:
                            if (user.meta.chinese_zodiac != null && !TextUtils.isEmpty(user.meta.chinese_zodiac.name)) {
                                sbProperty.append(user.meta.chinese_zodiac.name).append("  ");
                                i++;
                            }
                            continue;
                        case 6:
                            if (user.meta.constellation != null && !TextUtils.isEmpty(user.meta.constellation.name)) {
                                sbProperty.append(user.meta.constellation.name).append("  ");
                                i++;
                            }
                            continue;
                    }
                }

                holder.mProperty1.setText(sbProperty.toString());
            } else {
                // Cleared explicitly because recycled row views still hold the previous user's
                // text.
                holder.mProperty1.setText("");
            }

            //对兴趣爱好进行处理 mActivityIndicator为2时把mIntName单独放在第一位并标红  否则直接拼接
            if (fragment.mActivityIndicator == 2) {
                boolean flag = false;
                StringBuilder sbHobby = new StringBuilder();
                sbHobby.append(fragment.mIntName);

                for (UserInt eachHobby : user.user_int) {
                    // A matching interest is not appended again, because mIntName already leads
                    // the string.
                    if (eachHobby.getName().equals(fragment.mIntName)) {
                        flag = true;
                    } else {
                        sbHobby.append("  ").append(eachHobby.getName());
                    }
                }

                String displayString = sbHobby.toString();
                if (!flag) {
                    holder.mInterests.setText(displayString.replace(fragment.mIntName + "  ", ""));
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder(displayString);

                    ForegroundColorSpan redSpan = new ForegroundColorSpan(fragment.getResources().getColor(R.color.mlsd_red));

                    // The red span covers exactly the leading mIntName, from index 0 up to its
                    // length.
                    builder.setSpan(redSpan, 0, fragment.mIntName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mInterests.setText(builder);
                }
            } else {
                // Other indicators join every interest with two spaces, with no separator after
                // the last one; an empty list gives an empty string.
                StringBuilder sbHobby = new StringBuilder();
                for (int i = 0; i < user.user_int.size(); i++) {
                    if (i != user.user_int.size() - 1) {
                        sbHobby.append(user.user_int.get(i).getName()).append("  ");
                    } else {
                        sbHobby.append(user.user_int.get(i).getName());
                    }
                }

                holder.mInterests.setText(sbHobby.toString());
            }
        }

        @Override
        public View getEmptyView(ViewGroup parent, View convertView, int type) {
            LayoutInflater inflater = null;
            if (convertView == null && mContext != null) {
                switch (type) {
                    case 0:
                        inflater = LayoutInflater.from(mContext);
                        convertView = inflater.inflate(R.layout.pull_list_no_data_empty_view,
                                parent, false);
                        break;
                    case 1:
                        inflater = LayoutInflater.from(mContext);
                        convertView = inflater.inflate(R.layout.pull_list_no_interent_empty_view,
                                parent, false);
                        break;
                    case 2:
                        inflater = LayoutInflater.from(mContext);
                        convertView = inflater.inflate(R.layout.pull_list_loaddata_fail_empty_view,
                                parent, false);
                        break;
                    default:
                        break;
                }
            }
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A holder is built once per inflated row and stored as its tag; recycled rows reuse
            // it, and only the data binding below runs again.
            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(
                        mLayoutId, parent, false);


                // 改变字体
                FontUtil.changeFonts((ViewGroup) convertView);

                assert convertView != null;
                convertView.setTag(buildViewHolder(convertView));
            }

            // 构造ViewHolder的视图数据
            setupListItemView((ViewHolder) convertView.getTag(), position);
            return convertView;
        }

        @Override
        public boolean isBackwardLoadEnable() {
            // Backward loading is offered only when the last reply reported more pages and at
            // least one row is already shown.
            return hasMore && getCount() > 0;
        }

        @Override
        public void load(boolean backward, boolean clearOldData) {
            // When offline, no request is sent; a toast is shown and the adapter is told of an
            // error with a null code.
            if (!NetUtil.isNetworkConnected()) {
                DialogUtil.shortToast(R.string.disconnect_network_tip);
                notifyError(null);
                return;
            }
            fragment.requestUserList(backward, clearOldData);
            // The list is disabled while a request is pending and is enabled again by its reply.
            fragment.mUserListView.setEnable(false);
        }

        // ViewHolder模式在用户列表中显示
        public static class ViewHolder {
            final UserListAdapter adapter;
            ImageView mIcon;
            private TextView mOnlineStatus;
            TextView mNickname;
            private TextView mDistance;
            ImageView mGender;
            TextView mProperty1;
            TextView mInterests;
            private TextView mProperty2;
            private TextView mProperty3;
            private TextView mProperty4;
            private TextView mCommonInterest;

            /**
             * Looks up every row view once, so binding a recycled row needs no further
             * findViewById calls.
             */
            ViewHolder(UserListAdapter adapter, View itemView) {
                this.adapter = adapter;
                mIcon = (ImageView) itemView.findViewById(R.id.role_list_icon);
                mNickname = (TextView) itemView.findViewById(R.id.role_list_nickname);
                mOnlineStatus = (TextView) itemView.findViewById(R.id.role_list_online_status);
                mDistance = (TextView) itemView.findViewById(R.id.role_list_distance);
                mGender = (ImageView) itemView.findViewById(R.id.role_list_gender);
                mProperty1 = (TextView) itemView.findViewById(R.id.role_list_property1);
                mProperty2 = (TextView) itemView.findViewById(R.id.role_list_property2);
                mProperty3 = (TextView) itemView.findViewById(R.id.role_list_property3);
                mProperty4 = (TextView) itemView.findViewById(R.id.role_list_property4);
                mCommonInterest = (TextView) itemView.findViewById(R.id.role_list_common_interests);
                mInterests = (TextView) itemView.findViewById(R.id.role_list_common_interests_contents);
            }
        }
    }
}
