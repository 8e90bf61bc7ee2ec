/*
 * Robolectric tests that walk the app's photo-sharing screens (featured sets, the interest
 * catalogue, an interest's page, photo detail, comments, a user's photo list) against the back end
 * that AppRunner reaches. content() runs once and builds the shared data through the back end's
 * HTTP calls: it registers accounts, publishes three posts with generated PNGs and records their
 * ids in static fields that every test reads. Each test then opens MainActivity as a guest or a
 * member and clicks through views found by id. It waits with AppRunner.waitUntil for asynchronous
 * loads and asserts on rows, texts, toasts and the next activity AppRunner.next returns. The list
 * helpers unwrap the PullListView adapter, so row indexes count only real items.
 */
package com.syroto.hobbysocial;

import static com.syroto.hobbysocial.AppRunner.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.model.v4.CommentInfo;
import com.syroto.hobbysocial.model.v4.ShowPictureBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The Show tab, an interest's page, photo detail, comments, a user's photos. */
@RunWith(RobolectricTestRunner.class)
public class ShowJobsTest {

    /**
     * One password for every account made here, so session and logIn can always reuse it.
     */
    static final String PW = "abc123";
    /**
     * Post ids that publish returns in content(); they stay 0 until it has run, and the tests find
     * rows by them with indexOf.
     */
    static int sunset, sketch, lake;

    /**
     * Runs once before all tests. The posts, likes, favorites and comment it makes are the
     * starting counts the assertions rely on, such as "1点赞" and one comment on sunset.
     */
    @BeforeClass
    public static void content() throws Exception {
        AppRunner.backend();
        // The host's part: an author publishes three interest photo sets, another member makes two
        // of them featured (a like plus a favorite each) and the author comments on one.
        AppRunner.register("13200000001", "晒图达人", PW);
        AppRunner.register("13200000002", "路人乙", PW);
        // a is the author's and b the other member's session value, passed as the cookie argument
        // of call and publish.
        String a = AppRunner.session("13200000001", PW), b = AppRunner.session("13200000002", PW);
        // Arguments are interest id, photo count and original flag. Back end publish keeps
        // original 1 only for the value 1 and turns anything else into 2, so lake is the only
        // original post here.
        sunset = publish(a, 21, "湖边日落", 2, 2);
        sketch = publish(a, 23, "周末素描", 1, 2);
        lake = publish(a, 21, "清晨的湖", 1, 1);
        // Back end perfect() needs likes plus favorites of at least 2. One like and one favorite
        // each bring sunset and sketch to exactly 2, while lake stays at 0 and is left out of the
        // featured list.
        for (int id : new int[] {sunset, sketch}) {
            AppRunner.call(b, "/userLike/add/" + id, "{\"req\":{\"type\":\"1\"}}");
            AppRunner.call(b, "/pic/addFav/" + id, "{}");
        }
        // Leaves the author with interest 21 only, which is why ownerCannotLikeOrCollectOwnPhoto
        // expects one cell in the "my interests" grid.
        AppRunner.call(a, "/user/updateInterests", "{\"req\":{\"new_interests\":[21]}}");
        // The one comment memberReadsWritesRepliesToAndFavoritesComments finds before it writes
        // its own.
        AppRunner.call(a, "/comment/add/" + sunset, "{\"req\":{\"type\":\"1\",\"comment\":\"第一条评论\"}}");
    }

    // ---- host helpers: a post with small PNGs made here ----

