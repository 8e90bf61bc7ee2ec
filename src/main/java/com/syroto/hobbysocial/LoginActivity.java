/*
 * Signs the user in to the app server and then to the chat service. onCreate clears the stored
 * cookie, phone and password, installs the bundled database if it is not yet marked installed, and
 * shows the form. loginRemote disables the button, shows a loading dialog and posts the login
 * request to LoginSuccessListener or LoginErrorListener. loginChat logs in to EMChatManager with a
 * password derived from the numeric user id. onLoginSuccess clears earlier activities, resets the
 * channel selection to the user's interests and finishes on the UI thread.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.database.ChannelDao;
import com.syroto.hobbysocial.model.v4.Login;
import com.syroto.hobbysocial.model.v4.LoginRequest;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.ShareUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.syroto.hobbysocial.view.LoadingDialog;

public class LoginActivity extends TitleActivity {
    public static String modeExtraKey = "EXTRA_MODE";
    /**
     * A launch with EXTRA_MODE equal to this hides the title's left button, so the user cannot
     * step back without logging in.
     */
    public static int MODE_FORCED = 1;
    public static int MODE_NONE = -1;
	private LinearLayout formLayout;
	EditText phoneEdit;
	EditText passwordEdit;
	Button loginButton;
	private TextView hintText;
	private TextView forgotPasswordLink;
	LoadingDialog loadingDialog;
	private ChannelDao channelDb;
	/**
	 * Server login answer; onLoginSuccess reads user_int from it, so it must be set first.
	 */
	Login loginResult;

	Context context;

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(new LoginClickListener(this));
		forgotPasswordLink = (TextView) findViewById(R.id.forgot_password_link);
		forgotPasswordLink.setOnClickListener(new ForgetPasswordClickListener(this));
		formLayout = (LinearLayout) findViewById(R.id.login_layout);
		hintText = (TextView) findViewById(R.id.login_hint);
	}

	ShareUtil shareUtil = new ShareUtil();

	void loginChat(String userName, final int id) {
		// chat password is derived from the user id, as at registration (HobbyCategoryFragment)
		String passwordString = TextUtil.md5("qy-" + id);
		// An empty chat user name stops here; the dialog is dismissed and the button re-enabled,
		// since loginRemote left it disabled.
		if(TextUtils.isEmpty(userName)) {
			loadingDialog.dismiss();
			DialogUtil.shortToast("用户名不存在");
			loginButton.setEnabled(true);
			return;
		} 
		EMChatManager.getInstance().login(userName, passwordString, new HuanXinLoginCallback(this, userName, passwordString));
	}

	void loginRemote(String phone, String password) {
		// Disabled until the request ends, so a second tap cannot send a second login.
		loginButton.setEnabled(false);
		loadingDialog = LoadingDialog.create(context, "登录中，请稍候…");
		loadingDialog.show();
		API.post(LoginRequest.create(phone, password, false), Login.class, new LoginSuccessListener(this, phone, password), new LoginErrorListener(this));
	}
	
	private void showLoginForm() {
		formLayout.setVisibility(View.VISIBLE);
		loginButton.setVisibility(View.VISIBLE);
		forgotPasswordLink.setVisibility(View.VISIBLE);
		hintText.setVisibility(View.GONE);
		setRightButtonText(R.string.register);
	}

	final void onLoginSuccess() {
    	// Finishes the activities the app kept before login.
    	AppApplication.getApp().clearBeforeActivity();
		channelDb = new ChannelDao(this);
		// Selection is cleared before re-applying it, so channels from an earlier user do not stay
		// selected.
		channelDb.clearSelection();
		channelDb.selectByUserInts(loginResult.user_int);
		// The UI part is posted to the main thread, whichever thread calls this method.
		runOnUiThread(new LoginSuccessRunnable(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		context = this;
		

    	FontUtil.changeFonts(getContentView());
    	// Emptying these stored values logs out any earlier session as soon as the screen opens.
    	shareUtil.setString("COOKIE", "");
    	shareUtil.setString("REGPHONE", "");
    	shareUtil.setString("PASSWORD", "");
		
		// The flag defaults to false, so the bundled database is installed on first run or
		// whenever the flag is missing.
		if(!shareUtil.getBooleanDefaultFalse("DATABASE_INSTALLED")) {
			ActivityMeOtherDatabase.installBundledDatabase();
		}
		
		initViews();
		showLoginForm();
		setTitleText(R.string.title_activity_login);
		slideDisable(true);
		
		if(getIntent().getIntExtra(modeExtraKey, MODE_NONE) == MODE_FORCED) {
	        setTitleLeftButtonVisiable(false);
	    }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Taken out of the app's activity list while visible; onRightButtonClicked puts it back
		// before opening registration.
		AppApplication.getApp().removeActivity(this);
	}

	@Override
	public void onRightButtonClicked(View button) {
		super.onRightButtonClicked(button);
    	AppApplication.getApp().addActivity(this);
		startActivity(new Intent(context, RegisterActivity.class));
	}
}
