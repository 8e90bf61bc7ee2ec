/*
 * Drives the Me tab and its profile and certification screens end to end: the app runs under
 * Robolectric against the back-end replacement that AppRunner starts, while the host's side of
 * each story (registering, posting photos, setting reviewer verdicts) goes straight to the back
 * end's API. Each test first calls account, which sets the shared static phone number and clears
 * the cached session cookie, so meTab and callAs then act as that new member. Screens started for
 * a result are built with open and their answers handed back with AppRunner.back. Wheel pickers
 * are turned with spin, lists with tap and choose, and camera or album answers are faked with
 * camera and image.
 */
package com.syroto.hobbysocial;

import static com.syroto.hobbysocial.AppRunner.back;
import static com.syroto.hobbysocial.AppRunner.text;
import static com.syroto.hobbysocial.AppRunner.toast;
import static com.syroto.hobbysocial.AppRunner.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.syroto.hobbysocial.common.WheelPicker;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.database.ChannelDao;
import com.syroto.hobbysocial.fragment.HobbyCategoryFragment;
import com.syroto.hobbysocial.fragment.MeFragment;
import com.syroto.hobbysocial.util.ShareUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The Me tab, the profile editors, the pickers and certification. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /**
     * Counter shared by every test in the class; since the back end lives as long as the JVM, each
     * account needs a fresh number, and ++ gives 1, 2, 3 in call order.
     */
    private static int accounts;
    /**
     * Phone of the member made by the latest account call; meTab, callAs and the masked-number
     * check all read it.
     */
    private static String tel;
    /**
     * Session cookie of the member with tel, fetched lazily by callAs; null means nobody has
     * logged in through the API yet.
     */
    private static String session;

    /** The device's image store, which takes the camera's new pictures as the app files them. */
    public static class ImageStore extends ContentProvider {
        /**
         * Returning true lets Robolectric accept the provider when setupContentProvider registers
         * it.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Answers any insert with the given URI plus "/1", so the caller gets a non-null content
         * URI; the values are dropped and nothing is stored.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return Uri.withAppendedPath(uri, "1"); }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Runs once before the first test of the class builds any screen, so the back end is listening
     * and the hobbysocial.host property is set from the start.
     */
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /** A new member (registered through the back end's API); returns its id. */
    private static String account(String nick) throws Exception {
        // %04d pads the counter to four digits: the first account gets 13600000001, the twelfth
        // 13600000012.
        tel = String.format("1360000%04d", ++accounts);
        // Any cached cookie belongs to the previous member, so it is dropped and callAs logs in
        // again as this one.
        session = null;
        // register asks the back end for a code, reads it through its test path, pre-checks, then
        // creates the account with password pass123 and interest 21.
        String reg = AppRunner.register(tel, nick, "pass123");
        // (?s) lets .*? cross line breaks, and the lazy match stops at the first "id" key, quoted
        // or not, so an answer like {"result":{"id":"7",...}} becomes 7; an answer with no such
        // key comes back unchanged.
        return reg.replaceAll("(?s).*?\"id\":\"?(\\d+).*", "$1");
    }

    /** Logs the member in through the app and opens the Me tab. */
    private static MainActivity meTab() throws Exception {
        // logIn goes through the app's own screens (guest start, Me tab, LoginActivity), so the
        // app holds its own session, separate from the one in session.
        MainActivity main = AppRunner.logIn(tel, "pass123");
        main.findViewById(R.id.main_tab_me).performClick();
        // The profile arrives over the network on another thread, so the nickname view stays empty
        // until the main looper has handled the answer.
        AppRunner.waitUntil(() -> text(main, R.id.tv_me_nickname).length() > 0);
        return main;
    }

    /** Calls the back-end replacement as the member (the host's part, for a given state). */
    private static String callAs(String path, byte[] body) throws Exception {
        // Logs in once per account; later calls reuse the cookie.
        if (session == null) {
            session = AppRunner.session(tel, "pass123");
        }
        // The content type is chosen by the first byte: JSON bodies built here start with '{',
        // while a JPEG starts with 0xFF, so picture bytes are sent as image/jpeg.
        return AppRunner.upload(session, path, body[0] == '{' ? "application/json" : "image/jpeg", body);
    }

    private static String callAs(String path, String req) throws Exception {
        // Wraps the request in the API's envelope, so "{}" is sent as {"req":{}}.
        return callAs(path, ("{\"req\":" + req + "}").getBytes("UTF-8"));
    }

    /** Clicks the view showing the given text. */
    private static void click(Activity a, String label) {
        // Searching from the decor view covers the whole window, title bar buttons such as 确定 or
        // 取消 included.
        View v = find(a.getWindow().getDecorView(), label);
        assertNotNull("no view shows " + label, v);
        v.performClick();
    }

    private static View find(View v, String label) {
        // contentEquals compares against any CharSequence, so styled or spanned text matches as
        // well as plain strings.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // A depth-first, pre-order walk: the first view in child order that shows the label wins,
        // and for a view that is not a ViewGroup the loop condition fails at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Opens the screen started for a result, as the system does. */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Takes the latest intent started for a result from the shadow's queue, so a second call
        // sees the next one started after it.
        IntentForResult req = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), req.intent.getComponent().getClassName());
        // Building the child from the very intent it was started with matters: AppRunner.back
        // hands child.getIntent() to receiveResult, which uses it to find the request code.
        return Robolectric.buildActivity(cls, req.intent).setup().get();
    }

    /** A JPEG picture, as a camera or the album gives one. */
    private static File image(File f, int color) throws Exception {
        // The camera's output path may sit in a folder that does not exist yet, and
        // FileOutputStream would fail without it.
        f.getParentFile().mkdirs();
        // A 40 by 30 bitmap filled with one colour, saved as JPEG at quality 90, is enough for the
        // app to read and upload a picture.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Answers a camera intent: the picture goes to the file it asks for. */
    private static void camera(Activity a, int color) throws Exception {
        // The camera intent is the latest one started for a result; the action check makes sure
        // the sheet asked for a capture and not the album.
        IntentForResult cam = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        // The app names its target file in EXTRA_OUTPUT, so the picture is written at that URI's
        // path, where the app looks for it.
        image(new File(((Uri) cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), color);
        // A capture that writes to EXTRA_OUTPUT answers RESULT_OK with no data intent, which is
        // what the app gets here.
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, null);
    }

    /** Adds a certificate photo through the photo sheet's camera. */
    private static void photo(Activity form, int row) throws Exception {
        // Registered before the row is clicked, so the image store is in place when the photo
        // sheet files the new picture through MediaStore.
        Robolectric.setupContentProvider(ImageStore.class, MediaStore.AUTHORITY);
        form.findViewById(row).performClick();
        // The row starts the photo sheet for a result; the sheet's camera option then starts the
        // capture from the sheet itself.
        ActivityPhotoSelector sheet = open(form, ActivityPhotoSelector.class);
        sheet.findViewById(R.id.takePhoto_option_tv).performClick();
        camera(sheet, 0xff808080);
        // The sheet's result goes back to the form, which then holds the certificate picture.
        back(form, sheet);
    }

    /** Turns a wheel to the given row and lets it go, as a finger does. */
    private static void spin(Activity a, int id, int row) {
        WheelPicker p = (WheelPicker) a.findViewById(id);
        // Lets the wheel's pending posts run so its rows are laid out and have a height before
        // scrolling.
        AppRunner.idle(10);
        // Scrolls by whole rows measured from the first item: with rows h pixels high, row 2 means
        // scrolling to 2h.
        p.scrollTo(0, ((ViewGroup) p.getChildAt(0)).getChildAt(0).getHeight() * row);
        // The ACTION_UP event is what makes the picker settle on the row under the scroll
        // position, as when a finger is lifted.
        p.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Gives the settle animation and its selection callback time to run on the main looper.
        AppRunner.idle(200);
    }

    private static void tap(Activity a, int id, int position) {
        // AppRunner.click first populates the items, so the position is clickable even on a list
        // that has not laid out yet.
        AppRunner.click((AdapterView<?>) a.findViewById(id), position);
    }

    /** Picks an entry of an ActivityDialogSelector list opened from a row of the given screen. */
    private static void choose(Activity from, int row, int item) {
        from.findViewById(row).performClick();
        // The row starts the selector for a result; the chosen entry comes back to the calling
        // screen through back.
        ActivityDialogSelector sel = open(from, ActivityDialogSelector.class);
        tap(sel, R.id.listview_content, item);
        back(from, sel);
    }

    @Test
    public void meTabShowsMyProfileLevelAndPoints() throws Exception {
        // two photos posted give 10 points.
        String uid = account("趣友甲");
        // Each round uploads a picture and then publishes it, so the Me tab has two photos to
        // count.
        for (int i = 0; i < 2; i++) {
            // File names 0.jpg and 1.jpg and colours differing by i keep the two pictures apart.
            File f = image(new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), i + ".jpg"), 0xff3366cc + i);
            // The raw JPEG bytes go through callAs, whose first-byte rule sends them as
            // image/jpeg.
            String media = callAs("/media/upload/1/jpg", java.nio.file.Files.readAllBytes(f.toPath()));
            // The upload's media id is pulled out with the same first-"id" regex as account and
            // placed in imgs; in_ids 21 matches the interest given at registration.
            callAs("/pic/publish", "{\"imgs\":[" + media.replaceAll("(?s).*?\"id\":\"?(\\d+).*", "$1")
                    + "],\"desc\":\"晒图" + i + "\",\"in_ids\":[21],\"show_loc\":1,\"original\":1}");
        }
        MainActivity main = meTab();
        assertEquals("趣友甲", text(main, R.id.tv_me_nickname));
        assertEquals("LV0", text(main, R.id.tv_me_level_text));
        // The shown ID is the user id plus 10000: a member with id 3 shows "ID 10003".
        assertEquals("ID " + (10000 + Integer.parseInt(uid)), text(main, R.id.tv_me_id));
        assertEquals("一星趣友", text(main, R.id.tv_me_star_level));
        assertEquals("摄影", text(main, R.id.tv_me_int_0));
        // Only interest 21 was given at registration, so the second interest slot stays empty.
        assertEquals("", text(main, R.id.tv_me_int_1));
        assertEquals("2", text(main, R.id.tv_me_photos_sum_));
        assertEquals("图片2", text(main, R.id.tv_me_photos_sum));
        // The expected date is formatted from the current time when the assertion runs.
        assertEquals(new SimpleDateFormat("MMdd").format(new Date()), text(main, R.id.tv_me_latest_photos));
        assertEquals(View.GONE, main.findViewById(R.id.tv_me_log_sum).getVisibility());
        // The Me fragment keeps the member's pictures in a static config, filled from the same
        // profile answer.
        assertEquals(2, MeFragment.mUserConfig.userPicList.size());

        main.findViewById(R.id.ll_me_basic_info).performClick();
        ActivityMeBasicInfo info = AppRunner.next(main, ActivityMeBasicInfo.class);
        // One interest chosen out of the six that level LV0 allows.
        assertEquals("1/6", text(info, R.id.interest_sub_count));
        click(info, "等级");
        ActivityMeRate rate = AppRunner.next(info, ActivityMeRate.class);
        // The level data loads asynchronously, so the last field to fill is waited for before
        // anything is read.
        AppRunner.waitUntil(() -> text(rate, R.id.need_integral_text).length() > 0);
        assertEquals("LV0", text(rate, R.id.level_name_text));
        assertEquals("积分10   升级到", text(rate, R.id.integral_text));
        assertEquals("LV1", text(rate, R.id.next_level_text));
        assertEquals("还需10积分", text(rate, R.id.need_integral_text));
        assertEquals("当前可选兴趣类别1/6项", text(rate, R.id.cate_count));
        assertEquals(View.VISIBLE, rate.findViewById(R.id.progress_image).getVisibility());
    }

    @Test
    public void avatarComesFromTheCameraOrTheAlbum() throws Exception {
        account("趣友乙");
        MainActivity main = meTab();
        main.findViewById(R.id.ll_me_basic_info).performClick();
        ActivityMeBasicInfo info = AppRunner.next(main, ActivityMeBasicInfo.class);

        click(info, "头像");
        ActivityMeAvatar sheet = open(info, ActivityMeAvatar.class);
        sheet.findViewById(R.id.tv_take_photo).performClick();
        camera(sheet, 0xff3366cc);
        back(info, sheet);
        // The upload runs on another thread; the loading dialog closes once it has finished.
        AppRunner.waitUntil(() -> !info.loadingDialog.isShowing());
        String first = UserController.getInstance().getAvatar();
        assertTrue(first, first.contains("/files/avatar"));
        // The new avatar URL must also be what the server returns for the member.
        assertTrue(callAs("/user/myInfo", "{}").contains(first));
        // The camera's temporary file at photoUri is gone once the upload is done.
        assertTrue(!new File(info.photoUri.getPath()).exists());

        // The album: a gallery that does not crop gives back the picked picture.
        click(info, "头像");
        sheet = open(info, ActivityMeAvatar.class);
        sheet.findViewById(R.id.tv_select_from_album).performClick();
        IntentForResult pick = shadowOf(sheet).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = image(new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg"), 0xffcc6633);
        // A gallery that does not crop answers with the picture's file URI as the data intent.
        shadowOf(sheet).receiveResult(pick.intent, Activity.RESULT_OK, new android.content.Intent().setData(Uri.fromFile(picked)));
        back(info, sheet);
        AppRunner.waitUntil(() -> !info.loadingDialog.isShowing());
        String second = UserController.getInstance().getAvatar();
        assertNotEquals(first, second);
        assertTrue(callAs("/user/myInfo", "{}").contains(second));

        // Leaving the album without a picture uploads nothing.
        click(info, "头像");
        sheet = open(info, ActivityMeAvatar.class);
        sheet.findViewById(R.id.tv_select_from_album).performClick();
        pick = shadowOf(sheet).getNextStartedActivityForResult();
        // Leaving the album answers RESULT_CANCELED with no data.
        shadowOf(sheet).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // The sheet passes the cancel on to the screen that opened it.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet).getResultCode());
        back(info, sheet);
        assertEquals(second, UserController.getInstance().getAvatar());
    }

    @Test
    public void nicknameAndSelfDescriptionAreEdited() throws Exception {
        account("趣友丙");
        MainActivity main = meTab();
        main.findViewById(R.id.ll_me_basic_info).performClick();
        ActivityMeBasicInfo info = AppRunner.next(main, ActivityMeBasicInfo.class);

        click(info, "昵称");
        ActivityMeNickname nick = open(info, ActivityMeNickname.class);
        assertEquals("趣友丙", text(nick, R.id.me_nickname_et1));
        // An empty nickname is refused with a toast and nothing is saved.
        type(nick, R.id.me_nickname_et1, "");
        nick.findViewById(R.id.btn_right).performClick();
        assertEquals("请输入1-12位汉字、英文或数字", toast());
        // The field drops the whole typed text, which holds a space and a '!', and stays empty.
        type(nick, R.id.me_nickname_et1, "新 名字!");
        assertEquals("", text(nick, R.id.me_nickname_et1));
        // Fifteen characters are cut to the first twelve: four Han characters, four digits and
        // four letters.
        type(nick, R.id.me_nickname_et1, "爬山的人2026abcdefg");
        assertEquals("爬山的人2026abcd", text(nick, R.id.me_nickname_et1));
        nick.findViewById(R.id.btn_right).performClick();
        AppRunner.waitUntil(nick::isFinishing);
        assertEquals("昵称修改成功", toast());
        back(info, nick);
        assertEquals("爬山的人2026abcd", text(info, R.id.nickname_text));
        assertEquals("爬山的人2026abcd", UserController.getInstance().getUsername());

        click(info, "关于我");
        ActivityAboutMe about = open(info, ActivityAboutMe.class);
        about.findViewById(R.id.btn_right).performClick();
        assertEquals("亲，介绍一下自己吧", toast());
        type(about, R.id.edit_editText, "喜欢爬山和摄影");
        // The counter shows characters typed over the 5000 limit: seven characters give "7/5000".
        assertEquals("7/5000", text(about, R.id.hint_textView));
        about.findViewById(R.id.btn_right).performClick();
        AppRunner.waitUntil(about::isFinishing);
        assertEquals("自我描述修改成功", toast());
        back(info, about);
        assertEquals("喜欢爬山和摄影", text(info, R.id.about_me_label));
        String me = callAs("/user/myInfo", "{}");
        // The server answer must carry both new values, so both editors saved through the API.
        assertTrue(me, me.contains("\"about_me\":\"喜欢爬山和摄影\"") && me.contains("\"nickname\":\"爬山的人2026abcd\""));
    }

    @Test
    public void interestsAreChosenWithinTheLevelQuota() throws Exception {
        account("趣友丁");
        MainActivity main = meTab();
        main.findViewById(R.id.ll_me_basic_info).performClick();
        ActivityMeBasicInfo info = AppRunner.next(main, ActivityMeBasicInfo.class);
        click(info, "兴趣");
        ActivityMeInterest ints = open(info, ActivityMeInterest.class);
        HobbyCategoryFragment f = (HobbyCategoryFragment) ints.getSupportFragmentManager()
                .findFragmentById(R.id.hobby_fragment_container);
        // The category grids are filled once the categories load, so the test waits for the
        // other-categories adapter.
        AppRunner.waitUntil(() -> f.otherAdapter != null);
        // Taps the member's only interest, moving it out of the chosen list; the idle lets the
        // move's animation finish.
        tap(ints, R.id.userGridView, 0);
        AppRunner.idle(500);
        ints.findViewById(R.id.btn_right).performClick();
        // Saving with nothing chosen is refused.
        assertEquals("请选择至少一项兴趣", toast());
        // Each tap on position 0 moves the first remaining other category into the chosen list,
        // six times for the LV0 quota of six.
        for (int i = 0; i < 6; i++) {
            tap(ints, R.id.otherGridView, 0);
            AppRunner.idle(500);
        }
        assertEquals("6", text(ints, R.id.tv_selected_count));
        // A seventh choice beyond the quota is refused with a toast instead of being added.
        tap(ints, R.id.otherGridView, 0);
        assertEquals("提高积分等级，可增加\n        选择兴趣数量", toast());
        assertEquals(6, f.userAdapter.getChannels().size());
        StringBuilder names = new StringBuilder();
        for (com.syroto.hobbysocial.bean.ChannelItem c : f.userAdapter.getChannels()) {
            // The info screen lists the names with three spaces after each, the last one included.
            names.append(c.getName()).append("   ");
        }
        ints.findViewById(R.id.btn_right).performClick();
        AppRunner.waitUntil(ints::isFinishing);
        back(info, ints);
        assertEquals("6/6", text(info, R.id.interest_sub_count));
        assertEquals(names.toString(), text(info, R.id.interests_label));
        // The six choices are kept in the local channel table as well.
        assertEquals(6, new ChannelDao(info).queryChannels(1, -1).size());
        // Counts "lv" keys before the first "avail" key in the answer: six keys split it into
        // seven parts, so one is taken off.
        assertEquals(6, callAs("/user/interest", "{}").split("\"avail\"")[0].split("\"lv\"").length - 1);
    }

    @Test
    public void importantInfoIsPickedSubmittedAndShownInTheOverview() throws Exception {
        account("趣友戊");
        MainActivity main = meTab();
        main.findViewById(R.id.ll_my_authentication).performClick();
        final ActivityMeAuth auth = AppRunner.next(main, ActivityMeAuth.class);
        // The mask becomes visible once the certification overview has loaded.
        AppRunner.waitUntil(() -> auth.findViewById(R.id.mask).getVisibility() == View.VISIBLE);
        // The middle four digits are masked: for 13600000005 the screen shows 136****0005.
        assertEquals("136****" + tel.substring(7), text(auth, R.id.phone_number_text));
        assertEquals("未认证", text(auth, R.id.basic_info_text));
        assertEquals("去认证", text(auth, R.id.identity_cert_text));
        // Identity certification is closed until the important info is done.
        auth.findViewById(R.id.identity_cert_layout).performClick();
        assertEquals("请先完成重要信息认证", toast());
        auth.findViewById(R.id.important_info_layout).performClick();
        ActivityMeImportantInfo info = AppRunner.next(auth, ActivityMeImportantInfo.class);
        assertEquals("未选", text(info, R.id.ai_city_text));

        // Each submit press names the first missing required field, in the order city, education,
        // native place, income, nature.
        info.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择现居住城市", toast());
        info.findViewById(R.id.ai_city_layout).performClick();
        ActivityMeCityInfo city = open(info, ActivityMeCityInfo.class);
        // Province row 2 and then city row 1 give 广东深圳市; the city wheel is turned after the
        // province because its rows depend on the province.
        spin(city, R.id.id_province, 2);
        spin(city, R.id.id_city, 1);
        click(city, "确定");
        back(info, city);
        assertEquals("广东深圳市", text(info, R.id.ai_city_text));

        info.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择学历", toast());
        // Entry 3 of the education list is 大专.
        choose(info, R.id.ai_education_layout, 3);
        assertEquals("大专", text(info, R.id.ai_education_text));

        info.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择籍贯", toast());
        info.findViewById(R.id.ai_native_city_layout).performClick();
        ActivityMeCityInfo3 city3 = open(info, ActivityMeCityInfo3.class);
        // Rows 0, 0 and 2 of province, city and district give 北京北京市朝阳区.
        spin(city3, R.id.province_picker, 0);
        spin(city3, R.id.city_picker, 0);
        spin(city3, R.id.district_picker, 2);
        click(city3, "确定");
        back(info, city3);
        assertEquals("北京北京市朝阳区", text(info, R.id.ai_native_city_text));

        info.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择月收入", toast());
        choose(info, R.id.ai_income_layout, 2);

        info.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择性格特点", toast());
        info.findViewById(R.id.ai_nature_layout).performClick();
        ActivityMeNature nature = open(info, ActivityMeNature.class);
        // Submitting the nature screen with nothing ticked is refused.
        nature.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择后提交", toast());
        nature.findViewById(R.id.me_nature_c1).performClick();
        nature.findViewById(R.id.me_nature_c3).performClick();
        nature.findViewById(R.id.btn_right).performClick();
        back(info, nature);
        // Each ticked trait is followed by a space, so two traits leave a trailing one.
        assertEquals("开朗 幽默 ", text(info, R.id.ai_nature_text));

        info.findViewById(R.id.ai_age_layout).performClick();
        ActivityMeAgeInfo age = open(info, ActivityMeAgeInfo.class);
        // Row 16 shows 28岁, so the age wheel starts at 12.
        spin(age, R.id.age_wheel_picker, 16);
        click(age, "确定");
        back(info, age);
        assertEquals("28岁", text(info, R.id.ai_age_text));
        info.findViewById(R.id.ai_height_layout).performClick();
        ActivityMeHeightInfo height = open(info, ActivityMeHeightInfo.class);
        // Cancel hands nothing back, so the height stays unset.
        click(height, "取消");
        back(info, height);
        assertEquals("未选", text(info, R.id.ai_height_text));
        choose(info, R.id.ai_blood_layout, 1);
        assertEquals("B型", text(info, R.id.ai_blood_text));

        info.findViewById(R.id.ai_profession_layout).performClick();
        ActivityMeProfession prof = open(info, ActivityMeProfession.class);
        AppRunner.idle(10);
        ViewGroup groups = (ViewGroup) prof.findViewById(R.id.lv_profession_group);
        // The profession screen lists three groups, each with its own grid of second-level
        // entries.
        assertEquals(3, groups.getChildCount());
        AdapterView<?> grid = (AdapterView<?>) groups.getChildAt(0).findViewById(R.id.gv_second_level_profession);
        // The grid's item click is fired directly with a null view at position 1, which opens the
        // job list for that entry.
        grid.performItemClick(null, 1, 1);
        ActivityMeJob job = open(prof, ActivityMeJob.class);
        assertEquals("产品设计", text(job, R.id.me_job_tv1));
        tap(job, R.id.me_job_gv1, 1);
        back(prof, job);
        // The chosen job comes back to the profession screen under RESULT_3RD_PROFESSION before
        // being passed on to the info screen.
        assertEquals("UI设计师", shadowOf(prof).getResultIntent().getStringExtra("RESULT_3RD_PROFESSION"));
        back(info, prof);
        type(info, R.id.ai_name_text, "李四");

        // a session the server no longer knows: its refusal is shown and the screen stays
        ShareUtil prefs = new ShareUtil();
        String cookie = prefs.getString("COOKIE");
        // The app sends the cookie it keeps in shared preferences, so swapping in a session the
        // server does not know makes the next submit fail at the server.
        prefs.setString("COOKIE", "HSSID=0");
        info.findViewById(R.id.btn_right).performClick();
        AppRunner.waitUntil(() -> "请先登录".equals(toast()));
        assertFalse(info.isFinishing());
        // With the real cookie back, the same form submits and the screen closes.
        prefs.setString("COOKIE", cookie);
        info.findViewById(R.id.btn_right).performClick();
        AppRunner.waitUntil(info::isFinishing);
        assertEquals("重要信息提交成功", toast());
        // onResume is called by hand because the overview screen reloads its data on resume, as it
        // would on coming back from the form.
        auth.onResume();
        // The status text becomes empty once the important info counts as complete.
        AppRunner.waitUntil(() -> text(auth, R.id.basic_info_text).isEmpty());
        // The city picked with the wheels reaches the server as its id, the same value the
        // certificate test sends directly.
        assertEquals("302", ActivityMeAuth.currentCertInfo.certs.meta.infos.city_live);
        assertTrue(callAs("/user/myInfo", "{}").contains("\"real_name\":\"李四\""));
        // With the important info done, identity certification now opens.
        auth.findViewById(R.id.identity_cert_layout).performClick();
        AppRunner.next(auth, ActivityMeIdentity.class);
        auth.findViewById(R.id.important_info_layout).performClick();
        // A fresh info screen shows the saved values, so they are read back from the server or
        // stored state, not left over in views.
        info = AppRunner.next(auth, ActivityMeImportantInfo.class);
        assertEquals("广东深圳市", text(info, R.id.ai_city_text));
        assertEquals("北京北京市朝阳区", text(info, R.id.ai_native_city_text));
        assertEquals("大专", text(info, R.id.ai_education_text));
        assertEquals("开朗 幽默 ", text(info, R.id.ai_nature_text));
        assertEquals("28岁", text(info, R.id.ai_age_text));
        assertEquals("B型", text(info, R.id.ai_blood_text));
    }

    @Test
    public void certificatesAreUploadedInOrderAndComeBackInTheOverview() throws Exception {
        // The reviewer's verdicts come from the host (/test/cert).
        String uid = account("趣友己");
        // Sets the important info straight through the API, so the app opens here with only the
        // certificates left to do.
        callAs("/user/updImportantInfo", "{\"city_live\":302,\"city_native\":10103,\"disposition\":\"开朗\","
                + "\"education\":{\"id\":4,\"name\":\"大专\"},\"month_income\":{\"id\":3,\"name\":\"3000-5000\"}}");
        MainActivity main = meTab();
        main.findViewById(R.id.ll_my_authentication).performClick();
        final ActivityMeAuth auth = AppRunner.next(main, ActivityMeAuth.class);
        AppRunner.waitUntil(() -> auth.findViewById(R.id.mask).getVisibility() == View.VISIBLE);
        // An empty status means the important info is complete.
        assertEquals("", text(auth, R.id.basic_info_text));
        auth.findViewById(R.id.academy_cert_layout).performClick();
        // The certificates go in order: identity, then education, then profession; each later one
        // is refused until the one before is approved.
        assertEquals("请先完成身份证认证", toast());

        auth.findViewById(R.id.identity_cert_layout).performClick();
        ActivityMeIdentity id = AppRunner.next(auth, ActivityMeIdentity.class);
        id.findViewById(R.id.btn_right).performClick();
        assertEquals("请填写真实姓名", toast());
        type(id, R.id.identity_user_name_input, "张三");
        id.findViewById(R.id.btn_right).performClick();
        assertEquals("请填写身份证号码", toast());
        // Seventeen characters are refused; the eighteen-character number below, ending in X, is
        // taken.
        type(id, R.id.identity_user_id_num_input, "11010519900307123");
        id.findViewById(R.id.btn_right).performClick();
        assertEquals("请填写正确的身份证号码", toast());
        type(id, R.id.identity_user_id_num_input, "11010519900307123X");
        id.findViewById(R.id.btn_right).performClick();
        assertEquals("请添加认证图片", toast());
        // The form also needs a picture of the card before it submits.
        photo(id, R.id.identity_user_id_pic_layout);
        id.findViewById(R.id.btn_right).performClick();
        AppRunner.waitUntil(id::isFinishing);
        assertEquals("身份认证提交成功", toast());
        auth.onResume();
        // Flag 2 is the pending state right after submitting; the status text reads 认证中.
        AppRunner.waitUntil(() -> ActivityMeAuth.currentCertInfo.certs.sfz.flag == 2);
        assertEquals("认证中", text(auth, R.id.identity_cert_text));
        assertEquals("张三", ActivityMeAuth.currentCertInfo.certs.sfz.infos.REAL_NAME.value);
        assertEquals("11010519900307123X", ActivityMeAuth.currentCertInfo.certs.sfz.infos.ID_NUM.value);
        assertTrue(ActivityMeAuth.currentCertInfo.certs.sfz.infos.ID_PIC_1.value.contains("/files/cert"));
        auth.findViewById(R.id.identity_cert_layout).performClick();
        // Reopening the form shows the saved number's length against the limit, 18 of 18.
        assertEquals("18/18", text(AppRunner.next(auth, ActivityMeIdentity.class), R.id.identity_user_id_num_count));

        // The host approves the identity certificate; flag 1 means approved and the row then
        // refuses to reopen.
        AppRunner.call("/test/cert/" + uid + "/sfz/1", "{}");
        auth.onResume();
        AppRunner.waitUntil(() -> ActivityMeAuth.currentCertInfo.certs.sfz.flag == 1);
        assertEquals("已认证", text(auth, R.id.identity_cert_text));
        auth.findViewById(R.id.identity_cert_layout).performClick();
        assertEquals("您的身份证已认证", toast());
        auth.findViewById(R.id.profession_cert_layout).performClick();
        assertEquals("请先完成学历证书认证", toast());
        auth.findViewById(R.id.academy_cert_layout).performClick();
        ActivityMeAcademy academy = AppRunner.next(auth, ActivityMeAcademy.class);
        academy.findViewById(R.id.btn_right).performClick();
        assertEquals("请填写学校名称", toast());
        EditText school = (EditText) academy.findViewById(R.id.real_name_edit_text);
        // Five four-character words make twenty characters, the school field's limit.
        type(academy, R.id.real_name_edit_text, "北京大学北京大学北京大学北京大学北京大学");
        school.setSelection(20);
        school.getText().append("学"); // one past the limit, typed at the end: it is taken back
        assertEquals(20, school.length());
        assertEquals(20, school.getSelectionEnd()); // and the cursor stays at the end
        type(academy, R.id.real_name_edit_text, "北京大学");
        academy.findViewById(R.id.btn_right).performClick();
        assertEquals("请添加认证图片", toast());
        photo(academy, R.id.diplomaLayout);
        academy.findViewById(R.id.btn_right).performClick();
        AppRunner.waitUntil(academy::isFinishing);
        assertEquals("学历认证提交成功", toast());

        AppRunner.call("/test/cert/" + uid + "/xl/1", "{}");
        auth.onResume();
        AppRunner.waitUntil(() -> ActivityMeAuth.currentCertInfo.certs.xl.flag == 1);
        assertEquals("北京大学", ActivityMeAuth.currentCertInfo.certs.xl.infos.UNIVERSITY.value);
        assertTrue(ActivityMeAuth.currentCertInfo.certs.xl.infos.DIPLOMA.value.contains("/files/cert"));
        auth.findViewById(R.id.academy_cert_layout).performClick();
        assertEquals("您的学历已认证", toast());
        auth.findViewById(R.id.profession_cert_layout).performClick();
        ActivityMeProfAuth prof = AppRunner.next(auth, ActivityMeProfAuth.class);
        prof.findViewById(R.id.btn_right).performClick();
        assertEquals("请填写公司名称", toast());
        type(prof, R.id.et_company, "趣友科技");
        // The company counter shows the length against a limit of 20: four characters give "4/20".
        assertEquals("4/20", text(prof, R.id.tv_company_count));
        prof.findViewById(R.id.btn_right).performClick();
        assertEquals("请添加认证图片", toast());
        photo(prof, R.id.lyt_bus_card);
        prof.findViewById(R.id.btn_right).performClick();
        AppRunner.waitUntil(prof::isFinishing);
        assertEquals("职业认证提交成功", toast());
        auth.onResume();
        AppRunner.waitUntil(() -> ActivityMeAuth.currentCertInfo.certs.zy.flag == 2);
        assertEquals("趣友科技", ActivityMeAuth.currentCertInfo.certs.zy.infos.COMPANY.value);
        assertTrue(ActivityMeAuth.currentCertInfo.certs.zy.infos.PIC_BUS_CARD.value.contains("/files/cert"));
        // Two certificates are approved and profession is pending, so the overall cert level is 2.
        assertEquals("2", ActivityMeAuth.currentCertInfo.cert);

        // A -1 verdict marks the profession certificate rejected, shown as 未认证; the approval that
        // follows brings the level to 3.
        AppRunner.call("/test/cert/" + uid + "/zy/-1", "{}");
        auth.onResume();
        AppRunner.waitUntil(() -> ActivityMeAuth.currentCertInfo.certs.zy.flag == -1);
        assertEquals("未认证", text(auth, R.id.profession_cert_text));
        AppRunner.call("/test/cert/" + uid + "/zy/1", "{}");
        auth.onResume();
        AppRunner.waitUntil(() -> ActivityMeAuth.currentCertInfo.certs.zy.flag == 1);
        auth.findViewById(R.id.profession_cert_layout).performClick();
        assertEquals("您的职业已认证", toast());
        assertEquals("3", UserController.getInstance().getCert());
        // The first three stars are visible and the last two gone.
        assertEquals("VVVGG", stars(auth, R.id.user_cert_star_layout));

        // The next start of the app shows the three certified groups as stars on the Me tab.
        main = (MainActivity) AppRunner.start();
        main.findViewById(R.id.main_tab_me).performClick();
        // The lambda needs an effectively final variable, and main is reassigned.
        final MainActivity again = main;
        AppRunner.waitUntil(() -> text(again, R.id.tv_me_star_level).length() > 0);
        assertEquals("三星趣友", text(main, R.id.tv_me_star_level));
        // Here the row shows two invisible stars before the three visible ones.
        assertEquals("IIVVV", stars(main, R.id.ll_me_star_container));
        main.findViewById(R.id.ll_me_basic_info).performClick();
        assertEquals("IIVVV", stars(AppRunner.next(main, ActivityMeBasicInfo.class), R.id.cert_icon_layout));
    }

    /** The visibility of each star: V visible, I invisible, G gone. */
    private static String stars(Activity a, int id) {
        ViewGroup row = (ViewGroup) a.findViewById(id);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            sb.append("VIG".charAt(row.getChildAt(i).getVisibility() / 4));
        }
        return sb.toString();
    }
}
