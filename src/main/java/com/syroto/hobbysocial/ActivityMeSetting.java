/*
 * Lets the user change the password, chat notification sound and vibration, and location sharing,
 * and log out. On creation it reads the sound and vibration flags from the chat session model and
 * the location flag from ShareUtil, then draws each switch from them. Each click flips one flag
 * and its switch image and writes the new value back. Sound and vibration go to the chat options
 * and the session model; location goes to ShareUtil under "SHARELOCATION". The activity registers
 * with AppApplication under "ME_SETTING", the key the password screen's logout2 uses to close it.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.database.ChannelDao;
import com.syroto.hobbysocial.database.JpushInfoDao;
import com.syroto.hobbysocial.huanxin.ChatManagerHolder;
import com.syroto.hobbysocial.huanxin.HuanxinSettings;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.ShareUtil;

public class ActivityMeSetting extends TitleActivity implements OnClickListener {
    private RelativeLayout passwordItem;
    private ImageView noticeSoundSwitch;
    private ImageView vibrateSwitch;
    private ImageView locationSwitch;
    TextView logoutText;
    Context context;
    /**
     * These flags mirror the stored settings so a click knows which way to flip; they are set in
     * onCreate and changed only in onClick.
     */
    private boolean noticeSoundOn;
    private boolean vibrateOn;
    private boolean shareLocationOn;
    ShareUtil shareUtil = new ShareUtil();
    private JpushInfoDao messageDatabase;
    ChannelDao userDatabase;
    private EMChatOptions chatOptions;
    private HuanxinSettings huanxinSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.me_setting);
        context = ActivityMeSetting.this;
        FontUtil.changeFonts(getContentView());
        setTitleLeftText("设置");
        AppApplication.addDestoryActivity(ActivityMeSetting.this, "ME_SETTING");
        messageDatabase = new JpushInfoDao(context);
        userDatabase = new ChannelDao(context);
        passwordItem = (RelativeLayout) findViewById(R.id.password_layout);
        passwordItem.setOnClickListener(this);
        logoutText = (TextView) findViewById(R.id.logout_text);
        // Logout is handled by LogoutClickListener, not by this class's onClick.
        logoutText.setOnClickListener(new LogoutClickListener(this));

        noticeSoundSwitch = (ImageView) findViewById(R.id.notice_sound_switch);
        noticeSoundSwitch.setOnClickListener(this);
        vibrateSwitch = (ImageView) findViewById(R.id.vibrate_switch);
        vibrateSwitch.setOnClickListener(this);
        locationSwitch = (ImageView) findViewById(R.id.location_switch);
        locationSwitch.setOnClickListener(this);

        //Huanxin
        chatOptions = EMChatManager.getInstance().getChatOptions();
        huanxinSettings = ChatManagerHolder.ChatSession.getInstance().getModel();
        // An on flag is drawn with switch_toggle_off and an off flag with switch_toggle_on;
        // onClick uses the same pairing, so both places must change together if the drawables are
        // swapped.
        if (huanxinSettings.isNoticeSound()) {
            noticeSoundOn = true;
            noticeSoundSwitch.setImageResource(R.drawable.switch_toggle_off);
        } else {
            noticeSoundOn = false;
            noticeSoundSwitch.setImageResource(R.drawable.switch_toggle_on);
        }
        if (huanxinSettings.isNoticeVibrate()) {
            vibrateOn = true;
            vibrateSwitch.setImageResource(R.drawable.switch_toggle_off);
        } else {
            vibrateOn = false;
            vibrateSwitch.setImageResource(R.drawable.switch_toggle_on);
        }


        //Local
        if (shareUtil.getBooleanDefaultTrue("SHARELOCATION")) {
            shareLocationOn = true;
            shareUtil.setBoolean("SHARELOCATION", shareLocationOn);
            locationSwitch.setImageResource(R.drawable.switch_toggle_off);
        } else {
            shareLocationOn = false;
            shareUtil.setBoolean("SHARELOCATION", shareLocationOn);
            locationSwitch.setImageResource(R.drawable.switch_toggle_on);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the registration made in onCreate after the base class has been torn down.
        AppApplication.clearDestroyActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_layout:
                Intent intent = new Intent(ActivityMeSetting.this,
                        ActivityMeSettingUpdatePassword.class);
                startActivity(intent);
                break;
            case R.id.notice_sound_switch:
                if (noticeSoundOn) {
                    noticeSoundOn = false;
                    noticeSoundSwitch
                            .setImageResource(R.drawable.switch_toggle_on);
                    // Each toggle updates three things: the local flag and image, the chat options
                    // handed back to EMChatManager through setChatOptions, and the session model.
                    // onCreate reads the model next time, so skipping it would make a reopened
                    // screen show the old state.
                    chatOptions.setNoticeBySound(false);
                    EMChatManager.getInstance().setChatOptions(chatOptions);
                    ChatManagerHolder.ChatSession.getInstance().getModel().setNoticeSound(false);
                } else {
                    noticeSoundOn = true;
                    noticeSoundSwitch
                            .setImageResource(R.drawable.switch_toggle_off);
                    chatOptions.setNoticeBySound(true);
                    EMChatManager.getInstance().setChatOptions(chatOptions);
                    ChatManagerHolder.ChatSession.getInstance().getModel().setNoticeSound(true);
                }
                break;
            case R.id.vibrate_switch:
                if (vibrateOn) {
                    vibrateOn = false;
                    vibrateSwitch.setImageResource(R.drawable.switch_toggle_on);
                    chatOptions.setNoticedByVibrate(false);
                    EMChatManager.getInstance().setChatOptions(chatOptions);
                    ChatManagerHolder.ChatSession.getInstance().getModel().setNoticeVibrate(false);
                } else {
                    vibrateOn = true;
                    vibrateSwitch.setImageResource(R.drawable.switch_toggle_off);
                    chatOptions.setNoticedByVibrate(true);
                    EMChatManager.getInstance().setChatOptions(chatOptions);
                    ChatManagerHolder.ChatSession.getInstance().getModel().setNoticeVibrate(true);
                }
                break;
            case R.id.location_switch:
                // Location sharing is stored only in ShareUtil and does not touch the chat
                // options.
                if (shareLocationOn) {
                    shareLocationOn = false;
                    locationSwitch.setImageResource(R.drawable.switch_toggle_on);
                } else {
                    shareLocationOn = true;
                    locationSwitch.setImageResource(R.drawable.switch_toggle_off);
                }
                shareUtil.setBoolean("SHARELOCATION", shareLocationOn);
                break;
        }
    }
}
