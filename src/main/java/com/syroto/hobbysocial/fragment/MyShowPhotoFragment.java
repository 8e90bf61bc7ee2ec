/*
 * Shows the signed-in user's own photo posts in a pull-to-load list, with a header row of filter
 * tabs: all, perfect, original, and one tab per interest. Each tab sets the shared filter fields,
 * resets the adapter and reloads. requestShowPicture builds its request from mUid, mShowIntId,
 * mShowCallback, mCount, mIsPerfect and mIsOriginal, turns the response into ShowPictureBean rows,
 * and rebuilds the tab row through dealOtherText while mIsAddIntOnce is false. A long press opens
 * a delete popup and then a confirm dialog. The dialog's positive button calls
 * requestDeletePicture, and on success dealOtherTextAfterDelete adjusts the counters and tabs or
 * reloads. onCreateView must run first, because initViews creates the adapter and views that every
 * other path uses.
 */
package com.syroto.hobbysocial.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.syroto.hobbysocial.ActivityMeShowPhoto;
import com.syroto.hobbysocial.PhotoDetailActivity;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.list.PullListFooterView;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.list.BaseListAdapter;
import com.syroto.hobbysocial.model.v4.DeleteMyPublish;
import com.syroto.hobbysocial.model.v4.GetUserPics;
import com.syroto.hobbysocial.model.v4.ShowPictureBean;
import com.syroto.hobbysocial.model.v4.GetUserPicsRequest;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.ABViewUtil;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.NetUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.syroto.hobbysocial.view.ConfirmDialog;
import com.syroto.hobbysocial.view.DialogClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own DialogClickListener, so the confirm dialog's buttons come back to
 * onNegativeClick and onPositiveClick below.
 */
public class MyShowPhotoFragment extends Fragment implements DialogClickListener {
    private View mView;
    private String mUid = "";

    /**
     * onCreateView sets this to true, and the next onResume does one full reload and then clears
     * it. Because it is public and static, it can be set without a reference to the fragment.
     */
    public static boolean needRefresh;

    private LinearLayout mLytShowAllPhoto;

    TextView mShowAllPhoto;
    TextView mShowAllPhotoSum;

    LinearLayout mViewShowIntContainer;

    String mMyAvatar = "";
    String mMyNickname = "";

    /**
     * These values are written into the hidden show_int_id view of the perfect tab and the
     * original tab, so those tabs carry an id like the interest tabs do.
     */
    private static String PERFECT_ID = "-2";
    private static String ORIGINAL_ID = "-1";
    /**
     * "0" means no interest filter. Otherwise it holds the id of the selected interest tab and is
     * sent with every request. dealOtherTextAfterDelete also treats "0" as "no interest tab
     * active".
     */
    String mShowIntId = "0";
    /**
     * Holds, as a decimal string, how many raw items have been received so far. It goes back to
     * "0" on a fresh load and grows by each response's list size. With mCount "6" it goes 0, 6, 12
     * across pages.
     */
    String mShowCallback = "0";
    /**
     * Page size sent with every request.
     */
    private String mCount = "6";
    /**
     * Filter flags sent with the request. The tab handlers set at most one of them to true and
     * clear the other.
     */
    Boolean mIsPerfect = false;
    Boolean mIsOriginal = false;

    private final int BY_LIKE = 1;
    private final int BY_COMMENT = 2;
    private final int BY_TIME = 3;

    private final int ALL_PICS = 0;
    private final int INT_PICS = 1;

    int mType = ALL_PICS;
    /**
     * True once the tab row has been built for the current load cycle. Clearing it makes the next
     * successful response rebuild the row.
     */
    boolean mIsAddIntOnce = false;

    Context mContext;
    PullListView mLvMyShowPhoto;
    ListView mListView;

    /**
     * Scratch list that is refilled on each response before being passed to the adapter's append.
     * It is created in initViews.
     */
    List<ShowPictureBean> mShowItems;
    ShowPictureListAdapter mShowAdapter;

    //popupwindow
    int mPopupX;
    int mPopupY;
    int mPopupWidth;
    int mPopupHeight;
    int mListItemHeight;
    /**
     * The popup currently shown for a long press. The delete button and any outside touch dismiss
     * it.
     */
    static PopupWindow mPopupWindow;
    View mPopupWindowView;

    //dialog
    ConfirmDialog mNoticeDialog;

    // dialog listener
    DialogClickListener mSelectListener;
    /**
     * Adapter position of the long-pressed row. It is saved here because the dialog's positive
     * callback takes no arguments.
     */
    int mDeletePosition;

    /**
     * No arguments are placed on the fragment. It reads the user's uid, avatar and nickname from
     * UserController in initViews.
     */
    public static MyShowPhotoFragment newInstance() {
        MyShowPhotoFragment fragment = new MyShowPhotoFragment();


        return fragment;
    }

    public MyShowPhotoFragment() {
    }

    /**
     * Binds ShowPictureBean rows into list_item_layout. Its load hook hands off to the outer
     * requestShowPicture, and that method's response sets hasMore.
     */
    public class ShowPictureListAdapter extends BaseListAdapter<ShowPictureBean> implements View.OnClickListener {
        Context mContext;
        private int mLayoutId;
        boolean hasMore;
        DisplayImageOptions mOptions;


        /**
         * Caches the child-view lookups of one row. getView stores it in the row's tag so recycled
         * rows skip findViewById.
         */
        public class ViewHolder {
            LinearLayout mLytComments;
            LinearLayout mLytLikes;

            TextView mLikes;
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

            ImageView mIcon;
            TextView mNickname;
            ImageView mGender;

