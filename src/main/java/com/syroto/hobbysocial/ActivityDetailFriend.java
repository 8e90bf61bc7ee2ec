/*
 * Shows another user's profile, fetched by the uid in the "INPUT_EXTRA_UID" extra, and lets the
 * viewer follow, send a friend request or open a chat. onCreate binds the views, then loadUserInfo
 * shows a loading dialog and posts a GetUserInfoRequest whose outcome goes to the FriendInfo
 * listeners; showUserInfo fills every view from a GetUserInfo response. For a friend, showUserInfo
 * also stores the profile in the chat manager and the local FriendDao, and shows the chat bar;
 * otherwise it shows the follow and invite bar. The friendRequested and following flags set there
 * decide what the follow and invite taps do.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.adapter.UserListAdapter;
import com.syroto.hobbysocial.common.RoundImageView;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.database.FriendDao;
import com.syroto.hobbysocial.database.JpushInfoDao;
import com.syroto.hobbysocial.huanxin.HuanxinChatManager;
import com.syroto.hobbysocial.huanxin.ChatManagerHolder.ChatSession;
import com.syroto.hobbysocial.model.v4.AddFollow;
import com.syroto.hobbysocial.model.v4.AddFollowRequest;
import com.syroto.hobbysocial.model.v4.Friend;
import com.syroto.hobbysocial.model.v4.GetUserInfo;
import com.syroto.hobbysocial.model.v4.GetUserInfoRequest;
import com.syroto.hobbysocial.model.v4.JpushInfoHome;
import com.syroto.hobbysocial.model.v4.UserInt;
import com.syroto.hobbysocial.model.v4.UserListInfo;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.view.LoadingDialog2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailFriend extends TitleActivity implements View.OnClickListener {
	private TextView certText;
	private TextView extraInfoText;
	private TextView completeInfoBadge;
	private TextView idCardBadge;
	private TextView educationBadge;
	private TextView jobBadge;

	private TextView nicknameText;
	private TextView levelText;
	private TextView idText;
	private RoundImageView avatarImage;
	private ImageView genderIcon;
	private TextView extraLabel;
	private TextView interestsText;
	private TextView picsText;
	private TextView lastPicText;
	private LinearLayout photoLayout;
	private TextView galleryCountText;
	private TextView livesText;
	private TextView lastLifeText;
	private LinearLayout lifeLayout;
	private TextView locationText;
	private TextView extraDetailText;
	private ImageView photo1;
	private ImageView photo2;
	private ImageView photo3;
	private ImageView photo4;
	private ImageView photo5;
	private ImageView photo6;
	private TextView aboutMeText;
	private TextView dispositionText;
	private TextView heightText;
	private TextView ageText;
	private TextView cityLiveText;
	private TextView educationText;
	private TextView nativeCityText;
	private TextView zodiacText;
	private TextView professionText;
	private TextView incomeText;
	private TextView companyText;
	private TextView maritalText;
	private TextView childrenText;
	private TextView regCityText;
	private TextView houseText;
	private TextView carText;
	private TextView bloodText;
	private TextView constellationText;
	private TextView highSchoolText;
	private TextView universityText;
	private TextView spareText;
	private RelativeLayout inviteLayout;
	private ImageView friendRequestIcon;
	private TextView requestStatusText;
	RelativeLayout followLayout;
	ImageView followIcon;
	TextView followText;
	private TextView remarkText;
	private LinearLayout chatBar;
	private TextView chatText;
	private LinearLayout actionBar;
	GridView interestGrid;
	UserListAdapter gridAdapter;
	Context context;
	LoadingDialog2 loadingDialog;

	/**
	 * Decimal string of the int uid extra; a missing extra gives "-1". It is sent with the info
	 * request and passed on to the album, photo and life screens.
	 */
	private String userId;
	/**
	 * Read by the click handlers and onAboutMeClick; the follow and invite taps check it for null
	 * and show a network toast instead.
	 */
	GetUserInfo userInfo;
	private List<UserInt> userTags = new ArrayList<UserInt>();
	private DisplayImageOptions imageOptions;
	
	/**
	 * True once a friend request is pending, either from the server's fr_flag or after the invite
	 * screen returns RESULT_OK; a tap on the invite layout then only shows a toast.
	 */
	private boolean friendRequested = false;
	/**
	 * True when the server's fl_flag is 1; a tap on the follow layout then only shows a toast
	 * instead of posting another follow.
	 */
	boolean following = false;

	/**
	 * Window setup must run before setContentView, because requestWindowFeature is rejected once
	 * content has been set. The views must be bound before loadUserInfo, since the response fills
	 * them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_user_info);
		setTitleLeftText("趣友详情");
		context = this;
		FontUtil.changeFonts(getContentView());
		
		userId = Integer.toString(this.getIntent().getIntExtra("INPUT_EXTRA_UID", -1));

		initViews();
		loadUserInfo();
	}

	/**
	 * Resets both relationship flags, binds every view and makes this activity the click listener
	 * for the six photos, the photo and life rows, the follow and invite layouts, and the chat
	 * button.
	 */
	private void initViews() {
		friendRequested = false;
		following = false;
		
		certText = (TextView) findViewById(R.id.cert);
		extraInfoText = (TextView) findViewById(R.id.extra_info);
		completeInfoBadge = (TextView) findViewById(R.id.complete_info);
		idCardBadge = (TextView) findViewById(R.id.id_card);
		educationBadge = (TextView) findViewById(R.id.education);
		jobBadge = (TextView) findViewById(R.id.job);
		nicknameText = (TextView) findViewById(R.id.value_nickname);
		levelText = (TextView) findViewById(R.id.level);
		idText = (TextView) findViewById(R.id.id);
		avatarImage = (RoundImageView) findViewById(R.id.avatar);
		genderIcon = (ImageView) findViewById(R.id.gender_icon);
		extraLabel = (TextView) findViewById(R.id.value_fanshipscore);
		interestGrid = (GridView) findViewById(R.id.gv_label);
		interestsText = (TextView) findViewById(R.id.interest_label);
		picsText = (TextView) findViewById(R.id.value_pics);
		lastPicText = (TextView) findViewById(R.id.value_lastphotoupdate);
		photoLayout = (LinearLayout) findViewById(R.id.show_photolayout);
		galleryCountText = (TextView) findViewById(R.id.show_photos);
		livesText = (TextView) findViewById(R.id.value_lives);
		lastLifeText = (TextView) findViewById(R.id.value_lastlifeupdate);
		lifeLayout = (LinearLayout) findViewById(R.id.show_lifelayout);
		locationText = (TextView) findViewById(R.id.current_location);
		extraDetailText = (TextView) findViewById(R.id.extra_detail);
		photo1 = (ImageView) findViewById(R.id.photo1);
		photo1.setOnClickListener(this);
		photo2 = (ImageView) findViewById(R.id.photo2);
		photo2.setOnClickListener(this);
		photo3 = (ImageView) findViewById(R.id.photo3);
		photo3.setOnClickListener(this);
		photo4 = (ImageView) findViewById(R.id.photo4);
		photo4.setOnClickListener(this);
		photo5 = (ImageView) findViewById(R.id.photo5);
		photo5.setOnClickListener(this);
		photo6 = (ImageView) findViewById(R.id.photo6);
		photo6.setOnClickListener(this);
		aboutMeText = (TextView) findViewById(R.id.value_aboutme);
		dispositionText = (TextView) findViewById(R.id.value_state);
		heightText = (TextView) findViewById(R.id.value_height);
		ageText = (TextView) findViewById(R.id.value_age);
		cityLiveText = (TextView) findViewById(R.id.live_city);
		educationText = (TextView) findViewById(R.id.value_education);
		nativeCityText = (TextView) findViewById(R.id.meta_city);
		zodiacText = (TextView) findViewById(R.id.value_zodiac);
		professionText = (TextView) findViewById(R.id.value_profession);
		incomeText = (TextView) findViewById(R.id.value_income);
		companyText = (TextView) findViewById(R.id.value_company);
		maritalText = (TextView) findViewById(R.id.value_marital);
		childrenText = (TextView) findViewById(R.id.value_children);
		regCityText = (TextView) findViewById(R.id.reg_city);
		houseText = (TextView) findViewById(R.id.value_house);
		carText = (TextView) findViewById(R.id.value_car);
		bloodText = (TextView) findViewById(R.id.value_blood);
		constellationText = (TextView) findViewById(R.id.value_constellation);
		highSchoolText = (TextView) findViewById(R.id.value_high_school);
		universityText = (TextView) findViewById(R.id.value_university);
		spareText = (TextView) findViewById(R.id.value_spare);
		inviteLayout = (RelativeLayout) findViewById(R.id.invite_friend_layout);
		friendRequestIcon = (ImageView) findViewById(R.id.requeststatico);
		requestStatusText = (TextView) findViewById(R.id.requeststatusvalue);
		followLayout = (RelativeLayout) findViewById(R.id.follow_friend_layout);
		followIcon = (ImageView) findViewById(R.id.follow_icon);
		followText = (TextView) findViewById(R.id.follow_status_value);
		remarkText = (TextView) findViewById(R.id.remark_value);
		chatBar = (LinearLayout) findViewById(R.id.bottom_layout);
		chatText = (TextView) findViewById(R.id.start_chat);
		actionBar = (LinearLayout) findViewById(R.id.layout_invite);

		inviteLayout.setOnClickListener(this);
		followLayout.setOnClickListener(this);
		photoLayout.setOnClickListener(this);
		lifeLayout.setOnClickListener(this);
		chatText.setOnClickListener(this);
	}

	/**
	 * Disables the follow layout before posting, so a second tap cannot send a duplicate request
	 * while this one is in flight; the response goes to FollowSuccessListener or
	 * FollowErrorListener.
	 */
	private void addFollow(int targetId) {
		followLayout.setEnabled(false);
		
		API.post(AddFollowRequest.create(Integer.toString(targetId), Boolean.valueOf(true)), AddFollow.class, new FollowSuccessListener(this), new FollowErrorListener(this));
	}
	
	/**
	 * Caches a friend's profile: a short summary built from meta, the interest ids and names, and
	 * the basic info go into FriendDao. Any existing home chat entry for the friend's IM name is
	 * then refreshed with the current nickname and avatar.
	 */
	private void saveFriendInfo(GetUserInfo info){
		
		FriendDao friendDao = new FriendDao(context);
		
		
		StringBuilder sb = new StringBuilder();
		if (info.meta != null) {
			int i = 0;// 元数据信息只获取三条
			// Walks the meta fields in a fixed order (age, height, education, marital, income,
			// zodiac, constellation), stopping after three non-empty ones. Each kept field is
			// followed by two spaces. With age empty, height "170", education "A" and marital "B",
			// the result is "170  A  B  ".
			for (int j = 0; i < 3; j ++) {
				switch (j) {
				case 0:
					if (!TextUtils.isEmpty(info.meta.age)) {
						sb.append(info.meta.age).append("  ");
						i++;
					}
					break;
				case 1:
					if (!TextUtils.isEmpty(info.meta.height)) {
						sb.append(info.meta.height).append("  ");
						i++;
					}
					break;
				case 2:
					if (info.meta.education != null
							&& !TextUtils.isEmpty(info.meta.education.name)) {
						sb.append(info.meta.education.name).append("  ");
						i++;
					}
					break;
				case 3:
					if (info.meta.marital != null
							&& !TextUtils.isEmpty(info.meta.marital.name)) {
						sb.append(info.meta.marital.name).append("  ");
						i++;
					}
					break;
				case 4:
					if (info.meta.month_income != null
							&& !TextUtils.isEmpty(info.meta.month_income.name)) {
						sb.append(info.meta.month_income.name).append("  ");
						i++;
					}
					break;
				case 5:
					if (info.meta.chinese_zodiac != null
							&& !TextUtils
									.isEmpty(info.meta.chinese_zodiac.name)) {
						sb.append(info.meta.chinese_zodiac.name).append("  ");
						i++;
					}
					break;
				case 6:
					if (info.meta.constellation != null
							&& !TextUtils.isEmpty(info.meta.constellation.name)) {
						sb.append(info.meta.constellation.name).append("  ");
						i++;
					}
					break;
				// Once j passes the last field, setting i to 5 ends the loop when fewer than three
				// fields were found. With only age present, j runs 0 to 7 and the summary is that
				// age plus two spaces.
				default:
					i = 5;
					break;
				}
			}
			
		}
		
		// Ids are joined with "," and names with two spaces, with no trailing separator. Ids 3 and
		// 7 give "3,7". An empty or null list gives "" for both.
		StringBuilder sbTagIds = new StringBuilder();
		StringBuilder sbTagNames = new StringBuilder();
		for (int i = 0; info.user_int != null && i < info.user_int.size(); i++) {
			if (i != info.user_int.size() - 1) {
				sbTagIds.append(String.valueOf(info.user_int.get(i).getId()))
						.append(",");
				sbTagNames.append(info.user_int.get(i).getName()).append("  ");
			} else {
				sbTagIds.append(String.valueOf(info.user_int.get(i).getId()));
				sbTagNames.append(info.user_int.get(i).getName());
			}
		}
		
		// The friend row is built from the server id as a string, the info fields, the joined tag
		// ids and names, and the meta summary.
		Friend friend = new Friend(String.valueOf(info.info.id), info.info.mid , info.info.nickname, info.info.avatar
				, info.info.tel, info.info.gender, info.info.im_id, info.info.im_uname, "0"
				, info.info.level, info.info.cert, info.info.real_name, info.info.groups, info.info.flag, sbTagIds.toString()
				, sbTagNames.toString(), "", info.info.city_live, sb.toString(),"","","");
		friendDao.save(friend);
		
		
		JpushInfoDao jpushInfoDao = new JpushInfoDao(context);
		
		// Looks up the stored "Home Chat" entries for this IM name; only the first match is
		// updated.
		List<JpushInfoHome> JpushlistLastMsg = jpushInfoDao.queryByType("Home Chat", "0",info.info.im_uname);
		if(JpushlistLastMsg != null && JpushlistLastMsg.size() != 0){
			JpushlistLastMsg.get(0).nickname = info.info.nickname;
			JpushlistLastMsg.get(0).avatar = info.info.avatar;
			jpushInfoDao.update(JpushlistLastMsg.get(0));
		}
		
	}

	/**
	 * The dialog is shown before the request is posted, and both outcomes are handed to the
	 * FriendInfo listeners.
	 */
	private void loadUserInfo() {
		
		loadingDialog = LoadingDialog2.createLoadingDialog(context,
				"趣友信息读取中……");
		loadingDialog.show();
		
		API.post(GetUserInfoRequest.create(userId, Boolean.valueOf(true)), GetUserInfo.class, new FriendInfoSuccessListener(this), new FriendInfoErrorListener(this));
	}

	/**
	 * Package-private, so the response listeners in this package can call it. Each block below
	 * runs only when its part of the response is non-null, but the relationship section at the end
	 * reads info.info and relationship_flag without such a check.
	 */
	@SuppressWarnings("deprecation")
	final void showUserInfo(GetUserInfo info) {
		// Built before any image load, because both the avatar and the photos use these options.
		// RGB_565 stores each pixel in two bytes instead of four.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.chat_home_img)
		.showImageOnFail(R.drawable.user_center_img_default_photos)
		.cacheInMemory(true).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		
		if (info.info != null) {
			idText.setText(info.info.mid);
			nicknameText.setText(info.info.nickname);
			levelText.setText("LV" + info.info.level);
			
			int resId = R.drawable.male;
			// Gender "2" picks the female icon and, further down, the female default avatar; any
			// other value gets the male ones.
			if (info.info.gender.equals("2")) {
				resId = R.drawable.female;
			}
			genderIcon.setImageResource(resId);

			String url = info.info.avatar;
			if (!TextUtils.isEmpty(url)) {
				ImageLoader.getInstance().displayImage(url, avatarImage, imageOptions);
			} else {
				int resId2 = R.drawable.dutiful_small_default_boy;
				if (info.info.gender.equals("2")) {
					resId2 = R.drawable.dutiful_small_default_gril;
				}
				avatarImage.setImageResource(resId2);
			}
			
			certText.setText(info.info.cert + "星认证：");
			locationText.setText(info.info.gps_str);
			// Takes characters 5–6 and 8–9 of the timestamp as month and day, so a value shorter
			// than ten characters throws. A value starting "0000-00-00" yields "0000" and is shown
			// as blank.
			String time = info.info.lst_pic_time;
			String month = time.substring(5, 7);
			String day = time.substring(8, 10);
			time = month + day;
			if(time.equals("0000")){
				lastPicText.setText("");
			}else{
				lastPicText.setText(time);
			}
			
			
			// A count of "0" hides the label entirely instead of showing zero.
			if (info.info.pics.equals("0")) {
				picsText.setText("");
				picsText.setVisibility(View.GONE);
			} else {
				picsText.setText(info.info.pics);
				picsText.setVisibility(View.VISIBLE);
			}
			
			aboutMeText.setText(info.info.about_me);
			
			String timeLife = info.info.lst_life_time;
			String monthLife = timeLife.substring(5, 7);
			String dayLife = timeLife.substring(8, 10);
			timeLife = monthLife + dayLife;
			if(timeLife.equals("0000")){
				lastLifeText.setText("");
			}else{
				lastLifeText.setText(timeLife);
			}
			
			
			if (info.info.lifes.equals("0")) {
				livesText.setText("");
				livesText.setVisibility(View.GONE);
			} else {
				livesText.setText(info.info.lifes);
				livesText.setVisibility(View.VISIBLE);
			}
			
			// "0" means no city is set. Any other value is parsed as an int city code and resolved
			// to a full name; the view keeps its previous text if the lookup returns empty.
			if(!info.info.city_live.equals("0")){
				String str = ActivityMeImportantInfo.getFullCityName(context, Integer.parseInt(info.info.city_live));
				if(!TextUtils.isEmpty(str)){
					cityLiveText.setText(str);
				}
			}
			
			if(!info.info.city_native.equals("0")){
				String str = ActivityMeImportantInfo.getFullCityName(context, Integer.parseInt(info.info.city_native));
				if(!TextUtils.isEmpty(str)){
					nativeCityText.setText(str);
				}
			}
			
			if(!info.info.city_reg.equals("0")){
				String str = ActivityMeImportantInfo.getFullCityName(context, Integer.parseInt(info.info.city_reg));
				if(!TextUtils.isEmpty(str)){
					regCityText.setText(str);
				}
			}

		}

		// 设置兴趣爱好
		if (info.user_int != null) {
			// Interest names are joined with three spaces, including after the last one; a null
			// list clears the label.
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < info.user_int.size(); i++) {
				sb.append(info.user_int.get(i).getName()).append("   ");
			}
			interestsText.setText(sb.toString());
		} else {
			interestsText.setText("");
		}

		galleryCountText.setText("图片" + info.gallerys);

		// Each badge is only switched to VISIBLE here and never hidden, so its starting state
		// comes from the layout.
		if (info.cert != null) {
			if (info.cert.sfz.flag == 1) {
				idCardBadge.setVisibility(View.VISIBLE);
			}
			if (info.cert.xl.flag == 1) {
				educationBadge.setVisibility(View.VISIBLE);
			}
			if (info.cert.zy.flag == 1) {
				jobBadge.setVisibility(View.VISIBLE);
			}
			
			// The complete-info badge needs all five of these at once: a live city, education, a
			// native city, an income and a non-empty disposition.
			if (info.info != null && info.meta != null) {
				if (!info.info.city_live.equals("0")
						&& info.meta.education != null
						&& !info.info.city_native.equals("0")
						&& info.meta.month_income != null
						&& !TextUtils.isEmpty(info.meta.disposition)) {
					completeInfoBadge.setVisibility(View.VISIBLE);
				}
			}
		}

		if (info.meta != null) {
			dispositionText.setText(info.meta.disposition);
			heightText.setText(info.meta.height);
			ageText.setText(info.meta.age);
			// Each optional meta object that is null clears its view to "". The profession,
			// company and university values come from the cert section instead of meta, and are
			// blank when cert is null.
			if(info.meta.education == null){
				educationText.setText("");
			}else{
				educationText.setText(info.meta.education.name);
			}
			if(info.meta.chinese_zodiac == null){
				zodiacText.setText("");
			}else{
				zodiacText.setText(info.meta.chinese_zodiac.name);
			}
			// This branch reads info.cert.zy and info.cert.xl only when cert is non-null; a missing
			// cert leaves those fields blank.
			if(info.cert == null || info.cert.zy.infos.PROFESSION == null){
				professionText.setText("");
			}else if(info.cert.zy.infos.PROFESSION.value == null){
				professionText.setText("");
			}else{
				professionText.setText(info.cert.zy.infos.PROFESSION.value.name);
			}
			if(info.meta.month_income == null){
				incomeText.setText("");
			}else{
				incomeText.setText(info.meta.month_income.name);
			}
			if(info.cert == null || info.cert.zy.infos.COMPANY == null){
				companyText.setText("");
			}else{
				companyText.setText(info.cert.zy.infos.COMPANY.value);
			}
			if(info.meta.marital == null){
				maritalText.setText("");
			}else{
				maritalText.setText(info.meta.marital.name);
			}
			if(info.meta.children == null){
				childrenText.setText("");
			}else{
				childrenText.setText(info.meta.children.name);
			}
			if(info.meta.house == null){
				houseText.setText("");
			}else{
				houseText.setText(info.meta.house.name);
			}
			if(info.meta.car == null){
				carText.setText("");
			}else{
				carText.setText(info.meta.car.name);
			}
			if(info.meta.blood == null){
				bloodText.setText("");
			}else{
				bloodText.setText(info.meta.blood.name);
			}
			if(info.meta.constellation == null){
				constellationText.setText("");
			}else{
				constellationText.setText(info.meta.constellation.name);
			}
			
			highSchoolText.setText(info.meta.j_h_school);
			
			if(info.cert == null || info.cert.xl.infos.UNIVERSITY == null){
				universityText.setText("");
			}else{
				universityText.setText(info.cert.xl.infos.UNIVERSITY.value);
			}
		}

		// Only the first five items are loaded, into photo1 to photo5 in order. Items with an
		// empty url are skipped, and so are any items past the fifth.
		if (info.pic_video != null
				&& info.pic_video.size() != 0) {
			int size = info.pic_video.size();
			
			if(size >= 1){
				String url = info.pic_video.get(0).url;
				if (!TextUtils.isEmpty(url)) {
					ImageLoader.getInstance().displayImage(
							url,
							photo1, imageOptions);
				}
			}
			if(size >= 2){
				String url = info.pic_video.get(1).url;
				if (!TextUtils.isEmpty(url)) {
					ImageLoader.getInstance().displayImage(
							url,
							photo2, imageOptions);
				}
			}
			if(size >= 3){
				String url = info.pic_video.get(2).url;
				if (!TextUtils.isEmpty(url)) {
					ImageLoader.getInstance().displayImage(
							url,
							photo3, imageOptions);
				}
			}
			if(size >= 4){
				String url = info.pic_video.get(3).url;
				if (!TextUtils.isEmpty(url)) {
					ImageLoader.getInstance().displayImage(
							url,
							photo4, imageOptions);
				}
			}
			if(size >= 5){
				String url = info.pic_video.get(4).url;
				if (!TextUtils.isEmpty(url)) {
					ImageLoader.getInstance().displayImage(
							url,
							photo5, imageOptions);
				}
			}
		}
		
		// Viewing your own profile hides both bars. For anyone else, fr_flag 2 or the chat
		// manager's friend list means an existing friend: the profile is saved and the chat bar
		// shown. Otherwise the follow and invite bar is shown with icons and flags set from the
		// server flags.
		if((int)UserController.getInstance().getUid() == info.info.id){
			chatBar.setVisibility(View.GONE);
			actionBar.setVisibility(View.GONE);
		}else{
			//判断好友关系
			if(info.relationship_flag.fr_flag == 2 || ((HuanxinChatManager)ChatSession.getInstance()).isFriend(String.valueOf(info.info.id))){
				UserListInfo userInfo = new UserListInfo();
				userInfo.info = info.info;
				userInfo.meta = info.meta;
				// The interest list is copied into a new list, and null becomes an empty list, so
				// the saved UserListInfo never carries a null list.
				userInfo.user_int = info.user_int == null ? new ArrayList<UserInt>() : new ArrayList<UserInt>(info.user_int);
				
				((HuanxinChatManager)ChatSession.getInstance()).saveFriend(userInfo);
				
				saveFriendInfo(info);
				chatBar.setVisibility(View.VISIBLE);
				actionBar.setVisibility(View.GONE);
			}else{
				// fl_flag 1 marks the viewer as already following this user.
				if(info.relationship_flag.fl_flag == 1){
					followIcon.setImageResource(R.drawable.myinforcamera_ico_like_pressed);
					following = true;
				}else{
					followIcon.setImageResource(R.drawable.myinforcamera_ico_like_normal);
					following = false;
				}
				
				// fr_flag 1 marks a friend request as already sent; the value 2 was handled above
				// as friendship.
				if(info.relationship_flag.fr_flag == 1){
					friendRequestIcon.setImageResource(R.drawable.hobby_small_ico_sendrequest_pre);
					friendRequested = true;
				}else{
					friendRequestIcon.setImageResource(R.drawable.hobby_small_ico_sendrequest_nor);
					friendRequested = false;
				}
				chatBar.setVisibility(View.GONE);
				actionBar.setVisibility(View.VISIBLE);
			}
		}
		
	}

	/**
	 * Passes the about-me text from the userInfo field to ActivityAboutMe in view mode.
	 */
	public void onAboutMeClick(View v) {
		Intent intent = new Intent(this, ActivityAboutMe.class);
		intent.putExtra(ActivityAboutMe.extraMode, ActivityAboutMe.modeView);
		intent.putExtra(ActivityAboutMe.extraAboutMe, userInfo.info.about_me);
		startActivity(intent);
	}

	/**
	 * Request code 1 matches the invite launch in onClick. Only RESULT_OK marks the request as
	 * sent. The layout is re-enabled on every result, because onClick disabled it before
	 * launching.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1: 
			if (resultCode == RESULT_OK) // 申请加好友
			{
				friendRequested = true;
				friendRequestIcon.setImageResource(R.drawable.hobby_small_ico_sendrequest_pre);
				requestStatusText.setText("已申请加好友");
			}
			inviteLayout.setEnabled(true);
			break;
		default:
			break;

		}
	}

	/**
	 * One handler for every registered view. The photo, photo-row and chat branches dereference
	 * userInfo without the null check that the follow and invite branches make.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.photo1:
		case R.id.photo2:
		case R.id.photo3:
		case R.id.photo4:
		case R.id.photo5:
		case R.id.photo6:
			// Any of the six photos opens the album with the uid, nickname and gallery count.
			intent = new Intent(context, ActivityMeAlbum.class);
			intent.putExtra("INPUT_EXTRA_UID", userId);
			intent.putExtra("INPUT_EXTRA_NAME", userInfo.info.nickname);
			intent.putExtra("INPUT_EXTRA_PHOTO_SUM", userInfo.gallerys);
			startActivity(intent);
			break;
		case R.id.show_photolayout:
			intent = new Intent(context, ActivityUserShowPhoto.class);
			intent.putExtra("INPUT_EXTRA_UID", userId);
			intent.putExtra("INPUT_EXTRA_NICKNAME", userInfo.info.nickname);
			intent.putExtra("INPUT_EXTRA_AVATAR", userInfo.info.avatar);
			startActivity(intent);
			break;
		case R.id.show_lifelayout:
			intent = new Intent(context,ActivityMeShowLife.class);
			intent.putExtra("INPUT_EXTRA_UID", userId);
			startActivity(intent);
			break;
		case R.id.follow_friend_layout:
			if (following) {
				DialogUtil.shortToast("您已关注过该好友");
			} else {
				if (userInfo != null) {
					addFollow(userInfo.info.id);
				} else {
					DialogUtil.shortToast("网络异常，请稍后重试");
				}
				
			}
			break;
		case R.id.invite_friend_layout:
			// 邀请好友
			if (friendRequested) {
				DialogUtil.shortToast("您已申请过加好友");
			} else {
				if (userInfo != null) {
					// Disabled before launching, so a double tap cannot open two invite screens;
					// onActivityResult enables it again.
					inviteLayout.setEnabled(false);
					Intent inviteFriend = new Intent(context,
							ActivityDetailFriendInvite.class);
					inviteFriend.putExtra("REQUEST_EXTRA_INVITE",
							Integer.toString(userInfo.info.id));
					startActivityForResult(inviteFriend, 1);
				} else {
					DialogUtil.shortToast("网络异常，请稍后重试");
				}
			}
			break;
		case R.id.start_chat:
			// Passes the logged-in user's IM name as the sender and this user's id, IM name,
			// nickname, avatar and gender as the recipient.
			Intent chatIntent = new Intent(this, ChatActivity.class);
			chatIntent.putExtra("EXTRA_CHAT_FROM_USER", UserController.getInstance().getCurrentLoginUserInfo().im_uname);
			chatIntent.putExtra("EXTRA_CHAT_TO_USER_ID", String.valueOf(userInfo.info.id));
			chatIntent.putExtra("EXTRA_CHAT_TO_USER_NAME", userInfo.info.im_uname);
			chatIntent.putExtra("EXTRA_CHAT_TO_USER_NICKNAME", userInfo.info.nickname);
			chatIntent.putExtra("EXTRA_CHAT_TO_USER_AVATAR", userInfo.info.avatar);
			chatIntent.putExtra("EXTRA_CHAT_TO_USER_GENDER", userInfo.info.gender);
			startActivity(chatIntent);
			break;
		default:
			break;
		}
	}
}
