/*
 * A personal-info screen showing avatar, nickname, gender, interests, about-me text, certification
 * icons and level, all reloaded from UserController and MeFragment.mUserConfig in onResume. Each
 * editable field opens another activity under its own request code: 1 avatar, 2 interests, 3
 * nickname, 4 gender selector, 5 about me. onActivityResult applies the values those activities
 * return. Avatar and gender changes go to the server through API.post, with listeners given this
 * activity, and a loading dialog is shown before the avatar upload.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.fragment.MeFragment;
import com.syroto.hobbysocial.model.v4.AvatarRequest;
import com.syroto.hobbysocial.model.v4.MyInfoUp;
import com.syroto.hobbysocial.model.v4.UpdateInfoRequest;
import com.syroto.hobbysocial.model.v4.UpdateMyInfo;
import com.syroto.hobbysocial.model.v4.UploadAvatar;
import com.syroto.hobbysocial.model.v4.UserInt;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.Constant;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.ShareUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.syroto.hobbysocial.view.LoadingDialog2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityMeBasicInfo extends TitleActivity
{
	Uri photoUri;
	LoadingDialog2 loadingDialog;
	TextView genderText;
	private ShareUtil shareUtil = new ShareUtil();
	private TextView interestCountText;
	private TextView nicknameText;
	private TextView interestsText;
	private TextView aboutMeText;
	private LinearLayout certIconLayout;
	private TextView levelText;
	private Context context;
	/**
	 * Gender code as used here: 2 selects the female label and icon, and any other value selects
	 * the male ones.
	 */
	private int gender = 1;
	
	DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.avatar_loading)
			.showImageOnFail(R.drawable.chat_group_avatar)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();
	ImageView avatarImage;
	
	private void bindViews(){
		avatarImage = (ImageView)findViewById(R.id.user_avatar_image);
		interestCountText = (TextView)findViewById(R.id.interest_sub_count);
		interestsText = (TextView)findViewById(R.id.interests_label);
		aboutMeText = (TextView)findViewById(R.id.about_me_label);
		nicknameText = (TextView)findViewById(R.id.nickname_text);
		genderText = (TextView)findViewById(R.id.sex_label);
		certIconLayout = (LinearLayout)findViewById(R.id.cert_icon_layout);
		levelText = (TextView)findViewById(R.id.level_text);
	}
	
	/**
	 * Shows the loading dialog, then posts the file under the field name "file" with the "jpg"
	 * argument. Any exception thrown while building or sending the request is only printed.
	 */
	private void uploadAvatar(File file){
		try{
			loadingDialog = LoadingDialog2.createLoadingDialog(context, "头像上传中……");
			loadingDialog.show();
			API.post(
					AvatarRequest.create("jpg", true), 
					UploadAvatar.class, 
					"file", 
					file, 
					new AvatarUploadSuccessListener(this,file),
					new AvatarUploadErrorListener(this)
			);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends only the gender field of a fresh MyInfoUp. The outcome goes to the BasicInfo
	 * listeners.
	 */
	private void saveGender(){
		MyInfoUp info = new MyInfoUp();
		info.gender = gender;
		API.post(
				UpdateInfoRequest.create(info, true), 
				UpdateMyInfo.class, 
				new BasicInfoSuccessListener(this), 
				new BasicInfoErrorListener(this));
	}
	
	public void onAboutMeClick(View view){
		Intent intent = new Intent(context,ActivityAboutMe.class);
		intent.putExtra(ActivityAboutMe.extraMode, ActivityAboutMe.modeEdit);
		intent.putExtra(ActivityAboutMe.extraAboutMe, UserController.getInstance().getUserAboutMe());
		startActivityForResult(intent,5);
	}
	
	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data){
		// A result without data is ignored entirely, including the super call, so a cancel with no
		// intent changes nothing.
		if(data != null) {
        switch (requestCode)
        {
        	case 1:
        	{
        		if(resultCode == RESULT_OK){
	        		Bundle extras = data.getExtras();
	        		// Expects the Uri extra set by ActivityMeAvatar.onPhotoUri. Its path becomes
	        		// the File that is uploaded.
	        		if(extras!=null && extras.get("result_photo_file")!="") {
	        			photoUri = (Uri)extras.get("result_photo_file");
	        			this.uploadAvatar(new File(photoUri.getPath()));	        			
	        		} else {
	        			DialogUtil.shortToast(R.string.photo_not_exist);
	        			return;
	        		}
	        	}
	            break;
        	}
        	case 2:
        	{
        		if(resultCode == RESULT_OK){
	        		Bundle extras = data.getExtras();
	        		// Replaces the shared interest list rather than merging into it: the list is
	        		// cleared and refilled with one UserInt of id -1 per returned name. If
	        		// mUserConfig or its list is null, only the labels on this screen change.
	        		List<String> interests = extras.getStringArrayList("RESULT_INTERESTS");
	        		StringBuilder sb = new StringBuilder();
	        		boolean hasIntList = MeFragment.mUserConfig!=null && MeFragment.mUserConfig.userIntList!=null;
	        		if(hasIntList) {
	        			MeFragment.mUserConfig.userIntList.clear();
	        		}
	        		for(String interest : interests){
	        			// Names are joined with three spaces each, the same format onResume uses.
	        			sb.append(interest + "   ");
	        			UserInt mInt = new UserInt(-1,interest);
	        			if(hasIntList) {
	        				MeFragment.mUserConfig.userIntList.add(mInt);
	        			}
	        		}
	        		interestsText.setText(sb.toString());
	        		// Here the count shows a fixed limit of 6, while onResume takes the limit from
	        		// the user's level.
	        		interestCountText.setText(interests.size() + "/6");
        		}
        		break;
				
        	}
        	case 3:
        	{
        		if(resultCode == RESULT_OK){
	        		String nickname = data.getStringExtra("RESULT_NICKNAME");
	        		nicknameText.setText(nickname);
	        		UserController.getInstance().setUsername(nickname);
        		}
        		break;
        	}
        	case 4:
        	{
        		if(resultCode == RESULT_OK){
        			// The selector returns a 0-based index and gender codes start at 1, so index 0
        			// gives 1 and index 1 gives 2. The new value is saved right away.
        			gender = data.getIntExtra("RESULT_SELECTOR", 0);
        			gender += 1;
        			saveGender();
        		}
        		break;
        	}
        	case 5:
        	{
        		if(resultCode == RESULT_OK){
        			String aboutMe = data.getStringExtra("RESULT_ABOUT_ME");
        			aboutMeText.setText(aboutMe);
        		}
        		break;
        	}
        }
        // super runs only after the switch, and only when data is non-null.
        super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_basic_info);
		FontUtil.changeFonts(getContentView());
		setTitleLeftText(getResources().getString(R.string.personal_info));
		bindViews();
		// Set after bindViews. The click handlers that use it run only after onCreate has
		// returned.
		context = this;
	}
	
	public void onAvatarClick(View view){
		startActivityForResult(new Intent(this,ActivityMeAvatar.class), 1);
	}
	
	public void onSexClick(View view){
	}
	
	public void onInterestClick(View view){
		startActivityForResult(ActivityMeInterest.newIntent(context, null, null), 2);
	}
	
	public void onNicknameClick(View view){
		startActivityForResult(new Intent(this,ActivityMeNickname.class), 3);
	}
	
	public void onIdentityClick(View view){
		startActivity(new Intent(context,ActivityMeAuth.class));
	}
	
	public void onLevelClick(View view){
		startActivity(new Intent(context,ActivityMeRate.class));
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// All displayed values are reloaded from shared state here, so edits made in child screens
		// appear when this screen returns.
		gender = UserController.getInstance().getGender();
		String genderStr = "男";
		int genderIcon  = R.drawable.sex_icon_male;
		if(gender == 2){
			genderStr = "女";
			genderIcon = R.drawable.sex_icon_female;
		}
		genderText.setText(genderStr);
		String avatarPath = UserController.getInstance().getAvatar();
		if(TextUtil.isEmpty(avatarPath))
		{
			avatarImage.setImageResource(genderIcon);
		}
		else{
			ImageLoader.getInstance().displayImage(
					avatarPath, 
					avatarImage, 
					avatarOptions
			);
		}
		nicknameText.setText(UserController.getInstance().getUsername());
		StringBuilder sb = new StringBuilder();
		
		if(MeFragment.mUserConfig!=null) {
			for(UserInt info : MeFragment.mUserConfig.userIntList)
				sb.append(info.getName() + "   ");
			
			String levelStr = UserController.getInstance().getLevel();
			// The parsed level string indexes Constant.LEVEL_MAX_INT to get the interest limit. It
			// must parse as an int within that array's bounds.
			int levelInt = Constant.LEVEL_MAX_INT[Integer.parseInt(levelStr)];
			interestCountText.setText(MeFragment.mUserConfig.userIntList.size() + "/" + levelInt);
			interestsText.setText(sb);
		}else{
			interestCountText.setText("");
			interestsText.setText("");
		}
		
		aboutMeText.setText(UserController.getInstance().getUserAboutMe());
		
		int cert = Integer.parseInt(UserController.getInstance().getCert());
		// Walks the icons from last to first while counting cert down, so the last cert children
		// show and earlier ones become INVISIBLE, keeping their space. With four icons and cert 2,
		// indices 3 and 2 show.
		for(int i = certIconLayout.getChildCount() - 1;i >= 0;i--){
			ImageView icon = (ImageView)certIconLayout.getChildAt(i);
			if(cert > 0)
				icon.setVisibility(View.VISIBLE);
			else
				icon.setVisibility(View.INVISIBLE);
			cert--;
		}
		levelText.setText("LV" + UserController.getInstance().getCurrentLoginUserInfo().level);
	}
}