            ViewHolder(View view){
                mIcon = (ImageView)view.findViewById(R.id.icon);
                mNickname = (TextView)view.findViewById(R.id.nickname);
                mGender = (ImageView)view.findViewById(R.id.gender);
                mLytLikes = (LinearLayout)view.findViewById(R.id.lyt_likes);
                mLikes = (TextView)view.findViewById(R.id.likes);
                mLytComments = (LinearLayout)view.findViewById(R.id.lyt_comments);
                mComments = (TextView)view.findViewById(R.id.comments);
                mGeostr = (TextView)view.findViewById(R.id.geo_str);
                mTime = (TextView)view.findViewById(R.id.time);
                mCount = (TextView)view.findViewById(R.id.count);
                mHobby = (TextView)view.findViewById(R.id.hobbies);
                mDescription = (TextView)view.findViewById(R.id.description);
                mPerfectText = (TextView)view.findViewById(R.id.perfect);
                mOriginalText = (TextView)view.findViewById(R.id.original);
                mPhotoContainer = (LinearLayout)view.findViewById(R.id.mphoto);
                mImageView1 = (ImageView)view.findViewById(R.id.image1);
                mImageView2 = (ImageView)view.findViewById(R.id.image2);
                mImageView3 = (ImageView)view.findViewById(R.id.image3);
                mImageView4 = (ImageView)view.findViewById(R.id.image4);

            }

        }

        private ViewHolder buildViewHolder(View view){
            return new ViewHolder(view);
        }


        /**
         * Images show bg2 while loading and h_error on failure. They are cached in memory and on
         * disk and decoded as RGB_565, which uses 2 bytes per pixel instead of the 4 that
         * ARGB_8888 needs.
         */
        public ShowPictureListAdapter(Context context) {
            super(context);
            mContext = context;
            mLayoutId = R.layout.list_item_layout;
            mOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.bg2)
                    .showImageOnFail(R.drawable.h_error)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(
                            Bitmap.Config.RGB_565)
                    .build();
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Loading further pages is allowed only when the last response reported more data and the
         * list already holds at least one row.
         */
        @Override
        public boolean isBackwardLoadEnable() {
            return hasMore && getCount() > 0;
        }

        /**
         * When offline, no request is sent: a toast is shown and the adapter is put into its error
         * state. Otherwise the pull list is disabled until the success or error handler in
         * requestShowPicture calls setEnable(true) again.
         */
        @Override
        public void load(final boolean loadMore, boolean isRefreshing) {
            if (!NetUtil.isNetworkConnected()) {
                DialogUtil.shortToast(R.string.common_network_error);
                notifyError(null);
            } else {
                requestShowPicture(loadMore, isRefreshing);
                mLvMyShowPhoto.setEnable(false);
            }
        }

