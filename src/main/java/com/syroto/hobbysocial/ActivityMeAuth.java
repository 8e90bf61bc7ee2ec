/*
 * Shows the logged-in user's certification progress: a masked phone number, a row of stars for the
 * certification count, and the status of the basic-info, identity, education and profession steps.
 * Each onResume posts a request through loadCertInfo, and its listeners are handed this activity.
 * showCertInfo turns a returned GetMyCertInfo into icon visibility, status text and colour, and
 * records whether basic info is complete. onClick uses that flag and the static currentCertInfo to
 * open the steps only in order: basic info, then identity, then education, then profession.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.model.v4.GetMyCertInfo;
import com.syroto.hobbysocial.model.v4.UserCertInfo;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.TextUtil;

public class ActivityMeAuth extends TitleActivity implements OnClickListener{

	/**
	 * Static, so one value is shared by every instance. onClick reads its flags, and the education
	 * and profession rows stop early while it is null.
	 */
	public static GetMyCertInfo currentCertInfo;

	LinearLayout maskLayout;	
	private LinearLayout certStarLayout;
	private TextView phoneText;
	/**
	 * Set only by showCertInfo. Until the first response is shown it stays false, so the identity
	 * row shows a toast instead of opening.
	 */
	private boolean basicInfoDone = false;
	private Context context;
	
	private ImageView infoMarkIcon;
	private ImageView basicInfoIcon;
	private ImageView identityIcon;
	private ImageView academyIcon;
	private ImageView extraIcon;
	private ImageView levelIcon;
	private ImageView professionIcon;
	
	private TextView basicInfoText;
	private TextView identityText;
	private TextView academyText;
	private TextView professionText;
	
	private RelativeLayout importantInfoRow;
	private RelativeLayout identityRow;
	private RelativeLayout academyRow;
	private RelativeLayout professionRow;
	
	private void initViews(){
		maskLayout = (LinearLayout)findViewById(R.id.mask);
		maskLayout.setVisibility(View.INVISIBLE);
		certStarLayout = (LinearLayout)(findViewById(R.id.user_cert_star_layout));
		phoneText = (TextView)findViewById(R.id.phone_number_text);
		infoMarkIcon = (ImageView)findViewById(R.id.certification_mark_icon);
		basicInfoIcon = (ImageView)findViewById(R.id.basic_info_icon);
		identityIcon = (ImageView)findViewById(R.id.identity_cert_icon);
		academyIcon = (ImageView)findViewById(R.id.academy_cert_icon);
		extraIcon = (ImageView)findViewById(R.id.extra_cert_icon);
		levelIcon = (ImageView)findViewById(R.id.level_cert_icon);
		professionIcon = (ImageView)findViewById(R.id.profession_cert_icon);
		
		basicInfoText = (TextView)findViewById(R.id.basic_info_text);
		identityText = (TextView)findViewById(R.id.identity_cert_text);
		academyText = (TextView)findViewById(R.id.academy_cert_text);
		professionText = (TextView)findViewById(R.id.profession_cert_text);
		
		importantInfoRow = (RelativeLayout)findViewById(R.id.important_info_layout);
		importantInfoRow.setOnClickListener(this);
		identityRow = (RelativeLayout)findViewById(R.id.identity_cert_layout);
		identityRow.setOnClickListener(this);
		academyRow = (RelativeLayout)findViewById(R.id.academy_cert_layout);
		academyRow.setOnClickListener(this);
		professionRow = (RelativeLayout)findViewById(R.id.profession_cert_layout);
		professionRow.setOnClickListener(this);
		
		// Expects a logged-in user with a non-null phone number. The number is read once, when the
		// views are built.
		String tel = UserController.getInstance().getCurrentLoginUserInfo().tel;
		
		// mask the four digits before the last four
		StringBuilder sb = new StringBuilder();
		// Masks the characters at indices length-8 through length-5. For "13812345678" (11
		// characters), indices 3 to 6 become stars, giving "138****5678". With 4 or fewer
		// characters nothing is masked, and below 8 characters the masked range starts at index 0.
		for(int i = 0;i < tel.length();i++){
			if(i >= tel.length() - 8 && i < tel.length() - 4){
				sb.append("*");
			}
			else{
				sb.append(tel.charAt(i));
			}
		}
		phoneText.setText(sb.toString());
	}
	
	/**
	 * The POST returns at once. The result reaches the screen only through the two listeners,
	 * which are given this activity.
	 */
	public void loadCertInfo(){
		API.post(
			UserCertInfo.create(true), 
			GetMyCertInfo.class, 
			new AuthSuccessListener(this),
			new AuthErrorListener(this)
		);
	}
	
	public void showCertInfo(GetMyCertInfo certInfo){
		// The cert field is a numeric string; a non-numeric value makes parseInt throw
		// NumberFormatException. The same string is stored in UserController, and
		// ActivityMeBasicInfo reads it there for its badge icons.
		int certCount = Integer.parseInt(certInfo.cert);
		UserController.getInstance().setCert(certInfo.cert);
		// Shows the first certCount children and hides the rest with GONE. With cert "2" and five
		// stars, only children 0 and 1 show. Every child must be an ImageView or the cast fails.
		for(int i = 0;i < certStarLayout.getChildCount();i++){
			ImageView star = (ImageView)certStarLayout.getChildAt(i);
			if(i < certCount)
				star.setVisibility(View.VISIBLE);
			else
				star.setVisibility(View.GONE);
		}
		
		// important infos
		if(certInfo.certs.meta.infos.city_live.equals("0") || certInfo.certs.meta.infos.education == null
				|| certInfo.certs.meta.infos.city_native.equals("0") || certInfo.certs.meta.infos.month_income == null
				|| TextUtil.isEmpty(certInfo.certs.meta.infos.disposition)){
			// Basic info counts as incomplete when either city field is "0", education or income
			// is null, or disposition is empty. The resulting flag gates the identity row in
			// onClick.
			basicInfoIcon.setVisibility(View.GONE);
			basicInfoText.setText(R.string.authenticate_unauthenticated);
			basicInfoDone = false;
		}
		else{
			basicInfoIcon.setVisibility(View.VISIBLE);
			basicInfoText.setText("");
			basicInfoDone = true;
		}
		// id card
		if(certInfo.certs.sfz.flag == 1){
			identityIcon.setVisibility(View.VISIBLE);
			identityText.setText(R.string.authenticate_authenticated);
			identityText.setTextColor(getResources().getColor(R.color.cac4c4));
		}
		else{
			identityIcon.setVisibility(View.GONE);
			if(certInfo.certs.sfz.flag == 0){
				identityText.setText(R.string.authenticate_to_authenticate);
				identityText.setTextColor(getResources().getColor(R.color.cf4554b));
			}
			else if(certInfo.certs.sfz.flag == 2){
				identityText.setText(R.string.authenticate_authenticating);
				identityText.setTextColor(getResources().getColor(R.color.cd09139));
			}
			else if(certInfo.certs.sfz.flag == -1){
				identityText.setText(R.string.authenticate_unauthenticated);
				identityText.setTextColor(getResources().getColor(R.color.cdb4701));
			}
		}
		// academy cert
		if(certInfo.certs.xl.flag == 1){
			academyIcon.setVisibility(View.VISIBLE);
			academyText.setText(R.string.authenticate_authenticated);
			academyText.setTextColor(getResources().getColor(R.color.cac4c4));
		}else{
			academyIcon.setVisibility(View.GONE);
			if(certInfo.certs.xl.flag == 0){
			    academyText.setText(R.string.authenticate_to_authenticate);
			    academyText.setTextColor(getResources().getColor(R.color.cf4554b));
			}
			else if(certInfo.certs.xl.flag == 2){
				academyText.setText(R.string.authenticate_authenticating);
				academyText.setTextColor(getResources().getColor(R.color.cd09139));
			}
			else if(certInfo.certs.xl.flag == -1){
				academyText.setText(R.string.authenticate_unauthenticated);
				academyText.setTextColor(getResources().getColor(R.color.cdb4701));
			}
		}
		// profession cert
		if(certInfo.certs.zy.flag == 1){
			professionIcon.setVisibility(View.VISIBLE);
			professionText.setText(R.string.authenticate_authenticated);
			professionText.setTextColor(getResources().getColor(R.color.cac4c4));
		}else{
			professionIcon.setVisibility(View.GONE);
			if(certInfo.certs.zy.flag == 0){
			    professionText.setText(R.string.authenticate_to_authenticate);
			    professionText.setTextColor(getResources().getColor(R.color.cf4554b));
			}
			else if(certInfo.certs.zy.flag == 2){
				professionText.setText(R.string.authenticate_authenticating);
				professionText.setTextColor(getResources().getColor(R.color.cd09139));
			}
			else if(certInfo.certs.zy.flag == -1){
				professionText.setText(R.string.authenticate_unauthenticated);
				professionText.setTextColor(getResources().getColor(R.color.cdb4701));
			}
		}
	}
	
	@Override
	public void onClick(View view){
		switch(view.getId())
		{
		// Basic info can always be opened. The other rows check a prerequisite and show a toast
		// instead of navigating when it is unmet.
		case R.id.important_info_layout:
		{
			startActivity(new Intent(this,ActivityMeImportantInfo.class));
			break;
		}
		case R.id.identity_cert_layout:
		{
			// Depends on showCertInfo having run at least once since this activity was created.
			if(!basicInfoDone){
				DialogUtil.shortToast("请先完成重要信息认证");
				break;
			}
			if(currentCertInfo.certs.sfz.flag == 1){
				DialogUtil.shortToast("您的身份证已认证");
			}
			else
				startActivity(new Intent(this,ActivityMeIdentity.class));
			break;
		}
		case R.id.academy_cert_layout:
		{
			if(currentCertInfo == null)
				break;
			// Education needs identity flag 1. Once its own flag is 1, the row only shows a toast
			// and does not reopen the form.
			if(currentCertInfo.certs.sfz.flag != 1){
				DialogUtil.shortToast("请先完成身份证认证");
				break;
			}
			
			if(currentCertInfo.certs.xl.flag != 1)
				startActivity(new Intent(this,ActivityMeAcademy.class));
			else
				DialogUtil.shortToast("您的学历已认证");
			
			break;
		}
		case R.id.profession_cert_layout:
		{
			if(currentCertInfo == null)
				break;
			// Profession needs education flag 1. Returning here has the same effect as break,
			// since nothing follows the switch.
			if(currentCertInfo.certs.xl.flag != 1){
				DialogUtil.shortToast("请先完成学历证书认证");
				return;
			}
			
			if(currentCertInfo.certs.zy.flag != 1)
				startActivity(new Intent(this,ActivityMeProfAuth.class));
			else
				DialogUtil.shortToast("您的职业已认证");
			
			break;
		}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_authenticate);
		context = this;
		FontUtil.changeFonts(getContentView());
		setTitleLeftText(getResources().getString(R.string.back));
		initViews();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Reloading on every resume refreshes the statuses after the user comes back from a
		// certification screen started in onClick.
		loadCertInfo();
	}
}
