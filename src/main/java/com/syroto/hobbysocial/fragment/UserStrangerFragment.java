/*
 * Shows a paged, pull-to-load list of other users who share one interest, and opens a user's
 * detail screen when a row is tapped. onCreate reads the interest id and name from the arguments
 * and the current uid. onCreateView inflates the layout and calls initViews, which builds the
 * adapter and starts the first load. The adapter's load checks the network and calls back into
 * requestStangerList, which posts the request, advances the shared string offset and appends each
 * page to the adapter. Rows show avatar, gender, distance, up to three profile properties and the
 * user's interests, with the fragment's interest highlighted first.
 */
package com.syroto.hobbysocial.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.ActivityDetailFriend;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.geo.DistanceFormatter;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.list.PullListFooterView;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.list.BaseListAdapter;
import com.syroto.hobbysocial.model.v4.GetUserStranger;
import com.syroto.hobbysocial.model.v4.StrangerListInfo;
import com.syroto.hobbysocial.model.v4.UserInt;
import com.syroto.hobbysocial.model.v4.GetUserStrangerRequest;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserStrangerFragment extends Fragment {
    public static final String FRAG_EXTRA_ACT_INDICATOR = "FRAG_EXTRA_ACT_INDICATOR";
    public static final String FRAG_EXTRA_INT_NAME = "FRAG_EXTRA_INT_NAME";
    public static final String FRAG_EXTRA_INT_ID = "FRAG_EXTRA_INT_ID";
    Context mContext;
    UserListAdapter mAdapter;
    List<StrangerListInfo> mItems;

    private LinearLayout mLytHobbyBar;
    PullListView mStrangerListView;
    private String mUid;
    private String mIntId;
    /**
     * Count of items already loaded, kept as a string because the request takes strings; it is
     * reset to "0" for a fresh load and grows by each page's size, so after two pages of 10 it
     * reads "20".
     */
    String mOffset = "0";
    /**
     * Page size sent with every request.
     */
    private String mCount = "10";
    /**
     * Interest name that the adapter reads through its fragment reference to order and colour each
     * row's interest text.
     */
    String mIntName;
    private int mActivityIndicator;
    private View mView;

    /**
     * Needs mView and mContext, which onCreateView sets before calling this.
     */
    private void initViews() {
        mLytHobbyBar = (LinearLayout) mView.findViewById(R.id.user_stranger_list_head);
        mLytHobbyBar.setVisibility(View.GONE);

        mStrangerListView = (PullListView) mView.findViewById(R.id.user_stranger_list_view);

        mAdapter = new UserListAdapter(this, mContext);
        PullListFooterView pullListFooterView = new PullListFooterView(mContext);
        mStrangerListView.setLoadFooterView(pullListFooterView, pullListFooterView);
        // Pulling stays disabled while the first request is pending; both the success and error
        // listeners turn it back on.
        mStrangerListView.setEnable(false);
        mStrangerListView.setAdapter(mAdapter);

        // mItems must exist before the first response arrives, because the success listener fills
        // it.
        mItems = new ArrayList<>();
        mAdapter.load(false, false);

        mStrangerListView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ActivityDetailFriend.class);
                // The row's id arrives as a string and is parsed here, so a non-numeric id throws
                // NumberFormatException on tap.
                intent.putExtra("INPUT_EXTRA_UID", Integer.parseInt(mAdapter.getItem(position).id));
                startActivity(intent);
            }
        });
    }

    /**
     * Packs the arguments that onCreate reads back under the same keys.
     */
    public static UserStrangerFragment newInstance(int intId, String intName, int activityIndicator) {
        Bundle args = new Bundle();
        args.putInt(FRAG_EXTRA_INT_ID, intId);
        args.putString(FRAG_EXTRA_INT_NAME, intName);
        args.putInt(FRAG_EXTRA_ACT_INDICATOR, activityIndicator);
        UserStrangerFragment fragment = new UserStrangerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A fresh load resets the offset before the request is built, so the server is asked for the
     * first page.
     */
    final void requestStangerList(final boolean isLoadMore, boolean isRefresh) {
        if (!isLoadMore) {
            mOffset = "0";
        }

        GetUserStrangerRequest request = GetUserStrangerRequest.create(
                mUid,
                mIntId,
                mOffset,
                mCount,
                true
        );
        API.post(request, GetUserStranger.class, new API.SuccessListener<GetUserStranger>() {
            @Override
            public void onResponse(GetUserStranger response) {
                if (response != null) {
                    // Only a fresh load clears the adapter; a load-more keeps existing rows and
                    // appends after them.
                    if (!isLoadMore) {
                        mAdapter.reset();
                        mOffset = "0";
                    }

                    // more == 1 sets hasMore, which isBackwardLoadEnable uses to allow another
                    // page.
                    mAdapter.hasMore = response.more == 1;
                    // Advances the offset by this page's size, e.g. "10" with 10 new items becomes
                    // "20" for the next load-more.
                    mOffset = Integer.toString(Integer.parseInt(mOffset) + response.list.size());

                    // mItems serves as a per-response buffer, so it is emptied first and only this
                    // page's items are appended.
                    if (mItems != null) {
                        mItems.clear();
                    }

                    for (int i = 0; i < response.list.size(); i++) {
                        mItems.add(response.list.get(i));
                    }
                    mAdapter.append(mItems);

                    mStrangerListView.setEnable(true);
                }
            }
        }, new API.ErrorListener() {
            @Override
            public void onErrorResponse(APIError error) {
                // On failure the list is re-enabled and the error code is handed to the adapter to
                // show its error state.
                mStrangerListView.setEnable(true);
                mAdapter.notifyError(error.getErrorCode());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUid = Long.toString(UserController.getInstance().getUid());
        if (getArguments() != null) {
            // When arguments are missing, the interest id falls back to "0" and the activity
            // indicator to -1.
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
        mView = inflater.inflate(R.layout.fragment_user_stranger_list, container, false);
        // mContext is assigned here, before initViews and the onResume and onPause analytics calls
        // use it.
        mContext = getActivity();

        // Fonts are applied to the inflated tree before initViews looks up its views.
        FontUtil.changeFonts((ViewGroup) mView);
        initViews();

        return mView;
    }

    /**
     * Keeps a fragment reference so it can start requests, read the interest name and toggle the
     * fragment's list view.
     */
    class UserListAdapter extends BaseListAdapter<StrangerListInfo> {
        final UserStrangerFragment fragment;
        private int mLayoutId;
        boolean hasMore;

        private Context mContext;
        /**
         * Shows a placeholder while loading and an error icon on failure, caches in memory and on
         * disk, and decodes as RGB_565, which uses two bytes per pixel instead of four.
         */
        DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_avatar)
                .showImageOnFail(R.drawable.icon_image_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        public UserListAdapter(UserStrangerFragment fragment1, Context context) {
            super(context);
            fragment = fragment1;

            mContext = context;
            mLayoutId = R.layout.listitem_stranger;
        }

        private ViewHolder buildViewHolder(View view) {
            return new ViewHolder(view);
        }

        private void setupListItemView(ViewHolder holder, int position) {
            StrangerListInfo strangerItem = getItem(position);

            // With no avatar URL, a gender-based default image is used; gender "2" picks the
            // female drawable and any other value the male one.
            if (TextUtils.isEmpty(strangerItem.user_info.info.avatar)) {
                int id = strangerItem.user_info.info.gender.equals("2") ? R.drawable.default_avatar_female : R.drawable.default_avatar_male;
                holder.mIcon.setImageResource(id);
            } else {
                ImageLoader.getInstance().displayImage(strangerItem.user_info.info.avatar, holder.mIcon, mOptions);
            }
            holder.mNickname.setText(strangerItem.user_info.info.nickname);

            int gender = strangerItem.user_info.info.gender.equals("2") ? R.drawable.list_user_female : R.drawable.list_user_male;
            holder.mGender.setImageResource(gender);
            // A distance of -1 means none is known, and the text is cleared so a recycled row
            // shows no stale distance.
            if (strangerItem.dist != -1) {
                holder.mDistance.setText(DistanceFormatter.formatDistance(strangerItem.dist));
            } else {
                holder.mDistance.setText("");
            }
            // When meta is null, mProperty1 is cleared, so a recycled view keeps no old text.
            if (strangerItem.user_info.meta != null) {
                // Show at most three non-empty profile properties, in a fixed order
                StringBuilder meta = new StringBuilder();
                int property = 0;
                // i counts properties added and property walks the cases in order. For example,
                // with only age and marital status set, case 0 adds age (i=1), cases 1 and 2 add
                // nothing, case 3 adds marital (i=2), cases 4 to 6 add nothing, and case 7 falls
                // to default. The result is "age  marital  " with a trailing separator.
                for (int i = 0; i < 3; ) {
                    switch (property) {
                        case 0:
                            if (!TextUtils.isEmpty(strangerItem.user_info.meta.age)) {
                                meta.append(strangerItem.user_info.meta.age);
                                meta.append("  ");
                                ++i;
                            }
                            break;
                        case 1:
                            if (!TextUtils.isEmpty(strangerItem.user_info.meta.height)) {
                                meta.append(strangerItem.user_info.meta.height);
                                meta.append("  ");
                                ++i;
                            }
                            break;
                        case 2:
                            if (strangerItem.user_info.meta.education != null) {
                                if (!TextUtils.isEmpty(strangerItem.user_info.meta.education.name)) {
                                    meta.append(strangerItem.user_info.meta.education.name);
                                    meta.append("  ");
                                    ++i;
                                }
                            }
                            break;
                        case 3:
                            if (strangerItem.user_info.meta.marital != null) {
                                if (!TextUtils.isEmpty(strangerItem.user_info.meta.marital.name)) {
                                    meta.append(strangerItem.user_info.meta.marital.name);
                                    meta.append("  ");
                                    ++i;
                                }
                            }
                            break;
                        case 4:
                            if (strangerItem.user_info.meta.month_income != null) {
                                if (!TextUtils.isEmpty(strangerItem.user_info.meta.month_income.name)) {
                                    meta.append(strangerItem.user_info.meta.month_income.name);
                                    meta.append("  ");
                                    ++i;
                                }
                            }
                            break;
                        case 5:
                            if (strangerItem.user_info.meta.chinese_zodiac != null) {
                                if (!TextUtils.isEmpty(strangerItem.user_info.meta.chinese_zodiac.name)) {
                                    meta.append(strangerItem.user_info.meta.chinese_zodiac.name);
                                    meta.append("  ");
                                    ++i;
                                }
                            }
                            break;

                        case 6:
                            if (strangerItem.user_info.meta.constellation != null) {
                                if (!TextUtils.isEmpty(strangerItem.user_info.meta.constellation.name)) {
                                    meta.append(strangerItem.user_info.meta.constellation.name);
                                    meta.append("  ");
                                    ++i;
                                }
                            }
                            break;
                        // Past the last property, i is set above 3 so the loop ends even when
                        // fewer than three values were found.
                        default:
                            i = 5;
                            break;
                    }
                    ++property;
                }
                holder.mProperty1.setText(meta.toString());
            } else {
                holder.mProperty1.setText("");
            }
            // Builds the interest text with the fragment's interest name first, then each other
            // interest after two spaces; a match is skipped in the loop so the name is not
            // repeated.
            StringBuilder interest = new StringBuilder();
            interest.append(fragment.mIntName);
            boolean isFound = false;
            for (UserInt userInt : strangerItem.user_info.user_int) {
                if (userInt.getName().equals(fragment.mIntName)) {
                    isFound = true;
                    continue;
                }
                interest.append("  ").append(userInt.getName());
            }
            String intStr = interest.toString();
            // Without a match, the leading name and its separator are removed. For example,
            // mIntName "Hiking" with interests [Chess] builds "Hiking  Chess", which is shown as
            // "Chess".
            if (!isFound) {
                holder.mInterests.setText(intStr.replace(fragment.mIntName + "  ", ""));
            } else {
                SpannableStringBuilder intSS = new SpannableStringBuilder(intStr);
                // The colour span covers exactly the first mIntName.length() characters, the name
                // placed at the front. For example, "Hiking  Chess" colours characters 0 to 6.
                intSS.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.user_app_main_color)), 0, fragment.mIntName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mInterests.setText(intSS);
            }
        }

        @Override
        public View getEmptyView(ViewGroup parent, View convertView, int emptyViewId) {
            if (convertView == null && mContext != null) {
                switch (emptyViewId) {
                    case 0:
                        convertView = LayoutInflater.from(mContext).inflate(
                                R.layout.view_list_empty_loading, parent, false);
                        break;
                    case 1:
                        convertView = LayoutInflater.from(mContext).inflate(
                                R.layout.view_list_empty_error, parent, false);
                        break;
                    case 2:
                        convertView = LayoutInflater.from(mContext).inflate(
                                R.layout.view_list_empty_none, parent, false);
                        break;
                }
            }
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated once, gets its fonts, and stores its ViewHolder as the tag;
            // recycled rows reuse that holder and are only rebound.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.mContext).inflate(mLayoutId, parent, false);
                FontUtil.changeFonts((ViewGroup) convertView);
                assert convertView != null;
                convertView.setTag(buildViewHolder(convertView));
            }

            setupListItemView((ViewHolder) convertView.getTag(), position);
            return convertView;
        }

        @Override
        public boolean isBackwardLoadEnable() {
            // Loading further pages is offered only when the server reported more and at least one
            // row is already shown.
            return hasMore && getCount() > 0;
        }

        @Override
        public void load(boolean isLoadMore, boolean isRefresh) {
            // When offline, a toast is shown and the adapter is put into its error state without
            // sending a request.
            if (!NetUtil.isNetworkConnected()) {
                DialogUtil.shortToast(R.string.msg_network_error);
                notifyError(null);
            } else {
                fragment.requestStangerList(isLoadMore, isRefresh);
                // Disabled after the request is posted; a listener in requestStangerList
                // re-enables it when the response or error arrives.
                fragment.mStrangerListView.setEnable(false);
            }
        }

        /**
         * Caches the row's child views so findViewById runs once per inflated row rather than on
         * every bind.
         */
        class ViewHolder {
            final UserListAdapter adapter;
            ImageView mIcon;
            TextView mNickname;
            private TextView mOnlineStatus;
            TextView mProperty1;
            private TextView mProperty2;
            private TextView mProperty3;
            private TextView mProperty4;
            private TextView mCommonInterest;
            TextView mInterests;
            TextView mDistance;
            ImageView mGender;

            ViewHolder(View view) {
                adapter = UserListAdapter.this;
                mIcon = (ImageView) view.findViewById(R.id.list_user_icon_view);
                mNickname = (TextView) view.findViewById(R.id.list_user_nickname_view);
                mOnlineStatus = (TextView) view.findViewById(R.id.list_user_online_status_view);
                mDistance = (TextView) view.findViewById(R.id.list_user_friend_distance_view);
                mGender = (ImageView) view.findViewById(R.id.list_user_gender_view);
                mProperty1 = (TextView) view.findViewById(R.id.list_user_property1_view);
                mProperty2 = (TextView) view.findViewById(R.id.list_user_property2_view);
                mProperty3 = (TextView) view.findViewById(R.id.list_user_property3_view);
                mProperty4 = (TextView) view.findViewById(R.id.list_user_property4_view);
                mCommonInterest = (TextView) view.findViewById(R.id.list_user_common_interest_view);
                mInterests = (TextView) view.findViewById(R.id.list_user_interests_view);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume so the analytics start and end events pair up.
        StatService.onPageEnd(this.mContext, "UserStrangerFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this.mContext, "UserStrangerFragment");
    }
}