        /**
         * Error code 0 inflates the empty-content layout, 1 the network layout and 2 the server
         * layout. Any other code with a null convertView returns null. A non-null convertView is
         * returned unchanged, whatever the code.
         */
        @Override
        public View getEmptyView(ViewGroup parent, View convertView, int errorCode) {
            if(null == convertView && null != mContext){
                switch (errorCode){
                    case 0:
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.list_empty_content, parent, false);
                        break;

                    case 1:
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.list_empty_network, parent, false);
                        break;

                    case 2:
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.list_empty_server, parent, false);
                        break;
                    default:break;
                }
            }
            return convertView;
        }


        /**
         * Every row is one of the signed-in user's own posts, so the avatar, nickname and gender
         * icon come from the fragment fields and UserController, not from the item. Only the
         * status, counts, text and photos come from the item.
         */
        private void setupListItemView(final ViewHolder viewHolder, final int position){
            final ShowPictureBean item = getItem(position);
            // With no avatar URL, gender 2 gets the female default icon and every other value gets
            // the male one.
            if(TextUtils.isEmpty(mMyAvatar)) {
                int defaultAvatar = UserController.getInstance().getGender() == 2 ? R.drawable.sign_default_icon_female : R.drawable.sign_default_icon_male;
                viewHolder.mIcon.setImageResource(defaultAvatar);

            }else {
                ImageLoader.getInstance().displayImage(mMyAvatar, viewHolder.mIcon, mOptions);
            }
            viewHolder.mNickname.setText(mMyNickname);
            int gender = UserController.getInstance().getGender() == 2 ? R.drawable.chat_info_woman : R.drawable.chat_info_man;
            viewHolder.mGender.setImageResource(gender);
            // Flag 0 shows a fixed status text in yellow and flag 2 shows one in red. Any other
            // flag shows the item's location string in green.
            switch (item.flag){
                case 0:
                    viewHolder.mGeostr.setText("审核中");
                    viewHolder.mGeostr.setTextColor(getResources().getColor(R.color.yuv_yellow));
                    break;

                case 2:
                    viewHolder.mGeostr.setText("审核未通过");
                    viewHolder.mGeostr.setTextColor(getResources().getColor(R.color.yuv_red));
                    break;

                default:
                    viewHolder.mGeostr.setText(item.gpsStr);
                    viewHolder.mGeostr.setTextColor(getResources().getColor(R.color.yuv_green));
                    break;
            }

            // Expects updateTime to hold at least ten characters. Only the first ten are shown.
            viewHolder.mTime.setText(item.updateTime.substring(0, 10));
            // A zero count hides its block with INVISIBLE rather than GONE, so the block keeps its
            // space and the row layout does not shift. The same applies to comments below.
            if (item.likes.equals("0")){
                viewHolder.mLikes.setText("");
                viewHolder.mLytLikes.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.mLikes.setText(item.likes);
                viewHolder.mLytLikes.setVisibility(View.VISIBLE);
            }

            if (item.comments.equals("0")){
                viewHolder.mComments.setText("");
                viewHolder.mLytComments.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.mComments.setText(item.comments);
                viewHolder.mLytComments.setVisibility(View.VISIBLE);
            }
            viewHolder.mCount.setText(item.photoCount+"图");

            // Non-empty interests get a two-space prefix so they sit apart from the photo count in
            // the description line.
            String interests = "";
            if (!TextUtil.isEmpty(item.interests)){
                interests = "  "+item.interests;
            }
            viewHolder.mHobby.setText(interests);

            // isPerfect and isOriginal are parsed as integers, so they must hold numeric strings.
            // Perfect shows its badge at 2, original at 1.
            if (Integer.parseInt(item.isPerfect) == 2){
                viewHolder.mPerfectText.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mPerfectText.setVisibility(View.GONE);
            }

            if (Integer.parseInt(item.isOriginal) == 1){
                viewHolder.mOriginalText.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mOriginalText.setVisibility(View.GONE);
            }

            // The photo count and interests part is highlighted in green
            String countAndInterests = item.photoCount+"图"+interests;
            // For example, photoCount "3" and interests "A.B" give countAndInterests "3图  A.B",
            // which is 7 characters. The span colours characters 0 to 7, and the two spaces plus
            // the description that follow stay in the default colour.
            String newString = countAndInterests+"  "+item.description;
            SpannableStringBuilder style = new SpannableStringBuilder(newString);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#00cc00")), 0,
                    countAndInterests.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mDescription.setText(style);

            // Tapping the avatar opens the friend detail screen for the item's user_id.
            viewHolder.mIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityDetailFriend.class);
                    intent.putExtra("INPUT_EXTRA_UID", item.user_id);
                    startActivity(intent);

                }
            });

            // There are four fixed image slots. Slot i shows URL i when it exists and is
            // non-empty, and is otherwise set to GONE, so a recycled row never keeps an earlier
            // image visible. With two URLs, slots 1 and 2 show and slots 3 and 4 are hidden. URLs
            // beyond the fourth are not shown.
            for(int photoPosition = 0; photoPosition < 4; ++photoPosition){
                switch (photoPosition){
                    case 0:
                        if (photoPosition >= item.photoUrls.size()){
                            viewHolder.mImageView1.setVisibility(View.GONE);
                        }else{
                            if (!TextUtil.isEmpty(item.photoUrls.get(photoPosition))){
                                ImageLoader.getInstance().displayImage(item.photoUrls.get(photoPosition), viewHolder.mImageView1, mOptions);
                                viewHolder.mImageView1.setVisibility(View.VISIBLE);
                            }else {
                                viewHolder.mImageView1.setVisibility(View.GONE);
                            }
                        }
                        continue;

                    case 1:
                        if (photoPosition >= item.photoUrls.size()){
                            viewHolder.mImageView2.setVisibility(View.GONE);
                        }else{
                            if (!TextUtil.isEmpty(item.photoUrls.get(photoPosition))){
                                ImageLoader.getInstance().displayImage(item.photoUrls.get(photoPosition), viewHolder.mImageView2, mOptions);
                                viewHolder.mImageView2.setVisibility(View.VISIBLE);
                            }else {
                                viewHolder.mImageView2.setVisibility(View.GONE);
                            }
                        }

                        continue;

                    case 2:
                        if (photoPosition >= item.photoUrls.size()){
                            viewHolder.mImageView3.setVisibility(View.GONE);
                        }else{
                            if (!TextUtil.isEmpty(item.photoUrls.get(photoPosition))){
                                ImageLoader.getInstance().displayImage(item.photoUrls.get(photoPosition), viewHolder.mImageView3, mOptions);
                                viewHolder.mImageView3.setVisibility(View.VISIBLE);
                            }else {
                                viewHolder.mImageView3.setVisibility(View.GONE);
                            }
                        }

                        continue;

                    case 3:
                        if (photoPosition >= item.photoUrls.size()){
                            viewHolder.mImageView4.setVisibility(View.GONE);
                        }else{
                            if (!TextUtil.isEmpty(item.photoUrls.get(photoPosition))){
                                ImageLoader.getInstance().displayImage(item.photoUrls.get(photoPosition), viewHolder.mImageView4, mOptions);
                                viewHolder.mImageView4.setVisibility(View.VISIBLE);
                            }else {
                                viewHolder.mImageView4.setVisibility(View.GONE);
                            }
                        }

                        continue;
                }
            }

        }

        /**
         * A row is inflated, re-fonted and given a ViewHolder only on first use. Every call,
         * including on a recycled row, rebinds all fields through setupListItemView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            View view;
            if(convertView == null){
                view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
                FontUtil.changeFonts((ViewGroup) view);
                assert view != null;
                view.setTag(buildViewHolder(view));
            }else{
                view = convertView;
            }
            setupListItemView((ViewHolder)view.getTag(), position);
            return view;
        }

    }


    // Updates the counters and the filter tabs after a picture has been deleted
    final void dealOtherTextAfterDelete(int position){
        // This is the row count after the removal. It must be read, like getItem(position) below,
        // before mShowAdapter.remove(position) runs.
        int count = mShowAdapter.size() - 1;
        // For a flag-0 item, only the total is lowered and the row removed. The perfect, original
        // and interest tab sums are left untouched.
        if (mShowAdapter.getItem(position).flag == 0){
            int newSum = Integer.parseInt(mShowAllPhotoSum.getText().toString()) - 1;
            // When the total reaches zero, all filters and tabs are cleared and the list reloads.
            if (newSum <= 0){
                mIsAddIntOnce = false;
                mIsPerfect = false;
                mIsOriginal = false;
                // reset followed by load(false, false) fetches the first page again. Since
                // mIsAddIntOnce is now false, that response also rebuilds the tab row.
                mShowAdapter.reset();
                mShowAdapter.load(false, false);
                return;
            }else{
                ((ActivityMeShowPhoto) mContext).setFirstTabValue(String.valueOf(newSum));
                mShowAllPhotoSum.setText(String.valueOf(newSum));
            }
            mShowAdapter.remove(position);
            return;
        }


        // This branch runs while a tab other than "all" is active.
        if (!mShowIntId.equals("0") || mIsPerfect || mIsOriginal){
            int int_index = -1;
            int original_index = -1;
            int perfect_index = -1;
            int perfect_deleted = 0;
            int original_deleted = 0;
            // Tabs are checked in container order. The perfect and original tabs are matched by
            // label, and an interest tab by the item's interests up to the last dot. For example,
            // "A.B.C" matches tab "A.B" and "A" matches "A". The loop breaks at the first interest
            // match, but dealOtherText adds the perfect and original tabs first, so they have
            // already been checked by then. A sum that would drop to zero is recorded for removal
            // instead of being written.
            for(int i = 0; i<mViewShowIntContainer.getChildCount(); ++i){
                TextView intText = (TextView)mViewShowIntContainer.getChildAt(i).findViewById(R.id.show_int_text);
                TextView intSum = (TextView)mViewShowIntContainer.getChildAt(i).findViewById(R.id.show_int_sum);
                int intend_index = mShowAdapter.getItem(position).interests.lastIndexOf(".");
                String deleteInt = intend_index != -1? mShowAdapter.getItem(position).interests.substring(0, intend_index) : mShowAdapter.getItem(position).interests;
                if (intText.getText().toString().equals(getString(R.string.profile_perfect)) && Integer.parseInt(mShowAdapter.getItem(position).isPerfect) == 2){
                    int sum = Integer.parseInt(intSum.getText().toString()) - 1;
                    if (sum <= 0){
                        perfect_deleted = 1;
                        perfect_index = i;
                    }else{
                        intSum.setText(String.valueOf(sum));
                    }
                }
                if (intText.getText().toString().equals(getString(R.string.profile_original)) && Integer.parseInt(mShowAdapter.getItem(position).isOriginal) == 1){
                    int sum = Integer.parseInt(intSum.getText().toString()) - 1;
                    if (sum <= 0){
                        original_deleted = 1;
                        original_index = i;
                    }else {
                        intSum.setText(String.valueOf(sum));
                    }
                }
                if (intText.getText().toString().equals(deleteInt)){
                    int sum = Integer.parseInt(intSum.getText().toString()) - 1;
                    if (sum <= 0){
                        int_index = i;
                    }else {
                        intSum.setText(String.valueOf(sum));
                    }
                    break;
                }
            }

            // In Java && binds tighter than ||, so this reads as three cases. The active perfect
            // tab empties, the active original tab empties, or the active interest tab empties
            // while neither flag is set. Any of these returns the view to "all" and reloads.
            if (perfect_deleted != 0 && mIsPerfect || original_deleted != 0 && mIsOriginal || int_index != -1 && !mIsPerfect  && !mIsOriginal){
                mShowIntId = "0";
                mShowAllPhoto.setTextColor(getResources().getColor(R.color.deep_purple));
                mShowAllPhotoSum.setTextColor(getResources().getColor(R.color.deep_purple));
                mIsPerfect = false;
                mIsOriginal = false;
                mIsAddIntOnce = false;
                mShowAdapter.reset();
                mShowAdapter.load(false, false);
                return;
            }

            // Only inactive tabs are removed here. Removal goes interest, then original, then
            // perfect, which is highest container index first, so the saved lower indices stay
            // valid.
            if (int_index != -1 && (mIsPerfect || mIsOriginal)){
                mViewShowIntContainer.removeViewAt(int_index);
            }
            if (!mIsOriginal && original_deleted != 0){
                mViewShowIntContainer.removeViewAt(original_index);
            }
            if (!mIsPerfect  && perfect_deleted != 0){
                mViewShowIntContainer.removeViewAt(perfect_index);
            }


            // The total is lowered and mirrored to the parent activity's first tab before the row
            // is removed.
            int newSum1 = Integer.parseInt(mShowAllPhotoSum.getText().toString()) - 1;
            ((ActivityMeShowPhoto) mContext).setFirstTabValue(String.valueOf(newSum1));

            mShowAllPhotoSum.setText(String.valueOf(newSum1));
            mShowAdapter.remove(position);

        }else if(count > 0){
            // This branch runs in the unfiltered view while rows remain after the delete. It uses
            // the same scan as the filtered branch, but every emptied tab can be removed directly.
            int int_index = -1;
            int original_index = -1;
            int perfect_index = -1;
            int perfect_deleted = 0;
            int original_deleted = 0;
            for(int i = 0; i<mViewShowIntContainer.getChildCount(); ++i){
                TextView intText = (TextView)mViewShowIntContainer.getChildAt(i).findViewById(R.id.show_int_text);
                TextView intSum = (TextView)mViewShowIntContainer.getChildAt(i).findViewById(R.id.show_int_sum);
                int intend_index = mShowAdapter.getItem(position).interests.lastIndexOf(".");
                String deleteInt = intend_index != -1? mShowAdapter.getItem(position).interests.substring(0, intend_index) : mShowAdapter.getItem(position).interests;
                if (intText.getText().toString().equals(getString(R.string.profile_perfect)) && Integer.parseInt(mShowAdapter.getItem(position).isPerfect) == 2){
                    int sum = Integer.parseInt(intSum.getText().toString()) - 1;
                    if (sum <= 0) {
                        perfect_index = i;
                        perfect_deleted = 1;
                    }else {
                        intSum.setText(String.valueOf(sum));
                    }
                }
                if (intText.getText().toString().equals(getString(R.string.profile_original)) && Integer.parseInt(mShowAdapter.getItem(position).isOriginal) == 1){
                    int sum = Integer.parseInt(intSum.getText().toString()) - 1;
                    if (sum <= 0){
                        original_index = i;
                        original_deleted = 1;
                    }else{
                        intSum.setText(String.valueOf(sum));
                    }
                }
                if (intText.getText().toString().equals(deleteInt)){
                    int sum = Integer.parseInt(intSum.getText().toString()) - 1;
                    if (sum <= 0)
                        int_index = i;
                    else
                        intSum.setText(String.valueOf(sum));
                    break;
                }
            }


            // Removal again goes from the highest index down: interest tabs come after original,
            // and original after perfect.
            if (int_index != -1){
                mViewShowIntContainer.removeViewAt(int_index);
            }
            if (original_deleted != 0){
                mViewShowIntContainer.removeViewAt(original_index);
            }
            if (perfect_deleted != 0){
                mViewShowIntContainer.removeViewAt(perfect_index);
            }

            int newSum = Integer.parseInt(mShowAllPhotoSum.getText().toString()) - 1;
            ((ActivityMeShowPhoto) mContext).setFirstTabValue(String.valueOf(newSum));

            mShowAllPhotoSum.setText(String.valueOf(newSum));
            mShowAdapter.remove(position);
        }else{
            // This was the last row of the unfiltered view, so everything is rebuilt from a fresh
            // first page.
            mIsAddIntOnce = false;
            mShowAdapter.reset();
            mShowAdapter.load(false, false);
        }

    }

    /**
     * Sends the delete for the item's showpicture_id. Only a success response updates the counters
     * and list, using the same position. A failure only shows a toast and leaves every view
     * unchanged.
     */
    private void requestDeletePicture(final int position){
        API.post(com.syroto.hobbysocial.model.v4.DeleteMyPublishRequest.create(Integer.toString(mShowAdapter.getItem(position).showpicture_id), "1", true),
                DeleteMyPublish.class, new API.SuccessListener<DeleteMyPublish>() {

            @Override
            public void onResponse(DeleteMyPublish deleteMyPublish) {
                dealOtherTextAfterDelete(position);
            }
        }, new API.ErrorListener() {
            @Override
            public void onErrorResponse(APIError error) {
                DialogUtil.shortToast(getResources().getString(R.string.delete_fail));
            }
        });
    }
    /**
     * Needs mView and mContext, both set in onCreateView before this is called.
     */
    private void initViews(){
        mLytShowAllPhoto = (LinearLayout)mView.findViewById(R.id.lyt_show_all_photo);
        mShowAllPhoto = (TextView)mView.findViewById(R.id.show_all_photo);
        mShowAllPhoto.setTypeface(AppApplication.tf);
        mShowAllPhoto.setTextColor(getResources().getColor(R.color.deep_purple));
        mShowAllPhoto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        mShowAllPhotoSum = (TextView)mView.findViewById(R.id.show_all_photo_sum);
        mShowAllPhotoSum.setTypeface(AppApplication.tf);
        mShowAllPhotoSum.setTextColor(getResources().getColor(R.color.deep_purple));
        mShowAllPhotoSum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        mViewShowIntContainer = (LinearLayout)mView.findViewById(R.id.view_show_int_container);

        mShowAdapter = new ShowPictureListAdapter(mContext);
        mLvMyShowPhoto = (PullListView)mView.findViewById(R.id.mylv_my_show_photo);
        mListView = mLvMyShowPhoto.getListView();
        PullListFooterView pullListFooterView = new PullListFooterView(mContext);
        mLvMyShowPhoto.setLoadFooterView(pullListFooterView, pullListFooterView);
        // The list stays disabled until the first response arrives. onResume triggers that first
        // load because needRefresh is true.
        mLvMyShowPhoto.setEnable(false);
        mLvMyShowPhoto.setAdapter(mShowAdapter);
        mShowItems = new ArrayList<>();
        // Each long press inflates a new popup view, sizes it, and positions it over the pressed
        // row.
        mLvMyShowPhoto.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent,final View view, int position, long id) {
                mPopupWindowView = ((ActivityMeShowPhoto)mContext).getLayoutInflater().inflate(R.layout.popup_window_layout, null);
                TextView deleteText = (TextView)mPopupWindowView.findViewById(R.id.popup_window_delete);
                deleteText.setTypeface(AppApplication.tf);
                deleteText.setText(getResources().getString(R.string.common_delete));
                mDeletePosition = position;
                deleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                        // The dialog reports to mSelectListener, which is this fragment, and
                        // onPositiveClick then deletes mDeletePosition.
                        mNoticeDialog = ConfirmDialog.create(mContext, getResources().getString(R.string.common_warning), "", getResources().getString(R.string.common_no), getResources().getString(R.string.common_yes), -1, mSelectListener);
                        mNoticeDialog.show();
                    }
                });
                // The popup view is measured first so the PopupWindow can be created at its
                // natural size.
                mPopupWidth = ABViewUtil.getViewMeasuredWidth(mPopupWindowView);
                mPopupHeight = ABViewUtil.getViewMeasuredHeight(mPopupWindowView);
                mPopupWindow = new PopupWindow(mPopupWindowView, mPopupWidth, mPopupHeight);
                // A background drawable lets the PopupWindow receive outside touches on older
                // platform versions. Together with setOutsideTouchable and the interceptor below,
                // this closes the popup on a tap elsewhere.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setTouchable(true);
                mPopupWindow.setOutsideTouchable(true);
                // An outside touch dismisses the popup and is consumed. All other touches pass
                // through to the popup's own views.
                mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE){
                            mPopupWindow.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                // A separate row view is built for this position only to measure its height.
                // measure(0, 0) passes UNSPECIFIED for both dimensions.
                View listItemView = mShowAdapter.getView(position, null, mLvMyShowPhoto);
                listItemView.measure(0, 0);
                mListItemHeight = listItemView.getMeasuredHeight();
                int[] xy = new int[2];
                mLvMyShowPhoto.getLocationOnScreen(xy);
                int[] xy1 = new int[2];
                view.getLocationOnScreen(xy1);
                // X centres the popup horizontally on the display. For a display 1080 wide and a
                // popup 300 wide, X is 540 - 150 = 390.
                mPopupX = ((ActivityMeShowPhoto)mContext).getWindowManager().getDefaultDisplay().getWidth() / 2 - mPopupWidth / 2;
                // Y centres the popup on the pressed row. For a row top of 800, row height 400 and
                // popup height 120, Y is 800 + 200 - 60 = 940. It is then clamped so it never
                // rises above the list's top edge.
                mPopupY = xy1[1] + mListItemHeight/2 -  mPopupHeight / 2;
                if (mPopupY <= xy[1])
                    mPopupY = xy[1];
                mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, mPopupX, mPopupY);
                return true;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PhotoDetailActivity.class);
                intent.putExtra("EXTRA_PHOTO_TYPE", "1");
                // The detail screen gets photo type "1" and the int id of the tapped row.
                intent.putExtra("EXTRA_ITEM_ID", mShowAdapter.getItem(position).showpicture_id);

                startActivity(intent);

            }
        });

        // The uid is used for every request, and the avatar and nickname are used for every row.
        // All three are read once here, so later profile changes only appear after the views are
        // rebuilt.
        mUid = Long.toString(UserController.getInstance().getUid());
        mMyAvatar = UserController.getInstance().getAvatar();
        mMyNickname = UserController.getInstance().getUsername();

        // The "all" tab highlights itself, greys every other tab, clears all filters and reloads.
        // It leaves mIsAddIntOnce set, so the existing tab row is kept.
        mLytShowAllPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowAllPhoto.setTextColor(getResources().getColor(R.color.deep_purple));
                mShowAllPhotoSum.setTextColor(getResources().getColor(R.color.deep_purple));
                for(int i = 0; i < mViewShowIntContainer.getChildCount(); ++i){
                    ((TextView)mViewShowIntContainer.getChildAt(i).findViewById(R.id.show_int_text)).setTextColor(getResources().getColor(R.color.light_black));
                    ((TextView)mViewShowIntContainer.getChildAt(i).findViewById(R.id.show_int_sum)).setTextColor(getResources().getColor(R.color.light_black));
                }
                mType = ALL_PICS;
                mShowIntId = "0";
                mIsPerfect = false;
                mIsOriginal = false;
                mShowAdapter.reset();
                mShowAdapter.load(false, false);

            }
        });
    }
    /**
     * Copies the total to the activity's first tab and fills mViewShowIntContainer, which the
     * caller has just emptied. Tabs are added in this order: perfect, original, then interests.
     * The scan and removal order in dealOtherTextAfterDelete depends on that order.
     */
    public void dealOtherText(GetUserPics getUserPics){
        ((ActivityMeShowPhoto) mContext).setFirstTabValue(getUserPics.user_add_count);

        mShowAllPhoto.setVisibility(View.VISIBLE);
        mShowAllPhotoSum.setText(getUserPics.user_add_count);
        mShowAllPhotoSum.setVisibility(View.VISIBLE);

        LayoutInflater inflater = ((ActivityMeShowPhoto)mContext).getLayoutInflater();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The perfect tab is added only when its count is present and not "0". The original tab
        // below follows the same rule.
        if (!TextUtils.isEmpty(getUserPics.user_perfect_count) && !getUserPics.user_perfect_count.equals("0")) {
            LinearLayout show_int = (LinearLayout)inflater.inflate(R.layout.show_int, null, false);
            TextView showIntText = (TextView)show_int.findViewById(R.id.show_int_text);
            showIntText.setTypeface(AppApplication.tf);
            showIntText.setText(getResources().getString(R.string.profile_perfect));
            showIntText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            TextView showIntSum = (TextView)show_int.findViewById(R.id.show_int_sum);
            showIntSum.setTypeface(AppApplication.tf);
            showIntSum.setText(getUserPics.user_perfect_count);
            showIntSum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            TextView showIntId = (TextView)show_int.findViewById(R.id.show_int_id);
            showIntId.setTypeface(AppApplication.tf);
            showIntId.setText(PERFECT_ID);
            // Selecting perfect clears the interest id and the original flag, so only the perfect
            // filter is sent on reload.
            show_int.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mViewShowIntContainer.getChildCount(); ++i) {
                        ((TextView) mViewShowIntContainer.getChildAt(i).findViewById(R.id.show_int_text)).setTextColor(getResources().getColor(R.color.light_black));
                        ((TextView) mViewShowIntContainer.getChildAt(i).findViewById(R.id.show_int_sum)).setTextColor(getResources().getColor(R.color.light_black));
                    }
                    mShowAllPhoto.setTextColor(getResources().getColor(R.color.light_black));
                    mShowAllPhotoSum.setTextColor(getResources().getColor(R.color.light_black));
                    ((TextView)v.findViewById(R.id.show_int_text)).setTextColor(getResources().getColor(R.color.deep_purple));
                    ((TextView)v.findViewById(R.id.show_int_sum)).setTextColor(getResources().getColor(R.color.deep_purple));
                    mShowIntId = "0";
                    mType = ALL_PICS;
                    mIsPerfect = true;
                    mIsOriginal = false;
                    mShowAdapter.reset();
                    mShowAdapter.load(false, false);
                }
            });
            mViewShowIntContainer.addView(show_int, layoutParams);
        }
        if (!TextUtils.isEmpty(getUserPics.user_original_count) && !getUserPics.user_original_count.equals("0")) {
            LinearLayout show_int = (LinearLayout)inflater.inflate(R.layout.show_int, null, false);
            TextView showIntText = (TextView)show_int.findViewById(R.id.show_int_text);
            showIntText.setTypeface(AppApplication.tf);
            showIntText.setText(getResources().getString(R.string.profile_original));
            showIntText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            TextView showIntSum = (TextView)show_int.findViewById(R.id.show_int_sum);
            showIntSum.setTypeface(AppApplication.tf);
            showIntSum.setText(getUserPics.user_original_count);
            showIntSum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            TextView showIntId = (TextView)show_int.findViewById(R.id.show_int_id);
            showIntId.setTypeface(AppApplication.tf);
            showIntId.setText(ORIGINAL_ID);
            // Selecting original clears the interest id and the perfect flag, so only the original
            // filter is sent on reload.
            show_int.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mViewShowIntContainer.getChildCount(); ++i) {
                        ((TextView) mViewShowIntContainer.getChildAt(i).findViewById(R.id.show_int_text)).setTextColor(getResources().getColor(R.color.light_black));
                        ((TextView) mViewShowIntContainer.getChildAt(i).findViewById(R.id.show_int_sum)).setTextColor(getResources().getColor(R.color.light_black));
                    }
                    mShowAllPhoto.setTextColor(getResources().getColor(R.color.light_black));
                    mShowAllPhotoSum.setTextColor(getResources().getColor(R.color.light_black));
                    ((TextView)v.findViewById(R.id.show_int_text)).setTextColor(getResources().getColor(R.color.deep_purple));
                    ((TextView)v.findViewById(R.id.show_int_sum)).setTextColor(getResources().getColor(R.color.deep_purple));
                    mShowIntId = "0";
                    mType = ALL_PICS;
                    mIsPerfect = false;
                    mIsOriginal = true;
                    mShowAdapter.reset();
                    mShowAdapter.load(false, false);

                }
            });
            mViewShowIntContainer.addView(show_int, layoutParams);
        }





        // One tab is added per interest, with its name, its sum, and its id stored in the hidden
        // show_int_id view.
        for (int j = 0; j < getUserPics.user_int.size(); ++j){
            LinearLayout show_int = (LinearLayout)inflater.inflate(R.layout.show_int, null, false);
            TextView showIntText = (TextView)show_int.findViewById(R.id.show_int_text);
            showIntText.setTypeface(AppApplication.tf);
            showIntText.setText(getUserPics.user_int.get(j).name);
            showIntText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            TextView showIntSum = (TextView)show_int.findViewById(R.id.show_int_sum);
            showIntSum.setTypeface(AppApplication.tf);
            showIntSum.setText(getUserPics.user_int.get(j).sum);
            showIntSum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            TextView showIntId = (TextView)show_int.findViewById(R.id.show_int_id);
            showIntId.setTypeface(AppApplication.tf);
            showIntId.setText(getUserPics.user_int.get(j).id);
            show_int.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mViewShowIntContainer.getChildCount(); ++i) {
                        ((TextView) mViewShowIntContainer.getChildAt(i).findViewById(R.id.show_int_text)).setTextColor(getResources().getColor(R.color.light_black));
                        ((TextView) mViewShowIntContainer.getChildAt(i).findViewById(R.id.show_int_sum)).setTextColor(getResources().getColor(R.color.light_black));
                    }
                    mShowAllPhoto.setTextColor(getResources().getColor(R.color.light_black));
                    mShowAllPhotoSum.setTextColor(getResources().getColor(R.color.light_black));
                    ((TextView)v.findViewById(R.id.show_int_text)).setTextColor(getResources().getColor(R.color.deep_purple));
                    ((TextView)v.findViewById(R.id.show_int_sum)).setTextColor(getResources().getColor(R.color.deep_purple));
                    // The id is read back from the tapped view's hidden field rather than from j,
                    // so each listener sends the id of its own tab.
                    TextView showIntId = (TextView) v.findViewById(R.id.show_int_id);
                    mShowIntId = showIntId.getText().toString();

                    mType = INT_PICS;
                    mIsPerfect = false;
                    mIsOriginal = false;
                    mShowAdapter.reset();
                    mShowAdapter.load(false, false);

                }
            });
            mViewShowIntContainer.addView(show_int, layoutParams);
        }
    }
    /**
     * The steps run in this order: inflate, capture context, apply fonts, register the dialog
     * listener, request a refresh, then initViews. needRefresh is set to true so the first
     * onResume performs the initial load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_my_showphoto_list, container, false);
        mContext = getActivity();
        FontUtil.changeFonts((ViewGroup) mView);
        mSelectListener = this;
        needRefresh = true;
        initViews();

        return mView;
    }

    /**
     * Sends one page request with the current filters. A fresh load starts at offset "0", while
     * loading more continues from mShowCallback.
     */
    public void requestShowPicture(final boolean loadMore, boolean isRefreshing){
        if (!loadMore) {
            mShowCallback = "0";
        }

        API.post(GetUserPicsRequest.create(mUid, mShowIntId, mShowCallback, mCount, mIsPerfect, mIsOriginal, true), GetUserPics.class, new API.SuccessListener<GetUserPics>() {
            @Override
            public void onResponse(GetUserPics getUserPics) {
                if (getUserPics != null){
                    if (!loadMore) {
                        // On a fresh load, the old rows are cleared only once new data arrives, so
                        // they stay visible while the request is running.
                        mShowAdapter.reset();
                        mShowCallback = "0";
                    }

                    mShowAdapter.hasMore = getUserPics.more == 1;
                    // The offset grows by the raw list size, including items skipped below. For
                    // example, offset "6" plus a list of 6 gives "12".
                    mShowCallback = Integer.toString(Integer.parseInt(mShowCallback)+getUserPics.list.size());
                    if (null != mShowItems)
                        mShowItems.clear();
                    for(int i = 0; i < getUserPics.list.size(); ++i){
                        ShowPictureBean item = new ShowPictureBean();
                        item.flag = Integer.parseInt(getUserPics.list.get(i).flag);
                        // Only flags 0 and 1 become rows. Any other flag is skipped but still
                        // counts toward the offset.
                        if(item.flag != 1 && item.flag != 0){
                            continue;
                        }
                        item.showpicture_id = Integer.parseInt(getUserPics.list.get(i).id);
                        item.user_id = Integer.parseInt(getUserPics.list.get(i).uid);
                        item.photoUrls = new ArrayList<>();

                        for (int j = 0; j < getUserPics.list.get(i).media.size(); ++j){
                            item.photoUrls.add(getUserPics.list.get(i).media.get(j).url);
                        }
                        // Interest names are joined with dots, and null entries are skipped. For
                        // example, names A and B give "A.B".
                        if (getUserPics.list.get(i).user_int.size() != 0){

                            StringBuilder userInt = new StringBuilder();
                            for(int k = 0; k < getUserPics.list.get(i).user_int.size(); ++k){
                                if(getUserPics.list.get(i).user_int.get(k) == null) continue;
                                if (k > 0){
                                    userInt.append(".").append(getUserPics.list.get(i).user_int.get(k).name);
                                }else {
                                    userInt.append(getUserPics.list.get(i).user_int.get(k).name);
                                }
                            }
                            item.interests = userInt.toString();
                        }else{
                            item.interests = "";
                        }

                        item.gpsStr = getUserPics.list.get(i).gps_str;
                        item.showLoc = getUserPics.list.get(i).show_loc;
                        item.isPerfect = getUserPics.list.get(i).perfect;
                        item.isOriginal = getUserPics.list.get(i).original;
                        item.likes = getUserPics.list.get(i).likes;
                        item.comments = getUserPics.list.get(i).comments;
                        // The photo count is the number of media entries, whatever the four-slot
                        // display limit.
                        item.photoCount = Integer.toString(getUserPics.list.get(i).media.size());

                        item.description = getUserPics.list.get(i).desc;
                        item.isPerfect = getUserPics.list.get(i).perfect;
                        item.isOriginal = getUserPics.list.get(i).original;
                        item.createTime = getUserPics.list.get(i).create_time;
                        item.updateTime = getUserPics.list.get(i).update_time;

                        mShowItems.add(item);
                    }
                    mShowAdapter.append(mShowItems);
                    mLvMyShowPhoto.setEnable(true);
                    // After a fresh load the list scrolls back to the first row.
                    if (!loadMore){
                        mListView.setSelection(0);
                    }

                    // The tab row is rebuilt only on the first response after mIsAddIntOnce was
                    // cleared. The container is emptied first so tabs are not added twice.
                    if (!mIsAddIntOnce) {
                        mViewShowIntContainer.removeAllViews();
                        dealOtherText(getUserPics);
                        mIsAddIntOnce = true;
                    }
                }
            }
        }, new API.ErrorListener() {
            @Override
            public void onErrorResponse(APIError error) {
                // An error re-enables the list and passes the error code to the adapter's error
                // state.
                mLvMyShowPhoto.setEnable(true);
                mShowAdapter.notifyError(error.getErrorCode());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears every filter and reloads the first page. The response resets the adapter and,
        // because mIsAddIntOnce is false, rebuilds the tab row.
        if (needRefresh){
            mType = ALL_PICS;
            mShowIntId = "0";
            mIsAddIntOnce = false;
            mIsPerfect = false;
            mIsOriginal = false;
            mShowAdapter.load(false, false);
            needRefresh = false;
        }
        // Page tracking starts here and ends in onPause, so every resume is matched by a pause.
        StatService.onPageStart(mContext, "MyShowPhotoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, "MyShowPhotoFragment");
    }

    @Override
    public void onNegativeClick() {
        mNoticeDialog.dismiss();
    }

    /**
     * The dialog is dismissed first, then the row saved at long press is deleted.
     */
    @Override
    public void onPositiveClick() {
        mNoticeDialog.dismiss();
        requestDeletePicture(mDeletePosition);

    }
}