    static int publish(String cookie, int interest, String desc, int photos, int original) throws Exception {
        // Media ids joined with commas, for example "5,6" for two photos, pasted into the imgs
        // array of the publish body.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < photos; i++) {
            // An 8x8 image, so photos must stay at 8 or below: setRGB at (8,8) would be out of
            // bounds.
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8,
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            // Sets one pixel on the diagonal, so the photos of one post differ in their bytes.
            img.setRGB(i, i, 0xff8800);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", png);
            // The back end takes the upload's extension from the last path segment ("png") and the
            // media kind from the segment before it (1).
            String media = AppRunner.upload(cookie, "/media/upload/1/png", "image/png", png.toByteArray());
            // The lazy regex takes the first "id" number in the answer, with or without quotes;
            // for an upload that is the media id, the first field of the result.
            ids.append(i > 0 ? "," : "").append(media.replaceAll("(?s).*?\"id\":\"?(\\d+).*", "$1"));
        }
        // desc goes into the JSON body without escaping, so it must hold no double quote or
        // backslash.
        String post = AppRunner.call(cookie, "/pic/publish", "{\"req\":{\"imgs\":[" + ids + "],\"desc\":\"" + desc
                + "\",\"gps_str\":\"杭州市西湖区\",\"gps_geo\":\"wtmkq\",\"show_loc\":1,\"in_ids\":["
                + interest + "],\"original\":" + original + "}}");
        // The back end answers publish with info first and its id first, so this regex yields the
        // new post's id.
        return Integer.parseInt(post.replaceAll("(?s).*?\"info\":\\{\"id\":\"?(\\d+).*", "$1"));
    }

    // ---- app helpers ----

    static ListView list(Activity a, int pullListId) {
        // The id must name a PullListView; the inner ListView is what holds the adapter and item
        // listeners.
        return ((PullListView) a.findViewById(pullListId)).getListView();
    }

    /** The items a pull list shows (its empty-state row and footer left out). */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(ListView lv) {
        // Casts to HeaderViewListAdapter and reads the wrapped adapter, so header and footer rows
        // are not counted.
        ListAdapter rows = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        List<T> out = new ArrayList<T>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Null items are skipped, so the returned list can be shorter than getCount().
            if (rows.getItem(i) != null) {
                out.add((T) rows.getItem(i));
            }
        }
        return out;
    }

    /**
     * Polls until at least n items show, then reads them again, so the result may hold more than
     * n. The unchecked cast means the caller must know the rows are ShowPictureBean.
     */
    static List<ShowPictureBean> waitRows(final ListView lv, final int n) throws Exception {
        AppRunner.waitUntil(() -> rows(lv).size() >= n);
        return rows(lv);
    }

    /**
     * Throws ClassCastException if any item is not a ShowPictureBean.
     */
    static List<Integer> ids(List<?> beans) {
        List<Integer> out = new ArrayList<Integer>();
        for (Object b : beans) {
            out.add(((ShowPictureBean) b).showpicture_id);
        }
        return out;
    }

    /**
     * Returns the first match. When the id is missing it fails the test, so a bare call such as
     * indexOf(beans, sketch) works as an assertion.
     */
    static int indexOf(List<ShowPictureBean> beans, int id) {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).showpicture_id == id) {
                return i;
            }
        }
        throw new AssertionError("post " + id + " not listed");
    }

    static void click(AdapterView<?> v, int position) {
        // Builds the row view through the adapter with no convertView and passes the position as
        // both position and id, which fires the list's OnItemClickListener as a tap would.
        v.performItemClick(v.getAdapter().getView(position, null, (ViewGroup) v), position, position);
    }

    /** A new member who chose 摄影 and 绘画 logs in and opens 摄影 from "my interests". */
    static HobbyActivity photographyPage(String tel, String nick) throws Exception {
        AppRunner.register(tel, nick, PW);
        // Interests 21 and 23, so the overload below must find exactly 2 cells before it opens
        // cell 0, interest 21.
        AppRunner.call(AppRunner.session(tel, PW), "/user/updateInterests", "{\"req\":{\"new_interests\":[21,23]}}");
        return photographyPage(tel, 2);
    }

    static HobbyActivity photographyPage(String tel, int interests) throws Exception {
        MainActivity main = AppRunner.logIn(tel, PW);
        // Gives the main screen time to fill the "my interests" grid before its count is checked.
        AppRunner.idle(100);
        GridView grid = (GridView) main.findViewById(R.id.gv_show_my_hobby);
        assertEquals(interests, grid.getAdapter().getCount());
        click(grid, 0);
        // Returns the activity that main started, cast to HobbyActivity; the test fails if
        // something else was started.
        return AppRunner.next(main, HobbyActivity.class);
    }

    static PhotoDetailActivity openSunset(HobbyActivity page) throws Exception {
        ListView lv = list(page, R.id.plv_share_photo);
        // Interest 21 holds sunset and lake, so the page is opened only after both rows are shown.
        click(lv, indexOf(waitRows(lv, 2), sunset));
        final PhotoDetailActivity detail = AppRunner.next(page, PhotoDetailActivity.class);
        // The detail is returned only after photo_comments becomes enabled.
        AppRunner.waitUntil(() -> detail.findViewById(R.id.photo_comments).isEnabled());
        return detail;
    }

    /** Width of the picture shown in the first zoomable view under v, or -1. */
    static int photoWidth(View v) {
        // A depth-first search. The first GestureImageView found decides the result, even when it
        // has no drawable yet (-1).
        if (v instanceof com.polites.android.GestureImageView) {
            android.graphics.drawable.Drawable d = ((com.polites.android.GestureImageView) v).getDrawable();
            return d == null ? -1 : d.getIntrinsicWidth();
        }
        // A leaf that is neither a ViewGroup nor a GestureImageView ends the loop at once and
        // gives -1.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            int w = photoWidth(((ViewGroup) v).getChildAt(i));
            if (w != -1) {
                return w;
            }
        }
        return -1;
    }

    static String title(Activity a) {
        // The screens here show their title in tv_left; the tests use it for both names and "1/2"
        // page counters.
        return ((TextView) a.findViewById(R.id.tv_left)).getText().toString();
    }

    // ---- jobs ----

    @Test
    public void guestBrowsesFeaturedSetsAndOpensOneInTheViewer() throws Exception {
        MainActivity main = AppRunner.guest();
        ListView lv = list(main, R.id.pull_list_topic);
        // Two rows are expected, sunset and sketch, the only posts that reach the featured mark.
        List<ShowPictureBean> beans = waitRows(lv, 2);
        ShowPictureBean set = beans.get(indexOf(beans, sunset));
        indexOf(beans, sketch);
        assertEquals("晒图达人", set.userNickname);
        // photoCount and photoUrls come from sunset's two uploaded photos.
        assertEquals("2", set.photoCount);
        assertEquals(2, set.photoUrls.size());
        View row = lv.getAdapter().getView(indexOf(beans, sunset), null, lv);
        // endsWith, because the row text may put something before the description.
        assertTrue(((TextView) row.findViewById(R.id.essence_picture_describe)).getText().toString()
                .endsWith("湖边日落"));
        // A guest who taps an avatar is sent to LoginActivity.
        row.findViewById(R.id.acti_user_photo).performClick();
        AppRunner.next(main, LoginActivity.class);

        click(lv, indexOf(beans, sunset));
        PhotoBrowseActivity viewer = AppRunner.next(main, PhotoBrowseActivity.class);
        // One pager page per photo, and the title starts at "1/2" for the first of two.
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.photopager)).getAdapter().getCount());
        assertTrue(title(viewer).endsWith("1/2"));
        assertEquals("湖边日落", ((TextView) viewer.findViewById(R.id.photoDescription)).getText().toString());
        // Liking as a guest also leads to the login.
        viewer.findViewById(R.id.btn_like).performClick();
        AppRunner.next(viewer, LoginActivity.class);
    }

    @Test
    public void guestBrowsesTheInterestCatalogueAndOpensAnInterest() throws Exception {
        // then as a guest: the photo viewer, and a login for avatars and the people tab
        MainActivity main = AppRunner.guest();
        // text3 opens the catalogue. Its three interest groups are built as child views, so the
        // count is awaited instead of read at once.
        main.findViewById(R.id.text3).performClick();
        AppRunner.idle(100);
        final ViewGroup groups = (ViewGroup) main.findViewById(R.id.lyt_avail_hobby_container);
        AppRunner.waitUntil(() -> groups.getChildCount() == 3);
        ViewGroup art = (ViewGroup) groups.getChildAt(1);
        assertEquals("艺术", ((TextView) art.findViewById(R.id.tv_interest_group_label)).getText().toString());
        GridView grid = (GridView) art.findViewById(R.id.gv_interest_list);
        // Guests have no chosen interests, so the group at index 1 shows all three of its
        // interests.
        assertEquals(3, grid.getAdapter().getCount());
        click(grid, 0);
        HobbyActivity page = AppRunner.next(main, HobbyActivity.class);
        assertEquals("摄影", title(page));
        // Interest 21 lists sunset and lake but not sketch, which has interest 23.
        List<ShowPictureBean> photos = waitRows(list(page, R.id.plv_share_photo), 2);
        indexOf(photos, sunset);
        indexOf(photos, lake);
        // a guest's photo tap opens the viewer, an avatar tap the login
        ListView lv = list(page, R.id.plv_share_photo);
        click(lv, 0);
        AppRunner.next(page, PhotoBrowseActivity.class);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.iv_hobby_photo_avatar).performClick();
        AppRunner.next(page, LoginActivity.class);
        // The people tab asks a guest to log in as well.
        page.findViewById(R.id.tab_friend).performClick();
        AppRunner.next(page, LoginActivity.class);
    }

    @Test
    public void memberSeesChosenInterestsAboveTheRestOfTheCatalogue() throws Exception {
        // logged in: the chosen interests in their own grid, with the count and the level's cap
        AppRunner.register("13200000007", "小王", PW);
        AppRunner.call(AppRunner.session("13200000007", PW), "/user/updateInterests", "{\"req\":{\"new_interests\":[21,23]}}");
        MainActivity main = AppRunner.logIn("13200000007", PW);
        main.findViewById(R.id.text3).performClick();
        final GridView chosen = (GridView) main.findViewById(R.id.gv_selected_hobby);
        // The chosen grid has no adapter until the member's interests have loaded.
        AppRunner.waitUntil(() -> chosen.getAdapter() != null);
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_selected_hobby_count)).getText().toString());
        assertEquals("/6项", ((TextView) main.findViewById(R.id.tv_max_interest_number)).getText().toString());
        assertEquals(2, chosen.getAdapter().getCount());
        ViewGroup art = (ViewGroup) ((ViewGroup) main.findViewById(R.id.lyt_avail_hobby_container)).getChildAt(1);
        // The back end moves chosen interests out of "avail". With 21 and 23 chosen, that group
        // shows 3 - 2 = 1 cell.
        assertEquals(1, ((GridView) art.findViewById(R.id.gv_interest_list)).getAdapter().getCount());
        click(chosen, 1);
        // Cell 1 of the chosen grid is the second interest, 23; its name reaches HobbyActivity as
        // an intent extra.
        assertEquals("绘画", AppRunner.next(main, HobbyActivity.class).getIntent().getStringExtra("EXTRA_SEL_INT_NAME"));
    }

    @Test
    public void memberOpensAnInterestFromMyInterestsWithItsPhotosAndPeople() throws Exception {
        HobbyActivity page = photographyPage("13200000003", "小林");
        assertEquals("摄影", title(page));
        ListView lv = list(page, R.id.plv_share_photo);
        assertTrue(ids(waitRows(lv, 2)).containsAll(java.util.Arrays.asList(sunset, lake)));
        // the sub-interest row: the interest itself, 精华 (featured), 原创 (original), 风光, 人像
        GridView subs = (GridView) page.findViewById(R.id.gv_sub_hobby);
        // Five sub-interest cells: the interest itself, two filters, then two sub-interests.
        assertEquals(5, subs.getAdapter().getCount());
        // The featured filter sends perfect=2. Lake, with no likes or favorites, drops out and
        // sunset stays.
        subs.getAdapter().getView(1, null, subs).findViewById(R.id.tv_sub_hobby).performClick();
        AppRunner.waitUntil(() -> !ids(rows(lv)).contains(lake) && ids(rows(lv)).contains(sunset));
        // The original filter sends original=1, which only lake has.
        subs.getAdapter().getView(2, null, subs).findViewById(R.id.tv_sub_hobby).performClick();
        AppRunner.waitUntil(() -> ids(rows(lv)).contains(lake) && !ids(rows(lv)).contains(sunset));

        page.findViewById(R.id.tab_friend).performClick();
        AppRunner.idle(100);
        ListView people = list(page, R.id.user_stranger_list_view);
        // The people list holds every member who is not a friend, so at least the two accounts
        // from content() appear.
        AppRunner.waitUntil(() -> rows(people).size() >= 2);
        click(people, 0);
        // Only the started intent is checked; the profile activity is not driven here.
        assertEquals(ActivityDetailFriend.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberViewsLikesFavoritesAndDownloadsAPhoto() throws Exception {
        PhotoDetailActivity detail = openSunset(photographyPage("13200000004", "小周"));
        assertTrue(title(detail).startsWith("摄影晒图"));
        assertTrue(title(detail).endsWith("1/2"));
        // the uploaded 8x8 picture, loaded from the back end, in the zoomable view
        final ViewGroup pager = (ViewGroup) detail.findViewById(R.id.viewpager);
        // Waits for the 8-pixel-wide upload to arrive from the back end and fill the zoomable
        // view.
        AppRunner.waitUntil(() -> photoWidth(pager) == 8);
        TextView like = (TextView) detail.findViewById(R.id.photo_likes);
        // One like from content(). After this member's like it reads 2 and the button is disabled,
        // as the back end refuses a second like.
        assertEquals("1点赞", like.getText().toString());
        like.performClick();
        AppRunner.waitUntil(() -> "已点赞".equals(toast()));
        assertEquals("2点赞", like.getText().toString());
        assertFalse(like.isEnabled());

        View favorite = detail.findViewById(R.id.btn_right);
        favorite.performClick();
        AppRunner.waitUntil(() -> "收藏成功".equals(toast()));
        // The back end rejects a second favorite of the same post with the message shown in this
        // toast.
        favorite.performClick();
        AppRunner.waitUntil(() -> "已经收藏过了".equals(toast()));

        // Registers MediaStoreStandIn under the media store's authority before the download, so
        // the app's insert reaches it.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
        detail.findViewById(R.id.photo_download).performClick();
        AppRunner.waitUntil(() -> MediaStoreStandIn.inserted != null);
        assertTrue(toast().startsWith("图片已保存至"));
        // The DATA column of the inserted values is the saved file's path, and the file must be
        // non-empty.
        assertTrue(new java.io.File(MediaStoreStandIn.inserted.getAsString(MediaStore.Images.Media.DATA)).length() > 0);
    }

    @Test
    public void ownerCannotLikeOrCollectOwnPhoto() throws Exception {
        // the author's own set
        PhotoDetailActivity detail = openSunset(photographyPage("13200000001", 1));
        assertFalse(detail.findViewById(R.id.photo_likes).isEnabled());
        // The like control is shown selected but disabled on one's own post, and the favorite
        // button is removed.
        assertTrue(detail.findViewById(R.id.photo_likes).isSelected());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_right).getVisibility());
    }

    @Test
    public void featuredSetsAreNotRequestedWithoutANetwork() {
        // offline
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the app must show the offline toast and leave the featured list
        // empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = AppRunner.guest();
        assertEquals("网络不可用", toast());
        assertTrue(rows(list(main, R.id.pull_list_topic)).isEmpty());
    }

    /** The device's media store, as one that takes a file path (Robolectric's refuses _data). */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static, so the test can read the values the app inserted through its own provider
         * instance. Nothing resets it between tests.
         */
        static ContentValues inserted;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted = values;
            // Answers each insert with the given URI plus "/1"; query, getType, delete and update
            // below give null or 0.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void memberReadsWritesRepliesToAndFavoritesComments() throws Exception {
        PhotoDetailActivity detail = openSunset(photographyPage("13200000005", "小吴"));
        detail.findViewById(R.id.photo_comments).performClick();
        final ActivityComment comments = AppRunner.next(detail, ActivityComment.class);
        ListView lv = list(comments, R.id.activity_comment_list);
        // Starts with the single comment the author left in content().
        AppRunner.waitUntil(() -> rows(lv).size() == 1);

        // Sending with an empty input only shows a toast; no row is added.
        comments.findViewById(R.id.sendButton).performClick();
        assertEquals("请输入评论", toast());
        EditText input = (EditText) comments.findViewById(R.id.inputContent);
        input.setText("拍得真好");
        comments.findViewById(R.id.sendButton).performClick();
        AppRunner.waitUntil(() -> rows(lv).size() == 2);
        assertEquals("发送成功", toast());

        // long press the author's comment: reply to it, then favorite it
        int first = ((CommentInfo) rows(lv).get(0)).comment.equals("第一条评论") ? 0 : 1;
        // Calls the long-click listener directly with a freshly built row view. That opens
        // ActivityComment's static popupWindow, whose button1 starts a reply.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(first, null, lv), first, first);
        ActivityComment.popupWindow.getContentView().findViewById(R.id.button1).performClick();
        input.setText("谢谢分享");
        comments.findViewById(R.id.sendButton).performClick();
        AppRunner.waitUntil(() -> rows(lv).size() == 3);
        CommentInfo reply = null;
        for (Object c : rows(lv)) {
            if (((CommentInfo) c).comment.equals("谢谢分享")) {
                reply = (CommentInfo) c;
            }
        }
        // The reply carries the comment it answers as father, which the back end fills from the
        // reply's parent id.
        assertEquals("第一条评论", reply.father.comment);

        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(0, null, lv), 0, 0);
        // button2 of the same popup favorites the long-pressed comment at row 0.
        ActivityComment.popupWindow.getContentView().findViewById(R.id.button2).performClick();
        AppRunner.waitUntil(() -> "收藏成功".equals(toast()));
    }

    @Test
    public void memberOpensAnotherUsersInterestPhotosAndFiltersThem() throws Exception {
        // from the author's profile
        HobbyActivity page = photographyPage("13200000006", "小郑");
        ListView lv = list(page, R.id.plv_share_photo);
        waitRows(lv, 2);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.iv_hobby_photo_avatar).performClick();
        final ActivityDetailFriend profile = AppRunner.next(page, ActivityDetailFriend.class);
        // Waits for the profile to fill value_pics before tapping into the user's photos.
        AppRunner.waitUntil(() -> ((TextView) profile.findViewById(R.id.value_pics)).length() > 0);
        profile.findViewById(R.id.show_photolayout).performClick();
        ActivityUserShowPhoto photos = AppRunner.next(profile, ActivityUserShowPhoto.class);
        ListView pics = list(photos, R.id.fragment_me_user_show_photo_listview);
        // All three of the author's posts are listed.
        assertEquals(3, waitRows(pics, 3).size());
        final ViewGroup tabs = (ViewGroup) photos.findViewById(R.id.uidget3);
        AppRunner.waitUntil(() -> tabs.getChildCount() > 0);
        // featured 2, original 1, then one tab per interest: 摄影 2, 绘画 1
        assertEquals(4, tabs.getChildCount());
        tabs.getChildAt(3).performClick();
        AppRunner.waitUntil(() -> rows(pics).size() == 1);
        // Only sketch has interest 23.
        assertEquals(sketch, ((ShowPictureBean) rows(pics).get(0)).showpicture_id);
        click(pics, 0);
        assertEquals(PhotoDetailActivity.class.getName(),
                shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
    }
}
