/*
 * Drives the account screens under Robolectric by clicking real views, typing into fields and
 * waiting for toasts or started activities. It then checks the intents, stored preferences and the
 * answers from direct AppRunner.call requests. Helpers build the screen chain from a guest launch
 * to login and register, inject SMS broadcasts that carry a code, and fill and submit forms. Each
 * test uses its own phone number, so accounts made by one test never meet another's in the shared
 * back end.
 */
package com.syroto.hobbysocial;

import static com.syroto.hobbysocial.AppRunner.code;
import static com.syroto.hobbysocial.AppRunner.text;
import static com.syroto.hobbysocial.AppRunner.toast;
import static com.syroto.hobbysocial.AppRunner.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.easemob.chat.EMChatManager;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.database.JpushInfoDao;
import com.syroto.hobbysocial.util.ShareUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Registering, the SMS code, logging in and out, and the passwords. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs once for the whole class, before any test opens its first screen.
     */
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    // ------------------------------------------------------------------ helpers

    /** A minimal GSM SMS-DELIVER PDU (no SMSC, UCS-2 body) as a phone receives it. */
    private static byte[] pdu(String text) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        String from = "10690001";
        o.write(0x00);
        o.write(0x04);
        // The address length counts digits, not bytes; the 8 digits pack into the 4 bytes written
        // by the loop below.
        o.write(from.length());
        o.write(0x81);
        // Digits go in swapped pairs with the low nibble first, so "10690001" becomes 0x01, 0x96,
        // 0x00, 0x10. The loop reads charAt(i + 1), so the sender must have an even number of
        // digits.
        for (int i = 0; i < from.length(); i += 2) {
            o.write((from.charAt(i + 1) - '0') << 4 | (from.charAt(i) - '0'));
        }
        o.write(0x00);
        o.write(0x08);
        o.write(new byte[] {0x62, 0x21, 0x21, 0x21, 0x43, 0x65, 0x23}, 0, 7);
        // UTF-16BE gives two bytes per character for these texts, so a 10-character message gets a
        // length byte of 20.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // write(int) keeps only the low 8 bits, so texts must stay under 128 characters for this
        // length byte to hold.
        o.write(body.length);
        o.write(body, 0, body.length);
        return o.toByteArray();
    }

    /** Delivers an SMS to the phone as the SMS_RECEIVED broadcast. */
    private static void sms(String text) {
        // Carries the "pdus" and "format" extras of the platform's SMS_RECEIVED broadcast, so any
        // receiver the app registers for it gets the message.
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[] {pdu(text)});
        intent.putExtra("format", "3gpp");
        AppApplication.getApp().sendOrderedBroadcast(intent, null);
        // Callers read the code field right after this returns, so delivery has to finish inside
        // this call.
        AppRunner.idle(10);
    }

    /**
     * Waits for the expected toast. If waitUntil gives up with an AssertionError, assertEquals
     * fails again with the expected and actual text, which shows the toast that appeared instead.
     */
    private static void toastAfter(String expected) throws Exception {
        try {
            AppRunner.waitUntil(() -> expected.equals(toast()));
        } catch (AssertionError e) {
            assertEquals(expected, toast());
        }
    }

    /** The login screen, reached as a guest does: the app's start, then the Me tab. */
    private static LoginActivity loginScreen() {
        MainActivity guest = AppRunner.guest();
        guest.findViewById(R.id.main_tab_me).performClick();
        return AppRunner.next(guest, LoginActivity.class);
    }

    private static RegisterActivity registerScreen() {
        LoginActivity login = loginScreen();
        // On the login screen, btn_right leads to registration.
        login.findViewById(R.id.btn_right).performClick();
        return AppRunner.next(login, RegisterActivity.class);
    }

    /** Step 1 through the screen, the code typed from the back end's record; returns step 2. */
    private static SelectInterestActivity stepOne(String tel, String nick, String pw) throws Exception {
        final RegisterActivity reg = registerScreen();
        type(reg, R.id.register_phone, tel);
        // register_next requests the SMS code; the success toast must appear before the code can
        // be read back.
        reg.findViewById(R.id.register_next).performClick();
        toastAfter("短信验证码请求成功！");
        // The code comes from AppRunner.code(tel) instead of an SMS, so this path does not depend
        // on reading SMS.
        type(reg, R.id.register_verify, code(tel));
        type(reg, R.id.register_nickname, nick);
        type(reg, R.id.register_password, pw);
        reg.findViewById(R.id.rb_male).performClick();
        // register_skip submits step 1. The next screen appears only after a request finishes, so
        // the wait polls for a started activity rather than a toast.
        reg.findViewById(R.id.register_skip).performClick();
        AppRunner.waitUntil(() -> shadowOf(reg).peekNextStartedActivity() != null);
        return AppRunner.next(reg, SelectInterestActivity.class);
    }

    private static void tapItem(GridView grid, int position) {
        AppRunner.idle(100);
        // getChildAt indexes from the first visible row, so subtracting getFirstVisiblePosition
        // gives the on-screen view for an adapter position; the position is also passed as the
        // item id. The idles give the grid time to lay out before the tap and to react after it.
        View item = grid.getChildAt(position - grid.getFirstVisiblePosition());
        grid.performItemClick(item, position, position);
        AppRunner.idle(500);
    }

    /** Fills the given fields (id, text pairs), taps the button and returns the toast it gives. */
    private static String submit(Activity a, int button, Object... fields) throws Exception {
        // fields alternate a view id and a text, so an odd count throws at fields[i + 1], and a
        // wrong type throws ClassCastException. Text typed by earlier submit calls stays in place.
        for (int i = 0; i < fields.length; i += 2) {
            type(a, (Integer) fields[i], (String) fields[i + 1]);
        }
        // Clearing earlier toasts makes the wait below stop only on a toast raised by this click.
        ShadowToast.reset();
        a.findViewById(button).performClick();
        AppRunner.waitUntil(() -> toast() != null);
        return toast();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void registerStepOneSendsTheCodeAndPreChecksTheAccount() throws Exception {
        SelectInterestActivity next = stepOne("13100000001", "小林", "abc123");
        Intent in = next.getIntent();
        assertEquals("13100000001", in.getStringExtra("MOBILE"));
        // Only the shape of the code is checked, six digits, because its value comes from the back
        // end.
        assertTrue(in.getStringExtra("CODE").matches("\\d{6}"));
        assertEquals("小林", in.getStringExtra("NICKNAME"));
        assertEquals("abc123", in.getStringExtra("PASSWORD"));
        // Choosing male must give 1; the default 0 would show that the extra is absent.
        assertEquals(1, in.getIntExtra("GENDER", 0));
    }

    @Test
    public void smsCodeIsReadIntoTheCodeField() throws Exception {
        RegisterActivity reg = registerScreen();
        // This text has six digits but no code wording and must leave the field empty; the next
        // text must fill the field with its six digits.
        sms("您好，欢迎使用趣友：654321");
        assertEquals("", text(reg, R.id.register_verify));
        sms("【趣友】您的验证码：123456，10分钟内有效");
        assertEquals("123456", text(reg, R.id.register_verify));
    }

    @Test
    public void registerStepTwoCreatesTheAccountAndLogsIn() throws Exception {
        SelectInterestActivity select = stepOne("13100000002", "阿花", "pass99");
        select.findViewById(R.id.btn_register).performClick();
        // Submitting with no interest chosen must be refused at once.
        assertEquals("请至少选择一项兴趣", toast());
        // The grid of available interests is filled asynchronously, so its adapter must exist
        // before any tap.
        AppRunner.waitUntil(() -> ((GridView) select.findViewById(R.id.otherGridView)).getAdapter() != null);
        GridView other = (GridView) select.findViewById(R.id.otherGridView);
        // Position 0 is tapped each time; after six taps the user's grid holds six interests, and
        // the seventh tap is refused with the level-cap toast.
        for (int i = 0; i < 7; i++) {
            tapItem(other, 0);
        }
        assertEquals("提高积分等级，可增加\n        选择兴趣数量", toast()); // the 7th is over the cap
        assertEquals(6, ((GridView) select.findViewById(R.id.userGridView)).getAdapter().getCount());
        select.findViewById(R.id.btn_register).performClick();
        AppRunner.waitUntil(() -> shadowOf(select).peekNextStartedActivity() != null);
        AppRunner.next(select, MainActivity.class);
        assertTrue(MainActivity.loggedIn);
        assertEquals("13100000002", new ShareUtil().getString("REGPHONE"));
        // A non-empty stored cookie shows the session was saved, and a direct login with the same
        // password must return the nickname typed in step 1.
        assertFalse(new ShareUtil().getString("COOKIE").isEmpty());
        assertTrue(AppRunner.call("/user/login", "{\"req\":{\"tel\":\"13100000002\",\"password\":\"pass99\"}}")
                .contains("阿花"));
    }

    @Test
    public void loginWithPhoneAndPassword() throws Exception {
        // The account is made by AppRunner.register instead of the two register screens, so this
        // test covers only the login path.
        AppRunner.register("13100000003", "老周", "zhou1234");
        AppRunner.logIn("13100000003", "zhou1234");
        assertTrue(MainActivity.loggedIn);
        assertEquals("老周", UserController.getInstance().getCurrentLoginUserInfo().nickname);
        assertEquals("13100000003", new ShareUtil().getString("REGPHONE"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // (the code arrives by SMS, as on the register screen)
        AppRunner.register("13100000004", "小吴", "old1234");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.forgot_password_link).performClick();
        ActivityForgetPassword reset = AppRunner.next(login, ActivityForgetPassword.class);
        type(reset, R.id.reset_phone_edit_text, "13100000004");
        // The code is requested here, but the test never types it; the SMS below has to fill the
        // code field.
        reset.findViewById(R.id.reset_verification_button).performClick();
        toastAfter("短信验证码请求成功！");
        // The six digits sit in the middle of other text, so they must be picked out of the
        // sentence.
        sms("【趣友】验证码：" + code("13100000004") + "，用于重置密码");
        type(reset, R.id.new_password_edit_text, "new5678");
        type(reset, R.id.confirm_password_edit_text, "new5678");
        reset.findViewById(R.id.submit_button).performClick();
        toastAfter("新密码设置成功");
        // On success the reset screen must close itself.
        assertTrue(reset.isFinishing());
        // The new password must now log in, which the back end reports as "ecd":0.
        assertTrue(AppRunner.call("/user/login", "{\"req\":{\"tel\":\"13100000004\",\"password\":\"new5678\"}}")
                .contains("\"ecd\":0"));
    }

    @Test
    public void secondStartAfterLoginOpensTheMainScreenLoggedIn() throws Exception {
        AppRunner.register("13100000005", "阿杰", "jie12345");
        AppRunner.logIn("13100000005", "jie12345");
        // Clearing the log means the alias check below only sees entries from the second start.
        ShadowLog.clear();
        EMChatManager.getInstance().logout(); // a new process: the chat SDK starts signed out
        // A stored login must take the relaunched app straight to MainActivity, without the login
        // screen.
        Activity again = AppRunner.start();
        assertTrue(again instanceof MainActivity);
        assertTrue(MainActivity.loggedIn);
        AppRunner.idle(100);
        // The push tag and alias result is logged under the HobbySocial tag during the second
        // start.
        assertTrue(ShadowLog.getLogsForTag("HobbySocial").stream()
                .anyMatch(l -> l.msg.equals("Set tag and alias success")));
        JpushInfoDao rows = new JpushInfoDao(again);
        assertEquals(1, rows.findByMsgType("Home Friend Circle").size());
        assertEquals(1, rows.findByMsgType("Home Message Center").size());
        assertEquals(3, rows.findByMsgType("Home Help").size());
        // The chat SDK was signed out above, so a matching current user shows that the second
        // start signed in to chat again with the stored im_uname.
        assertEquals(UserController.getInstance().getCurrentLoginUserInfo().im_uname,
                EMChatManager.getInstance().getCurrentUser());
    }

    private static ActivityMeSetting settings(String tel, String pw) throws Exception {
        // Signs in as tel and pw through the Me tab, then opens the settings screen from its row.
        MainActivity main = AppRunner.meTab(tel, pw);
        main.findViewById(R.id.ll_my_setting).performClick();
        return AppRunner.next(main, ActivityMeSetting.class);
    }

    @Test
    public void passwordIsChangedWithTheSmsCodeThenLoginIsAskedAgain() throws Exception {
        // (the code arrives by SMS, as on the register screen)
        AppRunner.register("13100000006", "大刘", "liu12345");
        ActivityMeSetting setting = settings("13100000006", "liu12345");
        setting.findViewById(R.id.password_layout).performClick();
        ActivityMeSettingUpdatePassword update = AppRunner.next(setting, ActivityMeSettingUpdatePassword.class);
        // No phone is typed before the code is requested; the SMS below carries the code recorded
        // for this account's number.
        update.findViewById(R.id.send_code_button).performClick();
        toastAfter("短信验证码请求成功！");
        sms("【趣友】您的验证码：" + code("13100000006"));
        type(update, R.id.old_password_input, "liu12345");
        type(update, R.id.new_password_input, "liu67890");
        type(update, R.id.confirm_password_input, "liu67890");
        update.findViewById(R.id.submit_button).performClick();
        toastAfter("密码修改成功");
        // A successful change must open LoginActivity and clear the stored cookie, so the user has
        // to sign in again.
        AppRunner.next(update, LoginActivity.class);
        assertEquals("", new ShareUtil().getString("COOKIE"));
        assertTrue(AppRunner.call("/user/login", "{\"req\":{\"tel\":\"13100000006\",\"password\":\"liu67890\"}}")
                .contains("\"ecd\":0"));
    }

    @Test
    public void logoutBacksUpTheDatabaseAndOpensTheLoginScreen() throws Exception {
        AppRunner.register("13100000007", "小美", "mei12345");
        final ActivityMeSetting setting = settings("13100000007", "mei12345");
        setting.findViewById(R.id.logout_text).performClick();
        // The login screen starts after the logout work is done, so the test polls until the
        // settings screen starts it.
        AppRunner.waitUntil(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent login = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default of -1 makes an absent mode extra fail the check instead of matching by
        // chance.
        assertEquals(LoginActivity.MODE_FORCED, login.getIntExtra(LoginActivity.modeExtraKey, -1));
        ShareUtil prefs = new ShareUtil();
        assertEquals("", prefs.getString("COOKIE"));
        // Logout must clear the installed flag, delete quyou.db, leave exactly one file in the
        // external "message" folder and sign out of chat. If that folder did not exist,
        // listFiles() would return null and the check would throw instead of failing its assert.
        assertFalse(prefs.getBooleanDefaultFalse("DATABASE_INSTALLED"));
        assertFalse(setting.getDatabasePath("quyou.db").exists());
        assertEquals(1, setting.getExternalFilesDir("message").listFiles().length);
        assertEquals(null, EMChatManager.getInstance().getCurrentUser());
    }

    // ------------------------------------------------------------------ checks

    @Test
    public void registerChecksEachFieldInTurnAndShowsTheServersAnswer() throws Exception {
        // each check where it branches, then the pre-check's own refusal
        RegisterActivity reg = registerScreen();
        // Each submit adds one field to what earlier calls left typed, so each check fixes the
        // previous complaint and exposes the next.
        int p = R.id.register_phone, c = R.id.register_verify, n = R.id.register_nickname,
                w = R.id.register_password, go = R.id.register_skip;
        // register_next with an empty phone is refused before any code request.
        assertEquals("请输入正确的手机号码", submit(reg, R.id.register_next));
        assertEquals("手机号不能为空", submit(reg, go));
        // Seven digits fail the phone format check.
        assertEquals("请输入正确的手机号", submit(reg, go, p, "1310000"));
        assertEquals("验证码不能为空", submit(reg, go, p, "13100000010"));
        assertEquals("验证码必须为6位整数", submit(reg, go, c, "123"));
        assertEquals("昵称不能为空", submit(reg, go, c, "123456"));
        // Typing "a b" leaves the field empty, so the whole entry is rejected, not just the space.
        type(reg, n, "a b");
        assertEquals("", text(reg, n)); // the nickname takes letters and digits only
        assertEquals("密码不能为空", submit(reg, go, n, "小王"));
        assertEquals("密码必须为6-12位的英文或数字", submit(reg, go, w, "abc"));
        assertEquals("请选择性别", submit(reg, go, w, "abc123"));
        // Picking a gender shows its warning toast at once, before any submit.
        reg.findViewById(R.id.rb_male).performClick();
        assertEquals("性别选择后不能修改，\n        兑奖时需审核", toast());
        // Every field is now well-formed, but no code was ever requested for this number, so the
        // server refuses it.
        assertEquals("验证码错误", submit(reg, go));
        assertEquals(View.GONE, reg.findViewById(R.id.register_frame).getVisibility());
        // Back on this screen must open a dialog instead of finishing.
        reg.onBackPressed();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        AppRunner.register("13100000011", "阿伟", "wei12345");
        LoginActivity login = loginScreen();
        int go = R.id.login_button;
        assertEquals("请输入手机号", submit(login, go));
        assertEquals("请输入密码", submit(login, go, R.id.phone_edit, "13100000011"));
        // The server's refusal of a wrong password is shown, and the login button must be usable
        // again afterwards.
        assertEquals("密码错误", submit(login, go, R.id.password_edit, "wei00000"));
        assertTrue(login.findViewById(go).isEnabled());
    }

    @Test
    public void resetChecksEachFieldInTurnAndShowsTheServersAnswer() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.forgot_password_link).performClick();
        ActivityForgetPassword reset = AppRunner.next(login, ActivityForgetPassword.class);
        int c = R.id.reset_verification_edit_text, n1 = R.id.new_password_edit_text,
                n2 = R.id.confirm_password_edit_text, go = R.id.submit_button;
        // Ten digits fail the format check on the code-request button.
        assertEquals("请输入正确的手机号码", submit(reset, R.id.reset_verification_button,
                R.id.reset_phone_edit_text, "1310000001"));
        // The phone is cleared so the submit checks start from an empty phone.
        type(reset, R.id.reset_phone_edit_text, "");
        assertEquals("注册手机号码不能为空", submit(reset, go));
        assertEquals("验证码不能为空", submit(reset, go, R.id.reset_phone_edit_text, "13100000012"));
        assertEquals("验证码必须为6位整数", submit(reset, go, c, "12345"));
        assertEquals("新密码不能为空", submit(reset, go, c, "123456"));
        // Thirteen characters is one over the 6-12 limit.
        assertEquals("新密码必须为6-12位的英文或数字", submit(reset, go, n1, "1234567890123"));
        assertEquals("重复密码不能为空", submit(reset, go, n1, "abc123"));
        assertEquals("重复新密码必须为6-12位的英文或数字", submit(reset, go, n2, "abc"));
        assertEquals("重复新密码必须与新密码相同", submit(reset, go, n2, "abc124"));
        // With every field well-formed, the server refuses this number, which no test in this
        // class registers.
        assertEquals("用户不存在", submit(reset, go, n2, "abc123"));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void passwordChangeChecksTheOldPasswordAndShowsTheServersAnswer() throws Exception {
        // the checks it adds to the reset's (same messages for code and new passwords)
        AppRunner.register("13100000013", "小陈", "chen1234");
        ActivityMeSetting setting = settings("13100000013", "chen1234");
        setting.findViewById(R.id.password_layout).performClick();
        ActivityMeSettingUpdatePassword update = AppRunner.next(setting, ActivityMeSettingUpdatePassword.class);
        int go = R.id.submit_button;
        // The old password is checked before the fields shared with the reset screen; "chen" has
        // four characters, below the 6-12 rule.
        assertEquals("原密码不能为空", submit(update, go));
        assertEquals("原密码必须为6-12位的英文或数字", submit(update, go, R.id.old_password_input, "chen"));
        assertEquals("验证码不能为空", submit(update, go, R.id.old_password_input, "chen0000"));
        // With every field well-formed, the refusal of the wrong old password is shown and the
        // screen stays open.
        assertEquals("原密码错误", submit(update, go, R.id.verify_code_input, "123456",
                R.id.new_password_input, "chen5678", R.id.confirm_password_input, "chen5678"));
        assertFalse(update.isFinishing());
    }
}
