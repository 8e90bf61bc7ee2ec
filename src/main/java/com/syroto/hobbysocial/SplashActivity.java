/*
 * Shows the splash at app start, configures StatService, installs the bundled database when a flag
 * says it is not installed, and then posts a delayed runnable. Stored cookie, phone and password
 * decide the login state. Without all three, they are cleared and a timeout runnable runs after 2
 * seconds; otherwise a login runnable runs after 300 ms. launchNextScreen opens the advertisement
 * screen after a version upgrade and the main screen otherwise, then finishes the splash.
 */
package com.syroto.hobbysocial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.ShareUtil;
import com.syroto.hobbysocial.util.TextUtil;

public class SplashActivity extends Activity {

    private Context context;

    private ShareUtil shareUtil = new ShareUtil();
    private DialogUtil dialogUtil = new DialogUtil();
    boolean started;

    final void launchNextScreen(final boolean _bHasLogin, final boolean _bHasFriends) {
        final int iVersionCode = Config.getVersionCode();
        // The new version code is saved before the advertisement opens, so it shows once per
        // upgrade. For example, stored 5 and current 6 shows the advertisement and saves 6; on the
        // next launch 6 > 6 is false, so the main screen opens.
        if (iVersionCode > shareUtil.getInt("SHARE_VERSION_CODE")) {
            shareUtil.setInt("SHARE_VERSION_CODE", iVersionCode);
            final Intent intent = new Intent(context, AdvertisementActivity.class);
            intent.putExtra(AdvertisementActivity.extraHasCookie, _bHasLogin);
            startActivity(intent);
            finish();
        } else {
            final Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            final String userLoginExtra = MainActivity.hasCookieExtra;
            intent.putExtra(userLoginExtra, _bHasLogin);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            // Activity was brought to front and not created,
            // Thus finishing this will get us to the last viewed activity
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        setContentView(R.layout.activity_splash);
        context = this;
        started = false;

        // StatService uses a 30-second session timeout, sends logs with no delay on a
        // time-interval strategy with value 2, and keeps debug output off.
        StatService.setSessionTimeOut(30);
        StatService.setOn(this, 1);
        StatService.setLogSenderDelayed(0);
        StatService.setSendLogStrategy(
                this,
                SendStrategyEnum.SET_TIME_INTERVAL, 2, false);
        StatService.setDebugOn(false);

        // A missing DATABASE_INSTALLED flag reads as false, which triggers the bundled database
        // install.
        if (!shareUtil.getBooleanDefaultFalse("DATABASE_INSTALLED")) {
            ActivityMeOtherDatabase.installBundledDatabase();
        }

        // Login needs all three values non-empty; for example, a saved cookie and phone with an
        // empty password counts as logged out.
        final boolean bLogin = !TextUtil.isEmpty(shareUtil
                .getString("COOKIE"))
                && !TextUtils.isEmpty(shareUtil
                        .getString("REGPHONE"))
                && !TextUtils.isEmpty(shareUtil.getString("PASSWORD"));

        if (!bLogin) {
            // Partial credentials are cleared here so no half-stored login is left behind.
            shareUtil.setString("COOKIE", "");
            shareUtil.setString("REGPHONE", "");
            shareUtil.setString("PASSWORD", "");
            // show the splash before enter the new screen
            new Handler().postDelayed(new SplashTimeoutRunnable(this), 2000);
        } else {
            new Handler().postDelayed(new SplashLoginRunnable(this), 300);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause is forwarded to both the push SDK and StatService, matching the calls in
        // onResume.
        JPushInterface.onPause(this);
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        StatService.onResume(this);
    }
}
