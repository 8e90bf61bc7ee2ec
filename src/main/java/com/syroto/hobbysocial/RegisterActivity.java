/*
 * Runs the first registration step. It collects phone, nickname, password, verification code,
 * gender and a referral code, listens for incoming SMS, and pre-checks phone, nickname and code
 * with the server. Click, gender, SMS and countdown handling live in helper classes that take this
 * activity and use its package-private fields, so those fields are their shared state. Leaving
 * through back or the title's left button asks for confirmation whenever any input is filled or a
 * gender is checked.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.database.ChannelDao;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.HttpUtils;
import com.syroto.hobbysocial.util.ShareUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.syroto.hobbysocial.view.ConfirmDialog;
import com.syroto.hobbysocial.view.DialogClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends TitleActivity implements DialogClickListener {

    EditText phoneInput;
    EditText nicknameInput;
    Button nextButton;
    EditText passwordInput;
    EditText codeInput;
    FrameLayout frameContainer;
    RadioGroup genderGroup;
    EditText referralInput;
    private TextView agreementLink;
    Button skipButton;

    private IntentFilter filter;
    private ChannelDao smsCodeHelper;
    private SmsCodeReceiver smsReceiver;

    private ConfirmDialog confirmDialog;

    private DialogUtil dialogUtil = new DialogUtil();
    String telNumber;
    String nickname;
    String password;
    String verifyCode;
    String recommendCode;

    /**
     * Seconds for the resend countdown, starting at 60. The countdown task and handler below
     * receive this activity and so can reach it.
     */
    int countdown = 60;
    int gender = -1;
    int genderChecked = -1;
    Context context;

    /**
     * Both countdown objects hold this activity so they can update its fields and views.
     */
    final Runnable countdownRunnable = new RegisterCountdownTask(this);
    Handler handler = new RegisterCountdownHandler(this);
    InputMethodManager inputMethodManager;

    private void initViews() {
        this.frameContainer = (FrameLayout) findViewById(R.id.register_frame);
        this.phoneInput = (EditText) findViewById(R.id.register_phone);
        this.nicknameInput = (EditText) findViewById(R.id.register_nickname);
        this.passwordInput = (EditText) findViewById(R.id.register_password);
        this.codeInput = (EditText) findViewById(R.id.register_verify);
        this.nextButton = (Button) findViewById(R.id.register_next);
        this.genderGroup = (RadioGroup) findViewById(R.id.register_gender);
        this.referralInput = (EditText) findViewById(R.id.register_receiptno);
        this.agreementLink = (TextView) findViewById(R.id.register_protocol);
        // The agreement text is built as HTML so the portal name and agreement words appear
        // underlined inside the brackets.
        this.agreementLink.setText(Html.fromHtml("《<u>" + getResources().getString(R.string.portal) + "注册协议</u>》"));
        this.agreementLink.setOnClickListener(new RegisterProtocolClickListener(this));
        this.skipButton = (Button) findViewById(R.id.register_skip);
        this.skipButton.setOnClickListener(new RegisterSubmitClickListener(this));
        this.nextButton.setOnClickListener(new RegisterGetCodeClickListener(this));
        // clearCheck runs before the listener is attached, so it leaves no gender checked without
        // firing the listener; the exit checks rely on that -1 state.
        this.genderGroup.clearCheck();
        this.genderGroup.setOnCheckedChangeListener(new RegisterGenderCheckListener(this));
        // Nickname input passes through the name filter and is capped at 12 characters.
        this.nicknameInput.setFilters(new InputFilter[]{new RegisterNameInputFilter(this),
                new InputFilter.LengthFilter(12)});
    }

    // pre-check the registration data on the server
    final void submitRegisterPreCheck(final String _sTel, final String _sUserName, final String _sVcode) {

        // The token parameter is left empty here; the request below appends the computed token
        // directly after it.
        final String url = Config.BASE_DEBUG_HOST + Config.REQ_REGISTER_PRE_CHECK + "?token=";
        final JSONObject jsonRoot = new JSONObject();
        // base object
        final JSONObject jsonBase = new JSONObject();
        // request object
        final JSONObject jsonReq = new JSONObject();

        // The body has the shape {base: {sver, cver, did, plt, vcd, gps_geo, gps_str}, req: {tel,
        // nickname, vcode}}. base carries client and location fields, and req carries the values
        // being checked.
        try {
            jsonBase.put("sver", Config.SVER);
            jsonBase.put("cver", Config.CVER);
            jsonBase.put("did", Config.DID);
            jsonBase.put("plt", Config.PLT);
            jsonBase.put("vcd", Config.VCD);

            final ShareUtil _sharUtil = new ShareUtil();
            jsonBase.put("gps_geo", _sharUtil.getString("GPSGEO"));
            jsonBase.put("gps_str", _sharUtil.getString("GPSSTR"));

            jsonReq.put("tel", _sTel);
            jsonReq.put("nickname", _sUserName);
            jsonReq.put("vcode", _sVcode);
            jsonRoot.put("base", jsonBase);
            jsonRoot.put("req", jsonReq);
        } catch (final JSONException e) {
            // A JSON error is only logged; the request is still sent with whatever fields were
            // added before it.
            e.printStackTrace();
        }

        // token: md5 of the payload hash with the device id inserted after its 9th character
        final String sTokenHash = TextUtil.md5(jsonRoot.toString());
        // The token is derived from jsonRoot.toString(), so the body must not change before it is
        // sent. For a 32-character hex digest, substring(9, length) keeps characters 9 through 31.
        final String md5_4_token = TextUtil.md5(sTokenHash.substring(0, 9) + Config.DID
                + sTokenHash.substring(9, sTokenHash.length()));

        final PreCheckRequest saveUserInfoRequest = new PreCheckRequest(this, Method.POST, url
                + md5_4_token, jsonRoot, new RegisterResponseListener(this),
                new RegisterErrorListener(this));
        HttpUtils.requestQueue.add(saveUserInfoRequest);
    }

    final void cancelSmsCheck() {
        smsCodeHelper.clearSelection();
    }

    @Override
    public void onBackPressed() {
        String sPhone = phoneInput.getText().toString();
        String sNickName = nicknameInput.getText().toString();
        String sPwd = passwordInput.getText().toString();
        String sCode = codeInput.getText().toString();

        // The screen is left directly only when every text field is empty and no gender radio is
        // checked; any entered data shows a confirmation dialog instead.
        if (TextUtils.isEmpty(sPhone) && TextUtils.isEmpty(sNickName) && TextUtils.isEmpty(sPwd)
                && TextUtils.isEmpty(sCode) && genderGroup.getCheckedRadioButtonId() == -1) {
            super.onBackPressed();
        } else {
            // This activity is the dialog's click listener: the negative button only dismisses the
            // dialog, and the positive button dismisses it and finishes.
            confirmDialog = ConfirmDialog.create(context,
                    this.getResources().getString(R.string.allert_messgae),
                    "",
                    getResources().getString(R.string.dialog_reject),
                    this.getResources().getString(R.string.dialog_confirm), -1, this);
            confirmDialog.show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
        context = this;
        AppApplication.getApp().addActivity(this);
        FontUtil.changeFonts(getContentView());
        setTitleLeftText("注册 1/2");

        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        smsCodeHelper = new ChannelDao(this);
        filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // A high priority asks to receive the ordered SMS_RECEIVED broadcast ahead of
        // lower-priority receivers.
        filter.setPriority(1000);
        smsReceiver = new SmsCodeReceiver(this);
        // Registered here and unregistered in onDestroy; unregistering a receiver that is not
        // registered throws, so the pair must stay balanced.
        registerReceiver(smsReceiver, filter);

        new Thread(new RegisterCountdownStarter(this));
        // initViews must follow setContentView because it looks up views in the inflated layout.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added to the application's activity list in onCreate.
        AppApplication.getApp().removeActivity(this);
        this.unregisterReceiver(smsReceiver);
        API.cancelAll();
    }

    @Override
    public void onLeftButtonClicked(View view) {
        String sPhone = phoneInput.getText().toString();
        String sNickName = nicknameInput.getText().toString();
        String sPwd = passwordInput.getText().toString();
        String sCode = codeInput.getText().toString();
        // This is the same emptiness check as onBackPressed, so both exits behave alike.
        if (TextUtils.isEmpty(sPhone) && TextUtils.isEmpty(sNickName) && TextUtils.isEmpty(sPwd)
                && TextUtils.isEmpty(sCode) && genderGroup.getCheckedRadioButtonId() == -1) {
            super.onLeftButtonClicked(view);
        } else {
            confirmDialog = ConfirmDialog.create(context,
                    this.getResources().getString(R.string.allert_messgae),
                    "",
                    getResources().getString(R.string.dialog_reject),
                    this.getResources().getString(R.string.dialog_confirm), -1, this);
            confirmDialog.show();

        }

    }

    @Override
    public void onNegativeClick() {
        confirmDialog.dismiss();

    }

    @Override
    public void onPositiveClick() {
        confirmDialog.dismiss();
        // Finishing here discards the entered registration data.
        finish();

    }

}
