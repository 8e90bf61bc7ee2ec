/*
 * Shows the current user's profile page inside MainActivity. onCreateView binds the widgets once,
 * and each onResume scrolls back to the top and posts a request for the user's info. A successful
 * reply sets the current user id, updates UserController and replaces the shared static
 * UserConfig. It then fills in the nickname, level, certification stars, avatar, interest tags,
 * counts, latest-update day and up to five photo thumbnails. Each tap on a row, thumbnail or
 * button starts its own activity, and page start and end are reported to Baidu StatService. An
 * account-conflict flag from MainActivity skips the refresh and is written to saved state, so a
 * recreated view skips widget binding.
 */
package com.syroto.hobbysocial.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.ActivityMeAlbum;
import com.syroto.hobbysocial.ActivityMeAuth;
import com.syroto.hobbysocial.ActivityMeBasicInfo;
import com.syroto.hobbysocial.ActivityMeComment;
import com.syroto.hobbysocial.ActivityMeFavorite;
import com.syroto.hobbysocial.ActivityMeFriend;
import com.syroto.hobbysocial.ActivityMeOther;
import com.syroto.hobbysocial.ActivityMePublish;
import com.syroto.hobbysocial.ActivityMeSetting;
import com.syroto.hobbysocial.ActivityMeShare;
import com.syroto.hobbysocial.ActivityMeShowLife;
import com.syroto.hobbysocial.ActivityMeShowPhoto;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.common.BaseFragment;
import com.syroto.hobbysocial.common.RoundImageView;
import com.syroto.hobbysocial.common.UserConfig;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.model.v4.GetMyInfo;
import com.syroto.hobbysocial.model.v4.UserInt;
import com.syroto.hobbysocial.model.v4.UserInfo2;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.ShareUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.syroto.hobbysocial.util.UserUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Public and static, so it is shared by every instance and readable from other classes. It is
     * replaced on each successful response with the interests, photo list and gallery count.
     * updateMyInfo reads gallerys from it, so it must be set before that call.
     */
    public static UserConfig mUserConfig;
    private ShareUtil mShareUtil = new ShareUtil();
    /**
     * Root view returned by BaseFragment.onCreateView. initViews looks up most widgets through
     * this field rather than its parameter, so it must be assigned before initViews runs.
     */
    private View mView;
    private TextView mMyNickname;
    private TextView mMyLevel;
    private TextView mMyId;
    private RoundImageView mMyAvatar;
    private ImageView mMyGender;
    private TextView mMyStarLevel;
    private TextView mInt0;
    private TextView mInt1;
    private TextView mInt2;
    private TextView mInt3;
    private TextView mInt4;
    private TextView mInt5;
    private TextView mInt6;
    private TextView mInt7;
    private TextView mInt8;
    private TextView mInt9;
    private TextView mInt10;
    private TextView mInt11;
    private TextView mInt12;
    private TextView mInt13;
    private TextView mInt14;
    private TextView mInt15;
    private TextView mMyPhotosSum;
    private TextView mMyLocation;
    private TextView mMyNewPicTime;
    private TextView mMyPicSum;
    private TextView mMyNewLogTime;
    private TextView mMyLogSum;
    private LinearLayout mShowPhoto;
    /**
     * Thumbnail slots one to five are filled in list order from pic_video. Their view ids are not
     * in the same order: see initViews.
     */
    private ImageView mTestImageView1;
    private ImageView mTestImageView2;
    private ImageView mTestImageView3;
    private ImageView mTestImageView4;
    private ImageView mTestImageView5;
    private ImageView mTestImageView6;
    private ImageView mAlbum;
    private LinearLayout mMyFriends;
    private LinearLayout mMyFavorite;
    private LinearLayout mMyComment;
    private LinearLayout mMyAuthentication;
    private LinearLayout mMyShare;
    private LinearLayout mMySetting;
    private LinearLayout mMyOther;
    private Button mPublish;
    private TextView mMyLevelIntegral;
    /**
     * Every child is cast to ImageView when stars are drawn, so any other child type would throw
     * ClassCastException.
     */
    private LinearLayout mMyStarContainer;
    private LinearLayout mBasicInfo;
    private LinearLayout mShowLife;
    private Context mContext;

    private ProgressDialog mProgressDialog;
    /**
     * Thumbnail options, rebuilt on each onCreateView and used only for the photo slots. The
     * avatar builds its own options with different placeholders.
     */
    private DisplayImageOptions options;

    private ScrollView mScrollView;

    private boolean mHidden;

    /**
     * Blanks all sixteen interest labels so that a shorter list on a later refresh does not leave
     * old names behind. updateMyInfo calls it just before setIntText.
     */
    private void clearIntText() {
        mInt0.setText("");
        mInt1.setText("");
        mInt2.setText("");
        mInt3.setText("");
        mInt4.setText("");
        mInt5.setText("");
        mInt6.setText("");
        mInt7.setText("");
        mInt8.setText("");
        mInt9.setText("");
        mInt10.setText("");
        mInt11.setText("");
        mInt12.setText("");
        mInt13.setText("");
        mInt14.setText("");
        mInt15.setText("");
    }

    /**
     * Blanks the thumbnail slots from index count onwards.
     */
    private void clearPhotoSlots(int count) {
        // Only five slots are listed, matching the five list entries that updateMyInfo can
        // display.
        ImageView[] slots = {mTestImageView1, mTestImageView2, mTestImageView3, mTestImageView4,
                mTestImageView5};
        // For count 3 this clears indices 3 and 4 (the fourth and fifth thumbnails). A count of 5
        // or more clears nothing, and 0 clears all five.
        for (int i = count; i < slots.length; i++) {
            // The pending load is cancelled first, so that an image still downloading from an
            // earlier refresh cannot land in a slot that has just been blanked.
            ImageLoader.getInstance().cancelDisplayTask(slots[i]);
            slots[i].setImageDrawable(null);
        }
    }

    private void initViews(View view) {

        // The first group is looked up through the parameter and the rest through mView. Both are
        // the same view when called from onCreateView.
        mMyNickname = (TextView) view.findViewById(R.id.tv_me_nickname);
        mMyLevel = (TextView) view.findViewById(R.id.tv_me_level_text);
        mMyId = (TextView) view.findViewById(R.id.tv_me_id);
        mMyAvatar = (RoundImageView) view.findViewById(R.id.riv_me_avatar);
        mMyGender = (ImageView) view.findViewById(R.id.tv_me_gender);
        mMyStarLevel = (TextView) view.findViewById(R.id.tv_me_star_level);
        mMyPhotosSum = (TextView) view.findViewById(R.id.tv_me_photos_sum);
        mMyLocation = (TextView) view.findViewById(R.id.tv_me_location);
        mMyNewPicTime = (TextView) view.findViewById(R.id.tv_me_latest_photos);
        mMyPicSum = (TextView) view.findViewById(R.id.tv_me_photos_sum_);
        mMyNewLogTime = (TextView) view.findViewById(R.id.tv_me_latest_log);
        mMyLogSum = (TextView) view.findViewById(R.id.tv_me_log_sum);
        mMyLevelIntegral = (TextView) view.findViewById(R.id.tv_me_level_integral);
        mMyStarContainer = (LinearLayout) view.findViewById(R.id.ll_me_star_container);

        mBasicInfo = (LinearLayout) mView.findViewById(R.id.ll_me_basic_info);
        mBasicInfo.setOnClickListener(this);
        mShowPhoto = (LinearLayout) mView.findViewById(R.id.ll_me_show_photo);
        mShowPhoto.setOnClickListener(this);
        mShowLife = (LinearLayout) mView.findViewById(R.id.ll_me_show_life);
        mShowLife.setOnClickListener(this);
        // List entry 0 goes to iv_me_show_photo_4, entry 1 to _3, entry 2 to _5, entry 3 to _2 and
        // entry 4 to _1. Keep this mapping in mind when changing the layout.
        mTestImageView1 = (ImageView) mView.findViewById(R.id.iv_me_show_photo_4);
        mTestImageView1.setOnClickListener(this);
        mTestImageView2 = (ImageView) mView.findViewById(R.id.iv_me_show_photo_3);
        mTestImageView2.setOnClickListener(this);
        mTestImageView3 = (ImageView) mView.findViewById(R.id.iv_me_show_photo_5);
        mTestImageView3.setOnClickListener(this);
        mTestImageView4 = (ImageView) mView.findViewById(R.id.iv_me_show_photo_2);
        mTestImageView4.setOnClickListener(this);
        mTestImageView5 = (ImageView) mView.findViewById(R.id.iv_me_show_photo_1);
        mTestImageView5.setOnClickListener(this);

        mAlbum = (ImageView) mView.findViewById(R.id.iv_my_photo_album);
        mAlbum.setOnClickListener(this);
        mPublish = (Button) mView.findViewById(R.id.btn_my_publish);
        mPublish.setOnClickListener(this);

        mScrollView = (ScrollView) mView.findViewById(R.id.loution_me_scroll);

        mMyFriends = (LinearLayout) mView.findViewById(R.id.ll_my_friend);
        mMyFriends.setOnClickListener(this);
        mMyFavorite = (LinearLayout) mView.findViewById(R.id.ll_my_favorite);
        mMyFavorite.setOnClickListener(this);
        mMyComment = (LinearLayout) mView.findViewById(R.id.ll_my_comment);
        mMyComment.setOnClickListener(this);
        mMyAuthentication = (LinearLayout) mView.findViewById(R.id.ll_my_authentication);
        mMyAuthentication.setOnClickListener(this);
        mMyShare = (LinearLayout) mView.findViewById(R.id.ll_my_share);
        mMyShare.setOnClickListener(this);
        mMySetting = (LinearLayout) mView.findViewById(R.id.ll_my_setting);
        mMySetting.setOnClickListener(this);
        mMyOther = (LinearLayout) mView.findViewById(R.id.ll_my_other);
        mMyOther.setOnClickListener(this);

        mInt0 = (TextView) mView.findViewById(R.id.tv_me_int_0);
        mInt1 = (TextView) mView.findViewById(R.id.tv_me_int_1);
        mInt2 = (TextView) mView.findViewById(R.id.tv_me_int_2);
        mInt3 = (TextView) mView.findViewById(R.id.tv_me_int_3);
        mInt4 = (TextView) mView.findViewById(R.id.tv_me_int_4);
        mInt5 = (TextView) mView.findViewById(R.id.tv_me_int_5);
        mInt6 = (TextView) mView.findViewById(R.id.tv_me_int_6);
        mInt7 = (TextView) mView.findViewById(R.id.tv_me_int_7);
        mInt8 = (TextView) mView.findViewById(R.id.tv_me_int_8);
        mInt9 = (TextView) mView.findViewById(R.id.tv_me_int_9);
        mInt10 = (TextView) mView.findViewById(R.id.tv_me_int_10);
        mInt11 = (TextView) mView.findViewById(R.id.tv_me_int_11);
        mInt12 = (TextView) mView.findViewById(R.id.tv_me_int_12);
        mInt13 = (TextView) mView.findViewById(R.id.tv_me_int_13);
        mInt14 = (TextView) mView.findViewById(R.id.tv_me_int_14);
        mInt15 = (TextView) mView.findViewById(R.id.tv_me_int_15);
    }

    /**
     * Copies the name of each of the first sixteen entries into mInt0 to mInt15 and ignores any
     * entries beyond that. For three entries, only mInt0 to mInt2 are set and the rest keep the
     * empty text from clearIntText. A null list throws NullPointerException.
     */
    private void setIntText(List<UserInt> me_ints) {

        int size = me_ints.size();
        if (size > 0) {
            mInt0.setText(me_ints.get(0).getName());
        }
        if (size > 1) {
            mInt1.setText(me_ints.get(1).getName());
        }
        if (size > 2) {
            mInt2.setText(me_ints.get(2).getName());
        }
        if (size > 3) {
            mInt3.setText(me_ints.get(3).getName());
        }
        if (size > 4) {
            mInt4.setText(me_ints.get(4).getName());
        }
        if (size > 5) {
            mInt5.setText(me_ints.get(5).getName());
        }
        if (size > 6) {
            mInt6.setText(me_ints.get(6).getName());
        }
        if (size > 7) {
            mInt7.setText(me_ints.get(7).getName());
        }
        if (size > 8) {
            mInt8.setText(me_ints.get(8).getName());
        }
        if (size > 9) {
            mInt9.setText(me_ints.get(9).getName());
        }
        if (size > 10) {
            mInt10.setText(me_ints.get(10).getName());
        }
        if (size > 11) {
            mInt11.setText(me_ints.get(11).getName());
        }
        if (size > 12) {
            mInt12.setText(me_ints.get(12).getName());
        }
        if (size > 13) {
            mInt13.setText(me_ints.get(13).getName());
        }
        if (size > 14) {
            mInt14.setText(me_ints.get(14).getName());
        }
        if (size > 15) {
            mInt15.setText(me_ints.get(15).getName());
        }
    }

    @Override
    protected int getMainLayoutId() {
        return R.layout.fragment_me_normal_page;
    }

    @Override
    protected void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This page uses its own header, so BaseFragment's title bar is hidden.
        setTitleBarVisible(false);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.ll_me_basic_info:
                startActivity(new Intent(mContext, ActivityMeBasicInfo.class));
                break;
            case R.id.ll_me_show_photo:
                startActivity(new Intent(mContext, ActivityMeShowPhoto.class));
                break;
            case R.id.ll_me_show_life:
                startActivity(new Intent(mContext, ActivityMeShowLife.class));
                break;
            // All five thumbnails and the album icon open the same album screen. No index or photo
            // is passed along.
            case R.id.iv_me_show_photo_1:
            case R.id.iv_me_show_photo_2:
            case R.id.iv_me_show_photo_3:
            case R.id.iv_me_show_photo_4:
            case R.id.iv_me_show_photo_5:
                startActivity(new Intent(mContext, ActivityMeAlbum.class));
                break;
            case R.id.iv_my_photo_album:
                startActivity(new Intent(mContext, ActivityMeAlbum.class));
                break;
            case R.id.btn_my_publish:
                startActivity(new Intent(mContext, ActivityMePublish.class));
                break;
            case R.id.ll_my_friend:
                startActivity(new Intent(mContext, ActivityMeFriend.class));
                break;
            case R.id.ll_my_favorite:
                startActivity(new Intent(mContext, ActivityMeFavorite.class));
                break;
            case R.id.ll_my_comment:
                startActivity(new Intent(mContext, ActivityMeComment.class));
                break;
            case R.id.ll_my_authentication:
                startActivity(new Intent(mContext, ActivityMeAuth.class));
                break;
            case R.id.ll_my_share:
                startActivity(new Intent(mContext, ActivityMeShare.class));
                break;
            case R.id.ll_my_setting:
                startActivity(new Intent(mContext, ActivityMeSetting.class));
                break;
            case R.id.ll_my_other:
                startActivity(new Intent(mContext, ActivityMeOther.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here and used as the Context for every Intent and for the StatService calls.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Built before the base view is inflated, so the options exist even on the early-return
        // path below.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.qiepie)         //设置图片在下载期间显示的图片
                .showImageOnFail(R.drawable.head)//设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        mView = super.onCreateView(inflater, container, savedInstanceState);
        // When the saved state carries the conflict flag written by onSaveInstanceState, the bare
        // view is returned without font changes or widget binding. All widget fields then stay
        // null.
        if (savedInstanceState != null && savedInstanceState.getBoolean(
                "account_is_conflict", false)) {
            return mView;
        }

        FontUtil.changeFonts(getContentView());
        // Must follow the super call, because initViews reads mView.
        initViews(mView);

        return mView;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Records the latest hidden state passed by the FragmentManager.
        mHidden = hidden;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Ends the page timing started in onResume. The same page name is used in both calls so
        // that they pair up.
        StatService.onPageEnd(mContext, "MeFragment");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume scrolls back to the top and refreshes the data, unless MainActivity reports
        // an account conflict. In that case neither happens.
        if (!((MainActivity)getActivity()).accountConflict){
            mScrollView.fullScroll(ScrollView.FOCUS_UP);
            requestMyInfo();
        }

        StatService.onPageStart(mContext, "MeFragment");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A conflict takes precedence over removal, so at most one of the two keys is written.
        // onCreateView reads only account_is_conflict.
        if (((MainActivity) getActivity()).accountConflict) {
            outState.putBoolean("account_is_conflict", true);
        } else if (((MainActivity) getActivity()).isAccountRemoved()) {
            outState.putBoolean("account_removed", true);
        }
    }

    /**
     * Posts the request and updates the screen only from the success callback. On error the old
     * values stay on screen and only a toast is shown.
     */
    public void requestMyInfo() {

        UserInfo2 user = UserInfo2.create(true);

        API.post(user, GetMyInfo.class, new API.SuccessListener<GetMyInfo>() {

            @Override
            public void onResponse(GetMyInfo response) {
                // The user id and UserController are updated before updateMyInfo. The star loop
                // there reads cert from UserController's current login user, not from the
                // response.
                UserUtil.setCurrentUserId(response.info.id);

                UserController.getInstance().updateUserInfo(response.info);

                if (mUserConfig != null) {
                    mUserConfig = null;
                }
                // Must be assigned before updateMyInfo, which reads gallerys from this static
                // field.
                mUserConfig = new UserConfig(response.user_int, response.pic_video, response.gallerys);

                updateMyInfo(response);
            }

        }, new API.ErrorListener() {

            @Override
            public void onErrorResponse(APIError error) {
                // Shows the error's toString text as a short toast. Nothing on the page is cleared
                // or changed.
                DialogUtil.shortToast(error.toString());
            }
        });


    }

    public void updateMyInfo(GetMyInfo user) {

        mMyNickname.setText(user.info.nickname);

        mMyLevel.setText("LV" + user.info.level);
        // Integer.parseInt throws NumberFormatException if cert is null or not a plain integer.
        int cert_num=Integer.parseInt(UserController.getInstance().getCurrentLoginUserInfo().cert);
        // show one star per certification level, counted from the last child backwards
        for(int i=mMyStarContainer.getChildCount()-1;i>=0;i--){
            ImageView iv=(ImageView)mMyStarContainer.getChildAt(i);
            if(cert_num>0)
                iv.setVisibility(View.VISIBLE);
            else
                iv.setVisibility(View.INVISIBLE);
            cert_num--;
        }

        // The level is written both as the badge text and as this label, in the same "LV" form.
        mMyLevelIntegral.setText("LV" + user.info.level);

        mMyId.setText("ID " + user.info.mid);

        int tb_gender;
        String gender = "";

        int df_avatar;

        // Only "2" selects the female icon and default avatar, and every other value falls to
        // male. A null gender throws NullPointerException because equals is called on it.
        if (user.info.gender.equals("2")) {
            tb_gender = R.drawable.ic_female;
            df_avatar = R.drawable.female;
        } else {
            tb_gender = R.drawable.ic_male;
            df_avatar = R.drawable.male;
        }
        mMyGender.setImageResource(tb_gender);
        // The cert value from the response (not UserController's copy) is mapped to a Chinese
        // numeral prefix. Values 1 to 6 get their own numeral, and any other value, including 0, 7
        // or a negative number, shows the same prefix as 1.
        switch (Integer.parseInt(user.info.cert)) {
            case 1:
                gender = "一";
                break;
            case 2:
                gender = "二";
                break;
            case 3:
                gender = "三";
                break;
            case 4:
                gender = "四";
                break;
            case 5:
                gender = "五";
                break;
            case 6:
                gender = "六";
                break;
            default:
                gender = "一";
                break;
        }


        mMyStarLevel.setText(gender + "星趣友");
        final String avatar = user.info.avatar;
        // A non-empty URL loads through ImageLoader with avatar-specific placeholders. Otherwise
        // the gender-based default drawable chosen above is shown.
        if (!TextUtil.isEmpty(avatar)) {
            DisplayImageOptions tempOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.avatar_thumb_loading)         //设置图片在下载期间显示的图片
                    .showImageOnFail(R.drawable.touxiang_zhanweitu)//设置图片Uri为空或是错误的时候显示的图片
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().displayImage(avatar, mMyAvatar, tempOptions);

        } else {

            mMyAvatar.setImageResource(df_avatar);
        }
        clearIntText();
        setIntText(user.user_int);

        // When the gallery count is "0" only the label is shown; otherwise the count is appended,
        // so "12" gives the label followed by 12.
        if (mUserConfig.gallerys.equals("0")) {
            mMyPhotosSum.setText("图片");
        } else {
            mMyPhotosSum.setText("图片" + mUserConfig.gallerys);
        }

        mMyLocation.setText(user.info.gps_str);

        // month and day digits taken from the timestamp string
        String picTime = user.info.lst_pic_time;
        // Characters 5–6 and 8–9 are joined into four digits. A string shorter than 10 characters
        // throws StringIndexOutOfBoundsException. A result of "0000" is treated as no photo yet
        // and shows nothing.
        String myPicTime = picTime.substring(5, 7) + picTime.substring(8, 10);
        if (myPicTime.equals("0000")) {
            mMyNewPicTime.setText("");
        } else {
            mMyNewPicTime.setText(myPicTime);
        }

        // A count of "0" hides the view with GONE, so it takes no space. Any other string is shown
        // as it is.
        if (user.info.pics.equals("0")) {
            mMyPicSum.setText("");
            mMyPicSum.setVisibility(View.GONE);
        } else {
            mMyPicSum.setText(user.info.pics);
            mMyPicSum.setVisibility(View.VISIBLE);
        }

        String logTime = user.info.lst_life_time;
        // Same four-digit extraction as the photo time above. "0000" also blanks the label here.
        String myLifeTime = logTime.substring(5, 7) + logTime.substring(8, 10);
        if (myLifeTime.equals("0000")) {
            mMyNewLogTime.setText("");
        } else {
            mMyNewLogTime.setText(myLifeTime);
        }

        // Same rule as the photo count: "0" hides the view, and anything else is shown as it is.
        if (user.info.lifes.equals("0")) {
            mMyLogSum.setText("");
            mMyLogSum.setVisibility(View.GONE);
        } else {
            mMyLogSum.setText(user.info.lifes);
            mMyLogSum.setVisibility(View.VISIBLE);
        }
        // At most the first five entries are shown, and slots past the list's size are blanked.
        // An entry with an empty url leaves that thumbnail showing whatever it had before.
        clearPhotoSlots(user.pic_video == null ? 0 : user.pic_video.size());
        // Entries beyond the fifth are ignored. A null or empty list has already had all five
        // slots blanked by clearPhotoSlots.
        if (user.pic_video != null && user.pic_video.size() != 0){
            int IdSum = user.pic_video.size();
            if(IdSum >= 1) {
                // TextUtils.isEmpty treats both null and "" as empty, so such an entry starts no
                // load.
                if (!TextUtils.isEmpty(user.pic_video.get(0).url)) {
                    ImageLoader.getInstance().displayImage(user.pic_video.get(0).url,
                            mTestImageView1, options);
                }
            }
            if(IdSum >= 2) {
                if (!TextUtils.isEmpty(user.pic_video.get(1).url)) {
                    ImageLoader.getInstance().displayImage(user.pic_video.get(1).url,
                            mTestImageView2, options);
                }
            }
            if(IdSum >= 3) {
                if (!TextUtils.isEmpty(user.pic_video.get(2).url)) {
                    ImageLoader.getInstance().displayImage(user.pic_video.get(2).url,
                            mTestImageView3, options);
                }
            }
            if(IdSum >= 4) {
                if (!TextUtils.isEmpty(user.pic_video.get(3).url)) {
                    ImageLoader.getInstance().displayImage(user.pic_video.get(3).url,
                            mTestImageView4, options);
                }
            }
            if(IdSum >= 5) {
                if (!TextUtils.isEmpty(user.pic_video.get(4).url)) {
                    ImageLoader.getInstance().displayImage(user.pic_video.get(4).url,
                            mTestImageView5, options);

                }
            }
        }


    }
}
