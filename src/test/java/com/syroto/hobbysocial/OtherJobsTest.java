/*
 * Drives the Me tab's side screens and the app's background parts under Robolectric. Shared
 * helpers log in the registered account and open the Me tab (me), click a view and return the
 * screen that click started (open), reach the other-settings screen (other), and read a toast
 * after a short looper run. Tests check toasts, stored preferences, chat options, WebView URLs,
 * back-end records read through test endpoints, exported and reinstalled database files, alarms,
 * broadcasts and the WeChat entry screen. Two accounts are registered once before all tests; only
 * the location test uses the second.
 */
package com.syroto.hobbysocial;

import static com.syroto.hobbysocial.AppRunner.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.huanxin.ChatManagerHolder.ChatSession;
import com.syroto.hobbysocial.service.HsService;
import com.syroto.hobbysocial.share.wxapi.WXEntryActivity;
import com.syroto.hobbysocial.util.ShareUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

/** Share, settings, feedback, help, about, update, database, background parts. */
@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest {

    /**
     * This account is registered in accounts() and used by me(), the feedback lookup and the
     * call-receiver test.
     */
    static final String TEL = "13700000001";
    static final String PW = "pw0001";

    @BeforeClass
    public static void accounts() throws Exception {
        AppRunner.backend();
        AppRunner.register(TEL, "设置达人", PW);
        // The account the location test logs in with.
        AppRunner.register("13700000064", "定位达人", "pw0064");
    }

    /** Logs in and opens the Me tab. */
    static MainActivity me() throws Exception {
        // Each call launches the app again and logs in through its screens, so each test gets a
        // fresh main screen.
        return AppRunner.meTab(TEL, PW);
    }

    /** Clicks the view of the screen and returns the screen that click starts. */
    static <T extends Activity> T open(Activity from, int view, Class<T> expected) {
        // AppRunner.next asserts that the click started exactly the expected class, and returns
        // that screen created and resumed.
        from.findViewById(view).performClick();
        return AppRunner.next(from, expected);
    }

    static ActivityMeOther other() throws Exception {
        return open(me(), R.id.ll_my_other, ActivityMeOther.class);
    }

    static String toastAfterIdle() {
        // 100 ms of looper time lets a toast posted with a delay appear before it is read.
        AppRunner.idle(100);
        return toast();
    }

    @Test
    public void shareSheetReportsEachPlatformAndCloses() throws Exception {
        // the stand-in completes each share; the result toast names the platform of the button.
        ActivityMeShare share = open(me(), R.id.ll_my_share, ActivityMeShare.class);
        share.findViewById(R.id.share_wechat_btn).performClick();
        assertEquals("微信好友分享成功", toastAfterIdle());
        share.findViewById(R.id.share_wechatmmt_btn).performClick();
        assertEquals("微信朋友圈分享成功", toastAfterIdle());
        TextView qq = (TextView) share.findViewById(R.id.share_sina_btn);
        qq.performClick();
        // The expected text is built from the button's own label plus the success suffix.
        assertEquals(qq.getText() + "分享成功", toastAfterIdle());
        share.findViewById(R.id.share_qq_btn).performClick();
        assertEquals("新浪微博分享成功", toastAfterIdle());
        // Cancel finishes the share screen.
        share.findViewById(R.id.share_cancel_tv).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void settingsSwitchChatNoticesAndLocationSharing() throws Exception {
        MainActivity main = me();
        ActivityMeSetting setting = open(main, R.id.ll_my_setting, ActivityMeSetting.class);
        // One tap on each switch turns sound and vibration off. Both the chat SDK's options and
        // the session model must follow.
        setting.findViewById(R.id.notice_sound_switch).performClick();
        setting.findViewById(R.id.vibrate_switch).performClick();
        assertFalse(EMChatManager.getInstance().getChatOptions().getNoticedBySound());
        assertFalse(EMChatManager.getInstance().getChatOptions().getNoticedByVibrate());
        assertFalse(ChatSession.getInstance().getModel().isNoticeSound());
        assertFalse(ChatSession.getInstance().getModel().isNoticeVibrate());
        setting.findViewById(R.id.location_switch).performClick();
        // The location switch stores false under SHARELOCATION, after which the location params
        // give an empty gps_str.
        assertFalse(new ShareUtil().getBooleanDefaultTrue("SHARELOCATION"));
        assertEquals("", MainActivity.getLocationParams().get("gps_str"));
        // Opened again, the screen starts from the stored choices: one more tap turns each back on.
        ActivityMeSetting again = open(main, R.id.ll_my_setting, ActivityMeSetting.class);
        again.findViewById(R.id.notice_sound_switch).performClick();
        again.findViewById(R.id.location_switch).performClick();
        assertTrue(EMChatManager.getInstance().getChatOptions().getNoticedBySound());
        assertTrue(ChatSession.getInstance().getModel().isNoticeSound());
        assertTrue(new ShareUtil().getBooleanDefaultTrue("SHARELOCATION"));
        // The password row opens the change-password screen.
        again.findViewById(R.id.password_layout).performClick();
        AppRunner.next(again, ActivityMeSettingUpdatePassword.class);
    }

    @Test
    public void feedbackIsCheckedCountedAndSent() throws Exception {
        ActivityMeOther other = other();
        // Two rounds, each from a fresh screen. Submitting empty text must toast the prompt. After
        // typing, the counter shows the length over 500, so 8 characters read 8/500.
        for (String advice : new String[] {"希望增加摄影分类", "聊天页面能发图片就好了"}) {
            final ActivityMeOtherAdvice screen = open(other, R.id.me_other_rl1, ActivityMeOtherAdvice.class);
            screen.findViewById(R.id.btn_right).performClick();
            assertEquals("请输入您宝贵的意见建议", toast());
            ((EditText) screen.findViewById(R.id.me_other_advice_et1)).setText(advice);
            assertEquals(advice.length() + "/500",
                    ((TextView) screen.findViewById(R.id.me_other_advice_tv2)).getText().toString());
            screen.findViewById(R.id.btn_right).performClick();
            // Sending is asynchronous, and the screen finishes once it succeeds.
            AppRunner.waitUntil(screen::isFinishing);
            assertEquals("提交成功", toast());
        }
        // The regex takes the first JSON array after "result": in the test endpoint's answer. Both
        // pieces of advice must be stored, in the order sent.
        assertEquals("[\"希望增加摄影分类\",\"聊天页面能发图片就好了\"]",
                AppRunner.call("/test/advice/" + TEL, "{}").replaceAll("(?s).*\"result\":(\\[.*?\\]).*", "$1"));
    }

    @Test
    public void feedbackIsCutAtFiveHundredCharacters() throws Exception {
        // the length filter
        ActivityMeOtherAdvice screen = open(other(), R.id.me_other_rl1, ActivityMeOtherAdvice.class);
        EditText input = (EditText) screen.findViewById(R.id.me_other_advice_et1);
        // 60 copies of a 10-character string make 600 characters. The length filter keeps 500, and
        // the counter reads 500/500.
        input.setText(String.join("", Collections.nCopies(60, "意见建议意见建议意见")));
        assertEquals(500, input.length());
        assertEquals("500/500", ((TextView) screen.findViewById(R.id.me_other_advice_tv2)).getText().toString());
    }

    @Test
    public void helpIndexOpensTheBundledPages() throws Exception {
        ActivityMeOtherHelpIndex index = open(other(), R.id.me_other_rl2, ActivityMeOtherHelpIndex.class);
        // rows and pages are parallel: row i must load helps/pages[i] from the assets.
        int[] rows = {R.id.lyt_help_show_life, R.id.lyt_help_get_integral, R.id.lyt_help_message_center};
        String[] pages = {"drip-life.html", "integral.html", "the-news.html"};
        for (int i = 0; i < rows.length; i++) {
            ActivityMeOtherHelp help = open(index, rows[i], ActivityMeOtherHelp.class);
            WebView web = (WebView) help.findViewById(R.id.me_other_help_wv1);
            assertEquals("file:///android_asset/helps/" + pages[i], shadowOf(web).getLastLoadedUrl());
            try (InputStream page = help.getAssets().open("helps/" + pages[i])) {
                // Reading the asset shows each page is bundled and holds HTML paragraphs.
                assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<p>"));
            }
        }
    }

    @Test
    public void registerAgreementOpensAsHelpPageWithItsTitle() throws Exception {
        // the protocol type, from the register screen
        MainActivity main = AppRunner.guest();
        // As a guest, the Me tab opens login, and login's right button opens registration.
        LoginActivity login = open(main, R.id.main_tab_me, LoginActivity.class);
        RegisterActivity register = open(login, R.id.btn_right, RegisterActivity.class);
        ActivityMeOtherHelp help = open(register, R.id.register_protocol, ActivityMeOtherHelp.class);
        assertEquals("file:///android_asset/helps/help.html",
                shadowOf((WebView) help.findViewById(R.id.me_other_help_wv1)).getLastLoadedUrl());
        assertEquals("注册协议", ((TextView) help.findViewById(R.id.tv_left)).getText().toString());
    }

    @Test
    public void otherShowsTheVersionAndOpensAbout() throws Exception {
        ActivityMeOther other = other();
        // The version line shows 1.0.
        assertEquals("当前版本：1.0", ((TextView) other.findViewById(R.id.me_other_tv2)).getText().toString());
        ActivityMeOtherAbout about = open(other, R.id.me_other_rl3, ActivityMeOtherAbout.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_left)).getText().toString());
    }

    @Test
    public void updateCheckWaitsThenSaysTheAppIsCurrent() throws Exception {
        // the stand-in knows no newer version
        ActivityMeOther other = other();
        other.findViewById(R.id.me_other_rl4).performClick();
        // The waiting dialog shows right after the click. After idling, the up-to-date toast
        // appears and the dialog is gone.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        assertEquals("已是最新版本", toastAfterIdle());
        assertFalse(waiting.isShowing());
    }

    @Test
    public void databasePageExportsAndReinstalls() throws Exception {
        ActivityMeOtherDatabase page = open(other(), R.id.me_other_rl5, ActivityMeOtherDatabase.class);
        // Export writes one file to QuuYoo/tmp on external storage, named quyou_ plus 12 digits
        // plus .db, the same size as the live database.
        page.findViewById(R.id.me_other_rl7).performClick();
        assertEquals("数据库文件导出成功", toast());
        File[] exported = new File(Environment.getExternalStorageDirectory(), "QuuYoo/tmp").listFiles();
        assertEquals(1, exported.length);
        assertTrue(exported[0].getName().matches("quyou_\\d{12}\\.db"));
        File live = page.getDatabasePath("quyou.db");
        assertEquals(live.length(), exported[0].length());

        // Clearing the flag and overwriting the live file with three bytes makes the reinstall
        // visible: afterwards the flag is set and the live file equals the bundled copy byte for
        // byte.
        new ShareUtil().setBoolean("DATABASE_INSTALLED", false);
        Files.write(live.toPath(), new byte[] {1, 2, 3});
        page.findViewById(R.id.me_other_rl8).performClick();
        assertTrue(new ShareUtil().getBooleanDefaultFalse("DATABASE_INSTALLED"));
        try (InputStream bundled = page.getAssets().open("databases/quyou_copy.db")) {
            assertArrayEquals(bundled.readAllBytes(), Files.readAllBytes(live.toPath()));
        }
    }

    @Test
    public void locationServiceFeedsThePositionIntoRequests() throws Exception {
        // the system runs the service that the main screen starts and binds.
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, HsService.class);
        // Creates and starts the service with flags 0 and startId 1. The short idle lets its
        // posted work run.
        HsService service = Robolectric.buildService(HsService.class).create().startCommand(0, 1).get();
        AppRunner.idle(10);
        // Any bind to this component name is answered with this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(null));
        // Registering the service as running makes the ActivityManager shadow report it in its
        // list of services.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = name;
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));

        MainActivity main = AppRunner.logIn("13700000064", "pw0064");
        // Logging in makes the main screen start the service by its component name.
        assertEquals(name, shadowOf(main).getNextStartedService().getComponent());
        assertEquals("北京市.东城区", MainActivity.getLocationParams().get("gps_str"));
        assertTrue(MainActivity.getLocationParams().get("gps_geo").startsWith("wx4g"));
        // The login request carried the position that the guest screens' requests stored.
        String info = AppRunner.call("/user/login", "{\"req\":{\"tel\":\"13700000064\",\"password\":\"pw0064\"}}");
        assertTrue(info, info.contains("\"gps_str\":\"北京市.东城区\""));
        // Not shared: empty, and the stored position is wiped.
        new ShareUtil().setBoolean("SHARELOCATION", false);
        assertEquals("", MainActivity.getLocationParams().get("gps_str"));
        assertEquals("", new ShareUtil().getString("GPSSTR"));
    }

    @Test
    public void keepAliveAlarmReachesTheReceiverAndIsSetAgain() throws Exception {
        // Launching the app schedules the keep-alive alarm whose action is checked below.
        AppRunner.start();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) AppApplication.getApp()
                .getSystemService(Application.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        assertEquals("com.syroto.hobbysocial.action.CHECK_SERVICE",
                shadowOf(first.operation).getSavedIntent().getAction());
        // After the alarm fires, exactly one alarm is scheduled again, no earlier than the first.
        alarms.fireAlarm(first);
        AppRunner.idle(100);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime >= first.triggerAtTime);
    }

    @Test
    public void callReceiverHearsIncomingCallsOnlyWhenChatIsLoggedIn() throws Exception {
        // Uses the SDK's incoming-call action and is limited to the app's package, so only the
        // app's receiver gets it.
        Intent call = new Intent(EMChatManager.getInstance().getIncomingCallBroadcastAction())
                .setPackage("com.syroto.hobbysocial").putExtra("from", "hs1").putExtra("type", "voice");
        AppRunner.guest();
        AppApplication.getApp().sendBroadcast(call);
        AppRunner.idle(100);
        // As a guest, the receiver logs nothing.
        assertTrue(ShadowLog.getLogsForTag("CallReceiver").isEmpty());
        AppRunner.logIn(TEL, PW);
        AppApplication.getApp().sendBroadcast(call);
        AppRunner.idle(100);
        // After login, the receiver's first log entry is the incoming-call message.
        assertEquals("app received a incoming call", ShadowLog.getLogsForTag("CallReceiver").get(0).msg);
    }

    @Test
    public void weChatRequestsOpenTheAppOrShowTheirMessage() {
        // The get command launches SplashActivity and finishes the entry screen.
        WXEntryActivity get = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("wx_command", "get")).setup().get();
        Intent launch = shadowOf(get).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(get.isFinishing());
        // The show command toasts the text passed in wx_ext_info.
        Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("wx_command", "show").putExtra("wx_ext_info", "来自微信的邀请")).setup();
        assertEquals("来自微信的邀请", toast());
    }
}
