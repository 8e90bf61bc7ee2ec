package com.syroto.hobbysocial.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.ActivityDetailFriend;
import com.syroto.hobbysocial.ActivityMeFavorite;
import com.syroto.hobbysocial.PhotoDetailActivity;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.list.PullListFooterView;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.list.BaseListAdapter;
import com.syroto.hobbysocial.model.v4.DeleteFavoritePics;
import com.syroto.hobbysocial.model.v4.GetUserFavPics;
import com.syroto.hobbysocial.model.v4.ShowPictureBean;
import com.syroto.hobbysocial.model.v4.DeleteFavoritePicsRequest;
import com.syroto.hobbysocial.model.v4.UserFavPics;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.API.ErrorListener;
import com.syroto.hobbysocial.network.API.SuccessListener;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.ABViewUtil;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.NetUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyFavPhotoFragment extends Fragment {
    /**
     * Set in initViews from UserController's uid and sent with every favourites request.
     */
    private String mUid = "";
    CollectPictureListAdapter mCollectAdapter;
    List<ShowPictureBean> mCollectItems;
    private ListView mListView;
    PullListView mLvMyCollectPhoto;
    View mPopupWindowView;
    TextView mCollectAllPhoto;
    LinearLayout mViewCollectIntContainer;
    /**
     * Id of the interest tag the list is filtered by; "0" means no filter. It is sent as-is in
     * each request and compared with the tags' id texts when a favourite is removed.
     */
    String mCollectIntId = "0";
    /**
     * Paging offset sent with each request. It is reset to "0" for a fresh load and grows by the
     * number of entries in each reply, counted before entries with other flags are dropped; two
     * replies of 6 entries take it from "0" to "12".
     */
    String mCollectCallback = "0";
    /**
     * Page size sent with each request, kept as a string because the request builder takes
     * strings.
     */
    private String mCount = "6";
    private View mView;
    Context mContext;
    private final int BY_LIKE = 1;
    private final int BY_COMMENT = 2;
    private final int BY_TIME = 3;
    private final int ALL_PICS = 0;
    private final int INT_PICS = 1;
    int mType = ALL_PICS;
    /**
     * Static, so one field is shared by all instances of the fragment; each long-press replaces it
     * with a new popup, and the cancel and outside-touch handlers dismiss whatever it refers to
     * when they run.
     */
    static PopupWindow mPopupWindow;
    /**
     * Geometry of the most recent popup, recomputed on every long-press in the listener set up by
     * initViews.
     */
    int mPopupWidth;
    int mPopupHeight;
    int mPopupX;
    int mPopupY;
    int mListItemHeight;
    /**
     * False until the tag row has been built from a reply. It is set back to false wherever the
     * tag container is cleared, so the next reply rebuilds the tags and they are not added twice.
     */
    boolean mIsAddIntOnceFav = false;

    /**
     * Binds ShowPictureBean rows to view_listitem_showpicture_text views and forwards load
     * requests from the pull list to the owning fragment, which fills the adapter through reset
     * and append. hasMore is written by the fragment from each reply and gates backward loading.
     */
    public static class CollectPictureListAdapter extends BaseListAdapter<ShowPictureBean> implements OnClickListener {
        final MyFavPhotoFragment fragment;
        Context mContext;
        boolean hasMore;
        /**
         * Shared image options for the avatar and the four photo slots: a placeholder while
         * loading, an error drawable on failure, caching in memory and on disk, and RGB_565
         * decoding.
         */
        DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.face_blank)
                .showImageOnFail(R.drawable.face_error).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        private int mLayoutId;

        /**
         * Caches the child views of one row, so getView looks them up once per inflated view
         * rather than on every bind.
         */
        public class ViewHolder {
            final CollectPictureListAdapter adapter;
            ImageView mIcon;
            TextView mNickname;
            ImageView mGender;
            LinearLayout mLytLikes;
            TextView mLikes;
            LinearLayout mLytComments;
            TextView mComments;
            TextView mGeostr;
            TextView mTime;
            TextView mCount;
            TextView mHobby;
            TextView mDescription;
            TextView mPerfectText;
            TextView mOriginalText;
            LinearLayout mPhotoContainer;
            ImageView mImageView1;
            ImageView mImageView2;
            ImageView mImageView3;
            ImageView mImageView4;

            /**
             * Looks up every child by id; the row layout must contain all of them, otherwise a
             * later setter call on a null field throws NullPointerException.
             */
            ViewHolder(
                    CollectPictureListAdapter adapter,
                    View view) {
                this.adapter = adapter;
                mIcon = (ImageView) view.findViewById(R.id.iv_icon);
                mNickname = (TextView) view.findViewById(R.id.tv_nickname);
                mGender = (ImageView) view.findViewById(R.id.iv_gender);
                mLytLikes = (LinearLayout) view.findViewById(R.id.lyt_likes);
                mLikes = (TextView) view.findViewById(R.id.tv_likes);
                mLytComments = (LinearLayout) view
                        .findViewById(R.id.lyt_comments);
                mComments = (TextView) view.findViewById(R.id.tv_comments);
                mGeostr = (TextView) view.findViewById(R.id.tv_geostr);
                mTime = (TextView) view.findViewById(R.id.tv_time);
                mCount = (TextView) view.findViewById(R.id.tv_count);
                mHobby = (TextView) view.findViewById(R.id.tv_hobby);
                mDescription = (TextView) view.findViewById(R.id.tv_description);
                mPerfectText = (TextView) view.findViewById(R.id.tv_perfect);
                mOriginalText = (TextView) view.findViewById(R.id.tv_original);

                mPhotoContainer = (LinearLayout) view
                        .findViewById(R.id.lyt_photo_container);
                mImageView1 = (ImageView) view
                        .findViewById(R.id.iv_picture_first);
                mImageView2 = (ImageView) view
                        .findViewById(R.id.iv_picture_second);
                mImageView3 = (ImageView) view
                        .findViewById(R.id.iv_picture_three);
                mImageView4 = (ImageView) view
                        .findViewById(R.id.iv_picture_four);

            }

        }

        /**
         * The row layout is fixed here. The fragment reference is used to read resources, start
         * activities and issue requests.
         */
        public CollectPictureListAdapter(
                MyFavPhotoFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
            mContext = context;
            mLayoutId = R.layout.view_listitem_showpicture_text;

        }

        private ViewHolder buildViewHolder(View listItemView) {
            return new ViewHolder(this, listItemView);
        }

        /**
         * Fills a new or recycled row from the item at position. The avatar click listener is
         * attached again on each bind, so it captures the item now shown.
         */
        private void setupListItemView(ViewHolder listItemViewCache, int position) {
            final ShowPictureBean item = getItem(position);

            // With no avatar URL, a local drawable is chosen by gender: "2" gives the woman icon
            // and any other value the man icon. userGender must be non-null because equals is
            // called on it.
            if (TextUtil.isEmpty(item.userAvatar)) {
                int userGenderResID = (item.userGender.equals("2")) ? R.drawable.chat_ic_woman
                        : R.drawable.chat_ic_man;
                listItemViewCache.mIcon.setImageResource(userGenderResID);
            } else {

                ImageLoader.getInstance().displayImage(item.userAvatar,
                        listItemViewCache.mIcon, mOptions);
            }

            listItemViewCache.mNickname.setText(item.userNickname);
            int userGenderResID = (item.userGender.equals("2")) ? R.drawable.profile_ic_woman
                    : R.drawable.profile_ic_man;
            listItemViewCache.mGender.setImageResource(userGenderResID);

            listItemViewCache.mGeostr.setText(item.gpsStr);
            // Shows the first 10 characters of updateTime; a shorter string would make substring
            // throw StringIndexOutOfBoundsException.
            listItemViewCache.mTime.setText(item.updateTime.substring(0, 10));

            // A count of exactly "0" hides its block with INVISIBLE, which keeps the block's space
            // in the row. Any other string, including non-numeric text, is shown as it is.
            if (item.likes.equals("0")) {
                listItemViewCache.mLikes.setText("");
                listItemViewCache.mLytLikes.setVisibility(View.INVISIBLE);
            } else {
                listItemViewCache.mLikes.setText(item.likes);
                listItemViewCache.mLytLikes.setVisibility(View.VISIBLE);
            }

            if (item.comments.equals("0")) {
                listItemViewCache.mComments.setText("");
                listItemViewCache.mLytComments.setVisibility(View.INVISIBLE);
            } else {
                listItemViewCache.mComments.setText(item.comments);
                listItemViewCache.mLytComments.setVisibility(View.VISIBLE);
            }

            // For flag 4 the row shows only the user_cannot_view_this_photo text in yellow_normal,
            // and the photo strip is hidden further down.
            if (item.flag == 4) {
                listItemViewCache.mCount.setVisibility(View.GONE);
                listItemViewCache.mHobby.setVisibility(View.GONE);
                listItemViewCache.mDescription.setText(fragment.getResources()
                        .getString(R.string.user_cannot_view_this_photo)); // set
                // the
                // description
                // text
                listItemViewCache.mDescription.setTextColor(fragment
                        .getResources().getColor(R.color.yellow_normal));
            } else {
                // The interests get two leading spaces only when present, so an empty interest
                // string adds nothing to the prefix.
                String interests = "";
                if (!TextUtil.isEmpty(item.interests)) {
                    interests = "  " + item.interests;
                }

                // isPerfect and isOriginal are parsed as integers, so they must be numeric
                // strings. A value of 2 shows the perfect label, and a value of 1 shows the
                // original label.
                if (Integer.parseInt(item.isPerfect) == 2) {
                    listItemViewCache.mPerfectText.setVisibility(View.VISIBLE);
                } else {
                    listItemViewCache.mPerfectText.setVisibility(View.GONE);
                }

                if (Integer.parseInt(item.isOriginal) == 1) {
                    listItemViewCache.mOriginalText.setVisibility(View.VISIBLE);
                } else {
                    listItemViewCache.mOriginalText.setVisibility(View.GONE);
                }

                listItemViewCache.mDescription.setTextColor(fragment
                        .getResources().getColor(R.color.text_showpicture));
                // The green prefix is the photo count, a fixed character and the interests. For
                // example, photoCount "3" and interests "A.B" give a prefix of 1 + 1 + 5 = 7
                // characters, so the span covers indexes 0 to 6, and the description follows after
                // two spaces.
                String photoCountStr = item.photoCount + "图" + interests;
                String descriptionStr = photoCountStr + "  "
                        + item.description;

                SpannableStringBuilder not = new SpannableStringBuilder(
                        descriptionStr);
                ForegroundColorSpan purpleSpan = new ForegroundColorSpan(
                        Color.parseColor("#00cc00"));
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                // either edge of the range.
                not.setSpan(purpleSpan, 0, photoCountStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                listItemViewCache.mDescription.setText(not);
            }

            // Tapping the avatar opens ActivityDetailFriend for the poster, passing user_id under
            // INPUT_EXTRA_UID. The listener is replaced on every bind, so a recycled row opens the
            // user of its current item.
            listItemViewCache.mIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext,
                            ActivityDetailFriend.class);

                    intent.putExtra("INPUT_EXTRA_UID", item.user_id);
                    fragment.startActivity(intent);

                }
            });

            // The four image views show photoUrls entries 0 to 3. A slot is visible only when the
            // list reaches that index and the URL is non-empty. For example, two URLs leave the
            // third and fourth slots GONE, and any URL past index 3 is not shown.
            if (item.flag == 4) {
                listItemViewCache.mPhotoContainer.setVisibility(View.GONE);
            } else {
                if (0 >= item.photoUrls.size()) {
                    listItemViewCache.mImageView1.setVisibility(View.GONE);
                } else {
                    if (!TextUtil.isEmpty(item.photoUrls.get(0))) {
                        ImageLoader.getInstance().displayImage(
                                item.photoUrls.get(0),
                                listItemViewCache.mImageView1, mOptions);
                        listItemViewCache.mImageView1.setVisibility(View.VISIBLE);
                    } else {
                        listItemViewCache.mImageView1.setVisibility(View.GONE);
                    }

                }

                if (1 >= item.photoUrls.size()) {
                    listItemViewCache.mImageView2.setVisibility(View.GONE);
                } else {
                    if (!TextUtil.isEmpty(item.photoUrls.get(1))) {
                        ImageLoader.getInstance().displayImage(
                                item.photoUrls.get(1),
                                listItemViewCache.mImageView2, mOptions);
                        listItemViewCache.mImageView2.setVisibility(View.VISIBLE);
                    } else {
                        listItemViewCache.mImageView2.setVisibility(View.GONE);
                    }

                }

                if (2 >= item.photoUrls.size()) {
                    listItemViewCache.mImageView3.setVisibility(View.GONE);
                } else {
                    if (!TextUtil.isEmpty(item.photoUrls.get(2))) {
                        ImageLoader.getInstance().displayImage(
                                item.photoUrls.get(2),
                                listItemViewCache.mImageView3, mOptions);
                        listItemViewCache.mImageView3.setVisibility(View.VISIBLE);
                    } else {
                        listItemViewCache.mImageView3.setVisibility(View.GONE);
                    }

                }

                if (3 >= item.photoUrls.size()) {
                    listItemViewCache.mImageView4.setVisibility(View.GONE);
                } else {
                    if (!TextUtil.isEmpty(item.photoUrls.get(3))) {
                        ImageLoader.getInstance().displayImage(
                                item.photoUrls.get(3),
                                listItemViewCache.mImageView4, mOptions);
                        listItemViewCache.mImageView4.setVisibility(View.VISIBLE);
                    } else {
                        listItemViewCache.mImageView4.setVisibility(View.GONE);
                    }

                }
                // The strip is made visible after the slots are set, which undoes a GONE left on
                // this recycled view by an earlier flag 4 item.
                listItemViewCache.mPhotoContainer.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Chooses the placeholder shown in place of the list from the error code: 0 gives the
         * no-network tips, 1 the no-information tips and 2 the no-connect tips. Any other code, a
         * non-null convertView or a null context returns convertView unchanged, which can be null.
         */
        @Override
        public View getEmptyView(ViewGroup parent, View convertView, int errorCode) {

            View view = convertView;
            if (view == null && mContext != null) {// create view
                switch (errorCode) {
                    case 0:

                        view = LayoutInflater.from(mContext).inflate(
                                R.layout.view_tips_no_network, parent, false);

                        break;
                    case 1:

                        view = LayoutInflater.from(mContext).inflate(
                                R.layout.view_tips_no_information, parent, false);
                        break;
                    case 2:

                        view = LayoutInflater.from(mContext).inflate(
                                R.layout.view_tips_no_connect, parent, false);
                        break;
                    default:
                        break;

                }
            }
            return view;
        }

        /**
         * Uses the holder pattern. A new row is inflated, given the app fonts and tagged with its
         * ViewHolder once, and a recycled row gets its holder back from the tag. The long-press
         * handler also calls this with a null convertView to get a fresh row it can measure.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            if (view == null) {

                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                view = layoutInflater.inflate(mLayoutId, parent, false);
                FontUtil.changeFonts((ViewGroup) view);
                assert (view != null);

                holder = buildViewHolder(view);
                view.setTag(holder);
            }

            else {
                holder = (ViewHolder) view.getTag();
            }
            setupListItemView(holder, position);
            return view;
        }

        /**
         * The footer may load more only when the last reply reported another page and at least one
         * row is present, so an empty list never starts a backward load.
         */
        @Override
        public boolean isBackwardLoadEnable() {
            return hasMore && (this.getCount() > 0);
        }

        /**
         * Entry point for every load, both from the pull list and from the fragment. When offline,
         * it shows a toast and the error state through notifyError(null) and sends no request.
         * Otherwise it delegates to requestFavoritePicture and disables the list's pull loading
         * until that request's success or error handler enables it again.
         */
        @Override
        public void load(boolean isAppend, boolean isManual) {

            if (!NetUtil.isNetworkConnected()) {
                DialogUtil.shortToast(R.string.net_error);
                notifyError(null);// show error view
                return;
            }

            fragment.requestFavoritePicture(isAppend, isManual);

            // set enable
            fragment.mLvMyCollectPhoto.setEnable(false);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Creates the fragment without arguments; all its state is set in onCreateView.
     */
    public static MyFavPhotoFragment newInstance() {
        return new MyFavPhotoFragment();
    }

    /**
     * Wires the views once per onCreateView: the filter header, the adapter and list, the
     * long-press popup and the row tap, and then starts the first load. mCollectItems is created
     * before that load, so the reply handler has a buffer to fill.
     */
    private void initViews() {

        mCollectAllPhoto = (TextView) mView
                .findViewById(R.id.tv_collect_photos_show_all);
        mCollectAllPhoto.setTypeface(AppApplication.tf);
        mCollectAllPhoto.setTextColor(getResources().getColor(
                R.color.yellow_normal));
        mViewCollectIntContainer = (LinearLayout) mView
                .findViewById(R.id.lyt_my_collect_photo_interest_container);

        mCollectAdapter = new CollectPictureListAdapter(this, mContext);
        mLvMyCollectPhoto = (PullListView) mView
                .findViewById(R.id.lv_my_collect_photos);
        mListView = mLvMyCollectPhoto.getListView();
        PullListFooterView footerView = new PullListFooterView(mContext);
        mLvMyCollectPhoto.setLoadFooterView(footerView, footerView);
        // Pull loading starts disabled and is enabled again when each request finishes.
        mLvMyCollectPhoto.setEnable(false);//默认不使用向后加载

        mLvMyCollectPhoto.setAdapter(mCollectAdapter);
        mCollectItems = new ArrayList<ShowPictureBean>();

        mUid = Long.toString(UserController.getInstance().getUid());

        // Tapping the show-all text clears the filter. Every tag text returns to text_title, the
        // show-all text is highlighted, and the list reloads from offset "0" with mCollectIntId
        // "0".
        mCollectAllPhoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mCollectAllPhoto.setTextColor(getResources().getColor(
                        R.color.yellow_normal));
                for (int i = 0; i < mViewCollectIntContainer.getChildCount(); i++) {

                    TextView mNameTip = (TextView) mViewCollectIntContainer
                            .getChildAt(i)
                            .findViewById(R.id.tv_my_collect_photo_hobby_nametext);
                    mNameTip.setTextColor(getResources().getColor(
                            R.color.text_title));
                    TextView mSumTip = (TextView) mViewCollectIntContainer
                            .getChildAt(i)
                            .findViewById(R.id.tv_my_collect_photo_hobby_sumtext);
                    mSumTip.setTextColor(getResources().getColor(
                            R.color.text_title));

                }
                mCollectIntId = "0";
                mCollectAdapter.reset();
                mCollectAdapter.load(false, false);
            }
        });

        // Long-pressing a row opens a popup with a single cancel-favourite action for that
        // position. The popup is centred horizontally on the display and vertically on the pressed
        // row, but never placed above the list's top edge.
        mLvMyCollectPhoto.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {

                mPopupWindowView = ((ActivityMeFavorite) mContext)
                        .getLayoutInflater().inflate(
                                R.layout.view_long_click_popupwindows, null);
                TextView cancelText = (TextView) mPopupWindowView
                        .findViewById(R.id.layout_tv_cancel_favorite);
                cancelText.setTypeface(AppApplication.tf);
                cancelText.setText(getResources().getString(
                        R.string.text_photo_detail_cancel_favorite));
                cancelText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the request is sent; the row itself stays
                        // until the server's reply confirms the removal.
                        mPopupWindow.dismiss();
                        requestCancelFavorite(position);
                    }
                });

                // The popup's size comes from measuring the inflated view, because the PopupWindow
                // constructor here takes an explicit width and height.
                mPopupWidth = ABViewUtil.getViewMeasuredWidth(mPopupWindowView);
                mPopupHeight = ABViewUtil
                        .getViewMeasuredHeight(mPopupWindowView);

                mPopupWindow = new PopupWindow(mPopupWindowView, mPopupWidth,
                        mPopupHeight);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                // The popup is touchable and receives outside touches. The interceptor below
                // dismisses it on ACTION_OUTSIDE and returns false for other events, so they are
                // handled normally.
                mPopupWindow.setTouchable(true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setTouchInterceptor(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            mPopupWindow.dismiss();
                            return true;
                        }
                        return false;
                    }
                });

                // A fresh row for the same position is built and measured with measure(0, 0),
                // which leaves both dimensions unspecified, to get its natural height rather than
                // reading the on-screen view.
                View listItemView = mCollectAdapter.getView(position, null,
                        mLvMyCollectPhoto);

                listItemView.measure(0, 0);
                mListItemHeight = listItemView.getMeasuredHeight();

                int[] location = new int[2];
                mLvMyCollectPhoto.getLocationOnScreen(location);

                int[] location2 = new int[2];
                view.getLocationOnScreen(location2);

                // Worked example: a 1080-pixel-wide display and a 400-pixel popup give x = 540 -
                // 200 = 340. A row whose top is at y 500, with height 300 and a 100-pixel popup,
                // gives y = 500 + 150 - 50 = 600. If the list's top were at 700, y would be raised
                // to 700.
                mPopupX = (((ActivityMeFavorite) mContext).getWindowManager()
                        .getDefaultDisplay().getWidth() / 2)
                        - (mPopupWidth / 2);

                mPopupY = location2[1] + (mListItemHeight / 2)
                        - (mPopupHeight / 2);

                if (mPopupY <= location[1])
                    mPopupY = location[1];

                mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                        mPopupX, mPopupY);

                return true;
            }

        });

        // Starts the first unfiltered load. Its reply also builds the tag row, because
        // mIsAddIntOnceFav is false at this point.
        mCollectAdapter.load(false, false);
        mListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Rows with flag 4 do not open the detail screen. Other rows open
                // PhotoDetailActivity with type "1" and the row's showpicture_id.
                if ((mCollectAdapter.getItem(position)).flag != 4) {
                    Intent photoDetailIntent = new Intent(mContext,
                            PhotoDetailActivity.class);
                    photoDetailIntent.putExtra("EXTRA_PHOTO_TYPE", "1");
                    photoDetailIntent.putExtra("EXTRA_ITEM_ID",
                            (mCollectAdapter.getItem(position)).showpicture_id);
                    startActivity(photoDetailIntent);
                }
            }
        });

    }

    /**
     * Asks the server to remove the favourite at position. The position is captured when the popup
     * is built and used again when the reply arrives, so it names the intended row only if the
     * list has not changed in between. On error, a toast shows the error string, or the error's
     * toString when that string is empty.
     */
    final void requestCancelFavorite(final int position) {

        API.post(DeleteFavoritePicsRequest.create(
                        Integer.toString((mCollectAdapter.getItem(position)).showpicture_id),
                        true), DeleteFavoritePics.class,
                new SuccessListener<DeleteFavoritePics>() {

                    @Override
                    public void onResponse(DeleteFavoritePics response) {

                        dealOtherTextFavAfterCancel(position);

                    }

                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(APIError response) {
                        if (TextUtils.isEmpty(response.getErrorStr())) {
                            DialogUtil.shortToast(response.toString());
                        } else {
                            DialogUtil.shortToast(response.getErrorStr());
                        }
                    }
                }

        );

    }

    /**
     * Updates local state after a favourite is deleted instead of reloading, unless the current
     * view would become empty. num is the number of rows left after the removal; for example, 5
     * rows give 4.
     */
    final void dealOtherTextFavAfterCancel(final int position) {
        int num = mCollectAdapter.size() - 1;
        // A non-"0" mCollectIntId means the list is filtered to one interest tag. The tag's
        // counter is matched by its id.
        if (!mCollectIntId.equals("0")) {
            // If no tag's id text equals mCollectIntId, the loop finishes without removing the row
            // or changing any count.
            for (int i = 0; i < mViewCollectIntContainer.getChildCount(); i++) {

                TextView mNumText = (TextView) mViewCollectIntContainer
                        .getChildAt(i).findViewById(
                                R.id.tv_my_collect_photo_hobby_sumtext);

                // The filtered tag is found by its id, so an item with any number of interests
                // counts against it.
                if (((TextView) mViewCollectIntContainer.getChildAt(i).findViewById(
                        R.id.tv_my_collect_photo_hobby_idtext)).getText().toString()
                        .equals(mCollectIntId)) {

                    // The tag counter text must be a number, otherwise parseInt throws
                    // NumberFormatException.
                    int mCollectNum = Integer.parseInt(mNumText.getText()
                            .toString());

                    // When this was the last photo under the filter, the filter is dropped and the
                    // screen is rebuilt. The tags are removed, mIsAddIntOnceFav is cleared so the
                    // next reply recreates them, and the list reloads unfiltered. The activity
                    // total is left for that reply to set.
                    if ((mCollectNum - 1) <= 0) {

                        mCollectIntId = "0";
                        mCollectAllPhoto.setTextColor(getResources().getColor(
                                R.color.yellow_normal));
                        mIsAddIntOnceFav = false;
                        mViewCollectIntContainer.removeAllViews();
                        mCollectAdapter.reset();
                        mCollectAdapter.load(false, false);
                        return;
                    } else {
                        // The activity's getPhotoCount and setPhotoCount hold the total favourite
                        // count. It is decremented by one here, so the header stays in step with the
                        // removed row.
                        int count_add = ((ActivityMeFavorite) mContext).getPhotoCount();

                        ((ActivityMeFavorite) mContext).setPhotoCount(String
                                .valueOf(count_add - 1));
                        mNumText.setText(String.valueOf(mCollectNum - 1));
                        mCollectAdapter.remove(position);

                        return;
                    }
                }
            }
        } else {

            // More than one row existed, so the row is removed in place and the activity total
            // drops by one. The matching tag's counter is decremented, or the tag is removed when
            // its counter would reach zero.
            if (num > 0) {
                int count_add = ((ActivityMeFavorite) mContext).getPhotoCount();

                ((ActivityMeFavorite) mContext)
                        .setPhotoCount(String.valueOf(count_add - 1));
                // index of the interest tag to remove once its count drops to zero
                int interestPosition = -1;
                for (int i = 0; i < mViewCollectIntContainer.getChildCount(); i++) {

                    TextView mNameText = (TextView) mViewCollectIntContainer
                            .getChildAt(i).findViewById(
                                    R.id.tv_my_collect_photo_hobby_nametext);
                    TextView mNumText = (TextView) mViewCollectIntContainer
                            .getChildAt(i).findViewById(
                                    R.id.tv_my_collect_photo_hobby_sumtext);

                    // The tag is matched by name, using the item's interest text up to its last
                    // dot. For example, "A.B" gives "A", and a single interest "A" with no dot
                    // stays "A". Only the first tag with that name is touched, because of the
                    // break.
                    int count = (mCollectAdapter.getItem(position)).interests
                            .lastIndexOf(".");
                    String result = (count != -1) ? (mCollectAdapter
                            .getItem(position)).interests.substring(0, count)
                            : (mCollectAdapter.getItem(position)).interests;

                    if (mNameText.getText().toString().equals(result)) {
                        interestPosition = i;

                        int mCollectNum = Integer.parseInt(mNumText.getText()
                                .toString());
                        // A counter above 1 is decremented and the tag is kept. A counter of 1 or
                        // less leaves interestPosition set, and that tag is removed once the loop
                        // has ended.
                        if ((mCollectNum - 1) > 0) {

                            mNumText.setText(String.valueOf(mCollectNum - 1));
                            interestPosition = -1;
                        }
                        break;
                    }
                }
                if (interestPosition != -1)
                    mViewCollectIntContainer.removeViewAt(interestPosition);
                // The row is removed last, because the loop above still reads the item at position
                // through getItem.
                mCollectAdapter.remove(position);

            } else {

                // Removing the only row reloads from scratch, which also rebuilds the tag row and
                // resets the activity total from the reply.
                mIsAddIntOnceFav = false;
                mViewCollectIntContainer.removeAllViews();
                mCollectAdapter.reset();
                mCollectAdapter.load(false, false);
                return;
            }
        }
    }

    /**
     * Builds the interest tag row from a reply and sets the activity's total from user_fav_count.
     * Each tag is inflated from view_my_fav_photo_interest_head and holds the interest's name,
     * count and id in three text views; the filter and the delete path read the id text back. It
     * only appends to the container, so callers must clear the container first or call this once,
     * which is what mIsAddIntOnceFav tracks.
     */
    public void dealOtherTextFav(GetUserFavPics response) {

        ((ActivityMeFavorite) mContext).setPhotoCount(response.user_fav_count);

        mCollectAllPhoto.setVisibility(View.VISIBLE);

        for (int i = 0; i < response.user_int.size(); i++) {

            LinearLayout mLLayoutText = (LinearLayout) ((ActivityMeFavorite) mContext)
                    .getLayoutInflater().inflate(
                            R.layout.view_my_fav_photo_interest_head, null,
                            false);

            TextView mTvNameText = (TextView) mLLayoutText
                    .findViewById(R.id.tv_my_collect_photo_hobby_nametext);
            mTvNameText.setTypeface(AppApplication.tf);
            mTvNameText.setText(response.user_int.get(i).name);
            TextView mTvSumText = (TextView) mLLayoutText
                    .findViewById(R.id.tv_my_collect_photo_hobby_sumtext);
            mTvSumText.setTypeface(AppApplication.tf);
            mTvSumText.setText(response.user_int.get(i).sum);
            TextView mIdText = (TextView) mLLayoutText
                    .findViewById(R.id.tv_my_collect_photo_hobby_idtext);
            mIdText.setTypeface(AppApplication.tf);
            mIdText.setText(response.user_int.get(i).id);

            // Each tag wraps its content horizontally and fills the container's height.
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            // Tapping a tag highlights only that tag in yellow_normal and greys the show-all text.
            // It then stores the tag's id text as the filter and reloads from offset "0" through
            // the adapter.
            mLLayoutText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    for (int i = 0; i < mViewCollectIntContainer.getChildCount(); i++) {

                        TextView mNameTip = (TextView) mViewCollectIntContainer
                                .getChildAt(i).findViewById(
                                        R.id.tv_my_collect_photo_hobby_nametext);

                        mNameTip.setTextColor(getResources().getColor(
                                R.color.text_title));
                        TextView mSumTip = (TextView) mViewCollectIntContainer
                                .getChildAt(i).findViewById(
                                        R.id.tv_my_collect_photo_hobby_sumtext);

                        mSumTip.setTextColor(getResources().getColor(
                                R.color.text_title));
                    }
                    mCollectAllPhoto.setTextColor(getResources().getColor(
                            R.color.text_title));
                    TextView mTextNameTip = (TextView) v
                            .findViewById(R.id.tv_my_collect_photo_hobby_nametext);
                    mTextNameTip.setTextColor(getResources().getColor(
                            R.color.yellow_normal));
                    TextView mTextSumTip = (TextView) v
                            .findViewById(R.id.tv_my_collect_photo_hobby_sumtext);
                    mTextSumTip.setTextColor(getResources().getColor(
                            R.color.yellow_normal));

                    TextView mTextIdTip = (TextView) v
                            .findViewById(R.id.tv_my_collect_photo_hobby_idtext);
                    mCollectIntId = mTextIdTip.getText().toString();

                    mType = INT_PICS;
                    mCollectAdapter.reset();
                    mCollectAdapter.load(false, false);// 异步

                }
            });
            mViewCollectIntContainer.addView(mLLayoutText, params);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_my_collect_photos,
                container, false);
        // mContext is set before initViews, which uses it to build the adapter, the footer and the
        // popups. It is the same activity that is later cast to ActivityMeFavorite.
        mContext = getActivity();
        FontUtil.changeFonts((ViewGroup) mView);
        // The filter and tag state are reset on every view creation, so a recreated view starts
        // unfiltered and rebuilds its tags from its first reply.
        mType = ALL_PICS;
        mCollectIntId = "0";
        mIsAddIntOnceFav = false;
        initViews();

        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The StatService page timing is ended here and started in onResume under the same page
        // name, so the two calls pair up.
        StatService.onPageEnd(mContext, "MyFavPhotoFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(mContext, "MyFavPhotoFragment");
    }

    /**
     * Posts a favourites request for the current uid, filter id, offset and page size. A
     * non-append load resets the offset to "0" before the request but clears the adapter only when
     * the reply arrives, so the old rows stay visible while waiting.
     */
    public void requestFavoritePicture(final boolean append,
                                       final boolean manual) {

        if (!append) {
            mCollectCallback = "0";
        }

        API.post(UserFavPics.create(mUid, mCollectIntId,
                mCollectCallback, mCount, true), GetUserFavPics.class,
                new SuccessListener<GetUserFavPics>() {

                    @Override
                    public void onResponse(GetUserFavPics response) {

                        // A null reply is ignored, and the adapter and the offset are left
                        // unchanged.
                        if (response != null) {

                            if (!append) {
                                mCollectAdapter.reset();
                                mCollectCallback = "0";
                            }
                            // A more value of 1 means another page exists. The offset grows by the
                            // reply's entry count, including entries dropped below; for example,
                            // offset "6" and 6 entries give "12".
                            mCollectAdapter.hasMore = (response.more == 1);
                            mCollectCallback = Integer.toString(Integer
                                    .parseInt(mCollectCallback)
                                    + response.list.size());

                            // mCollectItems is reused as the buffer for this reply's batch and is
                            // cleared first, so earlier batches are not appended again.
                            if (mCollectItems != null) {
                                mCollectItems.clear();
                            }

                            String interests = "";

                            for (int i = 0; i < response.list.size(); i++) {

                                ShowPictureBean mPictureBean = new ShowPictureBean();
                                mPictureBean.flag = Integer
                                        .parseInt(response.list.get(i).flag);
                                // Only entries with flag 1 or 4 become rows; entries with any
                                // other flag are skipped.
                                if (mPictureBean.flag == 1
                                        || mPictureBean.flag == 4) {

                                    mPictureBean.showpicture_id = Integer
                                            .parseInt(response.list.get(i).id);
                                    mPictureBean.user_id = Integer
                                            .parseInt(response.list.get(i).uid);
                                    mPictureBean.photoUrls = new ArrayList<String>();
                                    for (int j = 0; j < response.list.get(i).media
                                            .size(); j++) {

                                        mPictureBean.photoUrls.add(response.list
                                                .get(i).media.get(j).url);
                                    }
                                    // create interest string
                                    if (response.list.get(i).user_int.size() != 0) {
                                        // Interest names are joined with dots, and null entries
                                        // are skipped; for example, names A and B give "A.B". This
                                        // dotted form is what the row prefix shows and what the
                                        // delete path cuts at its last dot.
                                        StringBuilder sBuilder = new StringBuilder();
                                        for (int j = 0; j < response.list
                                                .get(i).user_int.size(); j++) {
                                            if (response.list.get(i).user_int
                                                    .get(j) != null) {

                                                if (j > 0) {
                                                    sBuilder.append(".").append(
                                                            response.list
                                                                    .get(i).user_int
                                                                    .get(j).name);

                                                } else {
                                                    sBuilder.append(response.list
                                                            .get(i).user_int.get(
                                                                    j).name);
                                                }
                                            }

                                        }

                                        interests = sBuilder.toString();
                                        mPictureBean.interests = interests;
                                    } else {
                                        mPictureBean.interests = "";
                                    }

                                    mPictureBean.gpsStr = response.list.get(i).gps_str;
                                    mPictureBean.showLoc = response.list.get(i).show_loc;
                                    mPictureBean.likes = response.list.get(i).likes;
                                    mPictureBean.comments = response.list.get(i).comments;
                                    // photoCount is the number of media entries, so it can exceed
                                    // the four slots the row shows.
                                    mPictureBean.photoCount = Integer
                                            .toString(response.list.get(i).media
                                                    .size());
                                    mPictureBean.description = response.list
                                            .get(i).desc;
                                    mPictureBean.isPerfect = response.list
                                            .get(i).perfect;
                                    mPictureBean.isOriginal = response.list
                                            .get(i).original;
                                    mPictureBean.createTime = response.list
                                            .get(i).create_time;
                                    mPictureBean.updateTime = response.list
                                            .get(i).update_time;

                                    // Without user_info, the row gets an empty avatar, an empty
                                    // nickname and gender "1", so it shows the man placeholder
                                    // icon.
                                    if (response.list.get(i).user_info != null) {

                                        mPictureBean.userAvatar = response.list
                                                .get(i).user_info.avatar;
                                        mPictureBean.userNickname = response.list
                                                .get(i).user_info.nickname;
                                        mPictureBean.userGender = response.list
                                                .get(i).user_info.gender;

                                    } else {
                                        mPictureBean.userAvatar = "";
                                        mPictureBean.userNickname = "";
                                        mPictureBean.userGender = "1";
                                    }
                                    mCollectItems.add(mPictureBean);
                                }

                            }
                            // Appends the batch and re-enables pull loading once the rows are in.
                            mCollectAdapter.append(mCollectItems);
                            //load finish set enable
                            mLvMyCollectPhoto.setEnable(true);

                            // The tag row and the activity total are set only from the first reply
                            // after a reset; later pages and filtered loads leave them alone.
                            if (!mIsAddIntOnceFav) {
                                // add text-based interest photos

                                dealOtherTextFav(response);
                                mIsAddIntOnceFav = true;
                            }

                        }
                    }

                },
                new ErrorListener() {

                    @Override
                    public void onErrorResponse(APIError response) {

                        // On failure, pull loading is re-enabled and the reply's error code is
                        // passed to notifyError.
                        mLvMyCollectPhoto.setEnable(true);
                        mCollectAdapter.notifyError(response.getErrorCode());
                    }
                });
    }
}
