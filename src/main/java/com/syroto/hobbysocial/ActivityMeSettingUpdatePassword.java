/*
 * Changes the account password. The form takes the old password, an SMS verification code and the
 * new password twice, and updatePassword posts them in a signed JSON request. While the activity
 * lives it listens for incoming SMS through SmsReceiver2. A countdown runnable and handler both
 * hold this activity and share the countdown field, which starts at 60. logout2 ends the session:
 * it closes the settings screen, clears stored credentials and returns to the login screen.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.database.ChannelDao;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.HttpUtils;
import com.syroto.hobbysocial.util.ShareUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.syroto.hobbysocial.util.UserUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMeSettingUpdatePassword extends TitleActivity {
    EditText oldPasswordInput;
    EditText verifyCodeInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    Button sendCodeButton;
    Button submitButton;
    private ChannelDao userDatabase;
    private IntentFilter smsFilter;
    private SmsReceiver2 smsReceiver;
    private Context context;
    int countdown = 60;
    private ShareUtil shareUtil = new ShareUtil();
    final Runnable countdownRunnable = new CountdownRunnable2(this);
    Handler handler = new CountdownHandler2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.me_setting_update_password);
        context = ActivityMeSettingUpdatePassword.this;
        FontUtil.changeFonts(getContentView());
        setTitleLeftText("修改密码");
        userDatabase = new ChannelDao(this);
        smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        smsFilter.setPriority(1000);
        smsReceiver = new SmsReceiver2(ActivityMeSettingUpdatePassword.this);
        // This registration pairs with unregisterReceiver in onDestroy; unregistering a receiver
        // that was never registered throws IllegalArgumentException, and a registration without
        // the matching unregister leaks the receiver.
        registerReceiver(smsReceiver, smsFilter);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(smsReceiver);
    }

    private void initViews() {
        oldPasswordInput = (EditText) findViewById(R.id.old_password_input);
        verifyCodeInput = (EditText) findViewById(R.id.verify_code_input);
        newPasswordInput = (EditText) findViewById(R.id.new_password_input);
        confirmPasswordInput = (EditText) findViewById(R.id.confirm_password_input);
        sendCodeButton = (Button) findViewById(R.id.send_code_button);
        sendCodeButton.setOnClickListener(new SendCodeClickListener2(this));
        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new UpdatePasswordClickListener(this));
    }

    /**
     * Sends the old password, the code and both new passwords as given, without comparing the new
     * ones here, under the keys old, vcode, new1 and new2. The URL is the update path plus
     * "?token=" and the body-derived signature.
     */
    final void updatePassword(String old, String code, String new1, String new2) {
        String head = Config.BASE_DEBUG_HOST + Config.REQ_UPDATE_PASSWORD
                + "?token=";
        JSONObject body = new JSONObject();
        JSONObject base = new JSONObject();
        JSONObject req = new JSONObject();
        try {
            base.put("sver", Config.SVER);
            base.put("cver", Config.CVER);
            base.put("did", Config.DID);
            base.put("plt", Config.PLT);
            base.put("vcd", Config.VCD);
            Map<String, String> gps = MainActivity.getLocationParams();
            base.put("gps_geo", gps.get("gps_geo"));
            base.put("gps_str", gps.get("gps_str"));
            req.put("old", old);
            req.put("vcode", code);
            req.put("new1", new1);
            req.put("new2", new2);
            body.put("base", base);
            body.put("req", req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // token: md5 of the body hash with the device id inserted after its 9th character
        String sign1 = TextUtil.md5(body.toString());
        String sign2 = TextUtil.md5(sign1.substring(0, 9) + Config.DID
                + sign1.substring(9, sign1.length()));
        String url = head + sign2;
        UpdatePasswordRequest registerRequest = new UpdatePasswordRequest(
                this, 1, url, body,
                new UpdatePasswordResponseListener(this),
                new UpdatePasswordErrorListener(this));
        HttpUtils.requestQueue.add(registerRequest);
    }

    final void logout2() {
        Vibrator vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern {0, 10} means no delay, then a 10 ms vibration; -1 plays it once without
        // repeating.
        vibrator.vibrate(new long[]{0, 10}, -1);
        // Closes the settings activity that registered itself under "ME_SETTING" in
        // ActivityMeSetting, then clears earlier activities through the app object.
        AppApplication.destoryActivity("ME_SETTING");
        AppApplication.getApp().clearBeforeActivity();
        // Session state is cleared before LoginActivity starts: the user id is set to 0, the
        // controller logs out, the database selection is cleared, and the stored cookie, phone and
        // password are set to empty strings.
        UserUtil.setCurrentUserId(0L);
        UserController.getInstance().logout();
        userDatabase.clearSelection();
        shareUtil.setString("COOKIE", "");
        shareUtil.setString("REGPHONE", "");
        shareUtil.setString("PASSWORD", "");
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing LoginActivity in the
        // task, and finish() closes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
