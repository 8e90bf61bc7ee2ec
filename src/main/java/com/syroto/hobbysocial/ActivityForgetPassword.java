/*
 * Resets a forgotten password from a phone number, a verification code and the new password
 * entered twice. requestResetPassword puts client and location info in a "base" object and the
 * form values in a "req" object. It signs the JSON text with a double MD5 token placed in the URL
 * and queues the request on the shared HttpUtils queue. For the screen's lifetime an SmsReceiver
 * is registered for SMS broadcasts: onCreate registers it and onDestroy removes it. The send-code
 * and submit listeners, the countdown runnable and handler, and the response listeners all receive
 * this activity.
 */
package com.syroto.hobbysocial;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.HttpUtils;
import com.syroto.hobbysocial.util.ShareUtil;
import com.syroto.hobbysocial.util.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityForgetPassword extends TitleActivity {
	
	/**
	 * Starts at 60. The countdown runnable and handler are given this activity, so they can reach
	 * this field.
	 */
	int countdown = 60;
	
	EditText phoneEdit;
	EditText codeEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	Button sendCodeButton;
	Button submitButton;
	
	final Runnable countdownTask = new CountdownRunnable(this);
	
	Handler countdownHandler = new CountdownHandler(this);
	
	private SmsReceiver smsReceiver;
	
	private IntentFilter smsFilter;
	
	private void initViews() {
		
		phoneEdit = (EditText) this.findViewById(R.id.reset_phone_edit_text);
		codeEdit = (EditText) this.findViewById(R.id.reset_verification_edit_text);
		newPasswordEdit = (EditText) this.findViewById(R.id.new_password_edit_text);
		confirmPasswordEdit = (EditText) this.findViewById(R.id.confirm_password_edit_text);
		
		sendCodeButton = (Button) this.findViewById(R.id.reset_verification_button);
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		
		submitButton = (Button) this.findViewById(R.id.submit_button);
		submitButton.setOnClickListener(new ResetPasswordClickListener(this));
		
	}
	
	final void requestResetPassword(String phone, String code, String new1, String new2) {
		
		// The token query value is left empty here and is appended only after the body has been
		// signed.
		String url = Config.BASE_DEBUG_HOST + Config.REQ_FIND_PASSWORD + "?token=";
		
		JSONObject base = new JSONObject();
		JSONObject root = new JSONObject();
		JSONObject req = new JSONObject();
		
		try {
			
			base.put("sver", Config.SVER);
			base.put("cver", Config.CVER);
			base.put("did", Config.DID);
			base.put("plt", Config.PLT);
			base.put("vcd", Config.VCD);
			
			ShareUtil share = new ShareUtil();
			// The GPS values are read from ShareUtil under the keys "GPSGEO" and "GPSSTR".
			base.put("gps_geo", share.getString("GPSGEO"));
			base.put("gps_str", share.getString("GPSSTR"));
			
			req.put("tel", phone);
			req.put("vcode", code);
			req.put("new1", new1);
			req.put("new2", new2);
			
			root.put("base", base);
			root.put("req", req);
			
		} catch (JSONException e1) {
			// A JSON failure is only printed. The token and request are still built from whatever
			// was put before the failure.
			e1.printStackTrace();
		}
		
		// The first hash covers the whole JSON text. The second hash splices Config.DID in after
		// the token's first nine characters, so the token must be at least nine characters long or
		// substring throws.
		String token = TextUtil.md5(root.toString());
		String signedToken = TextUtil.md5(token.substring(0, 9) + Config.DID + token.substring(9, token.length()));
		
		url = url + signedToken;
		
		// Success and failure are reported to listeners that hold this activity.
		ResetPasswordRequest request = new ResetPasswordRequest(this,
				1, url, root,
				new ResetPasswordResponseListener(this),
				new ForgetPasswordErrorListener(this));
		
		HttpUtils.requestQueue.add(request);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forget_password);
		FontUtil.changeFonts(getContentView());
		setTitleLeftText("设置新密码");
		
		smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// A high priority places this receiver early when the broadcast is delivered in order.
		smsFilter.setPriority(1000);
		
		smsReceiver = new SmsReceiver(this);
		
		// Registration here and unregisterReceiver in onDestroy must stay paired: unregistering a
		// receiver that was never registered throws.
		registerReceiver(smsReceiver, smsFilter);
		
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		unregisterReceiver(smsReceiver);
	}
	
}
