/*
 * Shows a pull-to-load list of users fetched page by page from the server, and opens a user's
 * detail screen when a row is tapped. onCreate reads the current uid and the fragment arguments,
 * then onCreateView inflates the layout and initViews builds the list, its adapter and the first
 * load. The adapter's load checks the network and calls back into requestUserList, whose reply
 * either replaces or extends the rows and advances mOffset. Pulling is disabled while a request is
 * pending and re-enabled by its reply. A successful reply also pushes the reply's sum counters to
 * ActivityMeFriend's tab labels.
 */
package com.syroto.hobbysocial.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.ActivityDetailFriend;
import com.syroto.hobbysocial.ActivityMeFriend;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.list.PullListFooterView;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.list.BaseListAdapter;
import com.syroto.hobbysocial.model.v4.GetUserFollowMe;
import com.syroto.hobbysocial.model.v4.UserInt;
import com.syroto.hobbysocial.model.v4.UserListInfo;
import com.syroto.hobbysocial.model.v4.UserFollowers;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserFollowMeFragment extends Fragment {

    /**
     * Argument keys, written by newInstance and read back in onCreate.
     */
    public static final String FRAG_EXTRA_INT_ID = "FRAG_EXTRA_INT_ID";
    public static final String FRAG_EXTRA_INT_NAME = "FRAG_EXTRA_INT_NAME";
    public static final String FRAG_EXTRA_ACT_INDICATOR = "FRAG_EXTRA_ACT_INDICATOR";
    private LinearLayout mLytHobbyBar;
    PullListView mUserListView;
    UserListAdapter mAdapter;
    private View mView;
    Context mContext;
    private String mUid;
    private String mIntId;
    private String mIntName;
    private int mActivityIndicator;
    List<UserListInfo> mItems;
    /**
     * Paging cursor sent to the server as a string: "0" for the first page, then the total of rows
     * received so far.
     */
    String mOffset = "0";
    /**
     * Page size sent with every request, also as a string.
     */
    private String mCount = "10";

    public UserFollowMeFragment() {
        super();
    }

    /**
     * Needs mView and mContext, so it runs only from onCreateView after both are set.
     */
    private void initViews() {

        mLytHobbyBar = (LinearLayout) mView.findViewById(R.id.lyt_hobby_bar);
        mLytHobbyBar.setVisibility(View.GONE);

        mUserListView = (PullListView) mView.findViewById(R.id.user_list_view);
        mAdapter = new UserListAdapter(this, mContext);
        PullListFooterView footerView = new PullListFooterView(mContext);
        mUserListView.setLoadFooterView(footerView, footerView);
        // Pulling stays off until the first reply turns it back on, so no second request can start
        // before any data has arrived.
        mUserListView.setEnable(false);
        mUserListView.setAdapter(mAdapter);

        // Created before the first load, because the success callback adds the rows of each reply
        // to this list.
        mItems = new ArrayList<UserListInfo>();

        // First load: isLoadMore is false, so requestUserList sends offset "0" and the reply
        // replaces whatever the adapter held.
        mAdapter.load(false, false);

        mUserListView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ActivityDetailFriend.class);
                // The tapped row's user id is what ActivityDetailFriend receives under
                // INPUT_EXTRA_UID.
                intent.putExtra("INPUT_EXTRA_UID", mAdapter.getItem(position).info.id);
                startActivity(intent);
            }
        });
    }

    /**
     * Packs the values into the argument Bundle so onCreate can read them even when the fragment
     * is re-created by the system.
     */
    public static UserFollowMeFragment newInstance(int intId, String intName, int activityIndicator) {
        Bundle args = new Bundle();
        args.putInt(FRAG_EXTRA_INT_ID, intId);
        args.putString(FRAG_EXTRA_INT_NAME, intName);
        args.putInt(FRAG_EXTRA_ACT_INDICATOR, activityIndicator);
        UserFollowMeFragment frag = new UserFollowMeFragment();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Static nested adapter that keeps a reference to its fragment, so load can call
     * requestUserList and switch pulling on or off.
     */
    public static class UserListAdapter extends BaseListAdapter<UserListInfo> {

        final UserFollowMeFragment fragment;
        private int mLayoutId;
        private Context mContext;
        /**
         * Set from each successful reply (more == 1) and read by isBackwardLoadEnable.
         */
        boolean hasMore;
        /**
         * Avatar options: a placeholder while loading, a different drawable on failure, memory and
         * disk caching, and RGB_565 bitmaps, which use two bytes per pixel instead of four.
         */
        DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user_pic_default)
                .showImageOnFail(R.drawable.default_list_thumbnail)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        public UserListAdapter(UserFollowMeFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
            this.mContext = context;
            mLayoutId = R.layout.list_item_user_2;
        }

        private ViewHolder buildViewHolder(View view) {
            return this.new ViewHolder(view);
        }

        /**
         * Every field of a recycled row is rewritten here, so no value from a previous user is
         * left behind. A gender of "2" selects the female drawables and any other value selects
         * the male ones, both for the default avatar and for the gender icon.
         */
        private void setupListItemView(ViewHolder viewHolder, int position) {
            UserListInfo item = getItem(position);
            if (TextUtils.isEmpty(item.info.avatar)) {
                int id;
                if (item.info.gender.equals("2")) {
                    id = R.drawable.default_avatar_woman;
                } else {
                    id = R.drawable.default_avatar_man;
                }
                viewHolder.mIcon.setImageResource(id);
            } else {
                ImageLoader.getInstance().displayImage(item.info.avatar, viewHolder.mIcon, mOptions);
            }

            viewHolder.mNickname.setText(item.info.nickname);

            int id;
            if (item.info.gender.equals("2")) {
                id = R.drawable.icon_female;
            } else {
                id = R.drawable.icon_male;
            }
            viewHolder.mGender.setImageResource(id);

            // Without meta, the property line is cleared, so a recycled row shows no old text.
            if (item.meta != null) {
                // show at most three of the available profile properties
                StringBuilder property1 = new StringBuilder();
                int count = 0;
                // Properties are tried in a fixed order (age, height, education, marital, income,
                // zodiac, constellation), skipping empty ones and stopping after three hits. For
                // example, age "25", no height, education "Bachelor", no marital status and income
                // "5k" give "25  Bachelor  5k  ", and the zodiac sign and constellation are never
                // read.
                loop:
                for (int i = 0; i < 7; ++i) {
                    if (count >= 3) {
                        break loop;
                    }
                    switch (i) {
                        case 0:
                            if (!TextUtils.isEmpty(item.meta.age)) {
                                property1.append(item.meta.age).append("  ");
                                ++count;
                            }
                            break;
                        case 1:
                            if (!TextUtils.isEmpty(item.meta.height)) {
                                property1.append(item.meta.height).append("  ");
                                ++count;
                            }
                            break;
                        case 2:
                            if (item.meta.education != null && !TextUtils.isEmpty(item.meta.education.name)) {
                                property1.append(item.meta.education.name).append("  ");
                                ++count;
                            }
                            break;
                        case 3:
                            if (item.meta.marital != null && !TextUtils.isEmpty(item.meta.marital.name)) {
                                property1.append(item.meta.marital.name).append("  ");
                                ++count;
                            }
                            break;
                        case 4:
                            if (item.meta.month_income != null && !TextUtils.isEmpty(item.meta.month_income.name)) {
                                property1.append(item.meta.month_income.name).append("  ");
                                ++count;
                            }
                            break;
                        case 5:
                            if (item.meta.chinese_zodiac != null && !TextUtils.isEmpty(item.meta.chinese_zodiac.name)) {
                                property1.append(item.meta.chinese_zodiac.name).append("  ");
                                ++count;
                            }
                            break;
                        case 6:
                            if (item.meta.constellation != null && !TextUtils.isEmpty(item.meta.constellation.name)) {
                                property1.append(item.meta.constellation.name).append("  ");
                                ++count;
                            }
                            break;
                    }
                }
                viewHolder.mProperty1.setText(property1.toString());
            } else {
                viewHolder.mProperty1.setText("");
            }

            // Interest names are joined with two spaces each, so the text ends in trailing spaces
            // just like the property line.
            StringBuilder interests = new StringBuilder();
            for (UserInt userInt : item.user_int) {
                interests.append(userInt.getName()).append("  ");
            }
            viewHolder.mInterests.setText(interests.toString());
        }

        @Override
        public View getEmptyView(ViewGroup parent, View v, int emptyType) {
            if ((v == null) && (mContext != null)) {
                switch (emptyType) {
                    case 0:
                        v = LayoutInflater.from(mContext).inflate(R.layout.list_item_empty_loading, parent, false);
                        break;
                    case 1:
                        v = LayoutInflater.from(mContext).inflate(R.layout.list_item_empty_no_data, parent, false);
                        break;
                    case 2:
                        v = LayoutInflater.from(mContext).inflate(R.layout.list_item_empty_network_error, parent, false);
                        break;
                    default:
                        break;
                }
            }
            return v;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            if (v == null) {
                v = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
                FontUtil.changeFonts((ViewGroup) v);
                assert(v != null);
                v.setTag(buildViewHolder(v));
            }
            setupListItemView((ViewHolder)v.getTag(), position);
            return v;
        }

        @Override
        public boolean isBackwardLoadEnable() {
            return hasMore && this.getCount() > 0;
        }

        @Override
        public void load(boolean isLoadMore, boolean cache) {
            if (!NetUtil.isNetworkConnected()) {
                DialogUtil.shortToast(R.string.error_request_net);
                this.notifyError(null);
            } else {
                fragment.requestUserList(isLoadMore, cache);
                // Pulling is disabled while a request is pending and re-enabled by its reply.
                fragment.mUserListView.setEnable(false);
            }
        }

        public class ViewHolder {
            ImageView mIcon;
            TextView mNickname;
            private TextView mOnlineStatus;
            private TextView mDistance;
            ImageView mGender;
            TextView mProperty1;
            private TextView mProperty2;
            private TextView mProperty3;
            private TextView mProperty4;
            private TextView mCommonInterest;
            TextView mInterests;

            ViewHolder(View v) {
                mIcon = (ImageView) v.findViewById(R.id.list_item_user_icon);
                mNickname = (TextView) v.findViewById(R.id.list_item_user_nickname);
                mOnlineStatus = (TextView) v.findViewById(R.id.list_item_user_online_status);
                mDistance = (TextView) v.findViewById(R.id.list_item_user_distance);
                mGender = (ImageView) v.findViewById(R.id.list_item_user_gender);
                mProperty1 = (TextView) v.findViewById(R.id.list_item_user_property_1);
                mProperty2 = (TextView) v.findViewById(R.id.list_item_user_property_2);
                mProperty3 = (TextView) v.findViewById(R.id.list_item_user_property_3);
                mProperty4 = (TextView) v.findViewById(R.id.list_item_user_property_4);
                mCommonInterest = (TextView) v.findViewById(R.id.list_item_user_common_interest);
                mInterests = (TextView) v.findViewById(R.id.list_item_user_interests);
            }
        }
    }

    /**
     * For a fresh load the offset is reset before the request is built, so it asks for the first
     * page. For a load-more it sends the offset reached by earlier replies. The cache argument is
     * accepted but not sent.
     */
    final void requestUserList(final boolean isLoadMore, boolean cache) {
        if (!isLoadMore) {
            mOffset = "0";
        }
        API.post(UserFollowers.create(mUid, mIntId, mOffset, mCount, true), GetUserFollowMe.class, new API.SuccessListener<GetUserFollowMe>() {

            @Override
            public void onResponse(GetUserFollowMe response) {
                // A null response changes nothing, and pulling stays disabled.
                if (response != null) {
                    if (!isLoadMore) {
                        // Old rows are cleared only once the new first page has arrived, so they
                        // stay visible while the request is in flight.
                        mAdapter.reset();
                        mOffset = "0";
                    }
                    mAdapter.hasMore = response.more == 1;

                    // The offset grows by the number of rows received. For example, "0" with 10
                    // rows becomes "10", and a following load-more returning 7 rows makes it "17".
                    mOffset = Integer.toString(Integer.parseInt(mOffset) + response.list.size());
                    // mItems holds only the rows of the latest response. It is refilled on every
                    // success and handed to the adapter to append; row taps read the adapter.
                    if (mItems != null) {
                        mItems.clear();
                    }
                    for (int i = 0; i < response.list.size(); ++i) {
                        mItems.add(response.list.get(i));
                    }
                    mAdapter.append(mItems);
                    // Re-enables the pulling that load switched off before the request.
                    mUserListView.setEnable(true);

                    // The tab counters are updated only while getUserVisibleHint() is true, and
                    // they are taken from the sum block of this reply.
                    if (getUserVisibleHint()) {
                        ActivityMeFriend.setTabTexts(response.sum.friend, response.sum.follow, response.sum.followed, response.sum.black);
                    }
                }
            }
        }, new API.ErrorListener() {

            @Override
            public void onErrorResponse(APIError error) {
                // The toast shows the server's error text when there is one, otherwise the error's
                // toString(), and only while the fragment is visible to the user.
                if (getUserVisibleHint()) {
                    if (!TextUtils.isEmpty(error.getErrorStr())) {
                        DialogUtil.shortToast(error.getErrorStr());
                    } else {
                        DialogUtil.shortToast(error.toString());
                    }
                }
                // Pulling is re-enabled even on failure, so the user can retry, and the adapter is
                // given the error code.
                mUserListView.setEnable(true);
                mAdapter.notifyError(error.getErrorCode());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The numeric uid of the current user is kept as a string because the request builder
        // takes strings.
        mUid = Long.toString(UserController.getInstance().getUid());
        if (getArguments() != null) {
            // A missing interest id becomes "0". Without any arguments the fields fall back to
            // "0", "" and -1.
            mIntId = Integer.toString(getArguments().getInt(FRAG_EXTRA_INT_ID, 0));
            mIntName = getArguments().getString(FRAG_EXTRA_INT_NAME, null);
            mActivityIndicator = getArguments().getInt(FRAG_EXTRA_ACT_INDICATOR, -1);
        } else {
            mIntId = "0";
            mIntName = "";
            mActivityIndicator = -1;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_view_pull_list, container, false);
        // mContext must be set before initViews, which hands it to the adapter and the footer
        // view.
        mContext = getActivity();
        FontUtil.changeFonts((ViewGroup) mView);
        initViews();
        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the statistics page that onResume started under the same name.
        StatService.onPageEnd(mContext, "UserFollowMeFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing each time the fragment resumes; onPause ends it.
        StatService.onPageStart(mContext, "UserFollowMeFragment");
    }
}
