/*
 * Tests the social screens against the AppRunner back end, which is started once for the class.
 * Covered are the home list, push handling, the message centre, profiles, friends and follows,
 * favorites and comments. Each test first seeds the back end through account, cookie, publish and
 * befriend, which call its API directly. It then logs in through home or me and drives the
 * screens, reading rows through row and count. Numbers are 1340000 plus four digits, with password
 * pw plus the same digits, so each test uses digits no other test uses. Pushes are replayed by
 * broadcasting the intent the push library delivers.
 */
package com.syroto.hobbysocial;

import static com.syroto.hobbysocial.AppRunner.call;
import static com.syroto.hobbysocial.AppRunner.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.huanxin.ChatManagerHolder.ChatSession;
import com.syroto.hobbysocial.list.PullListView;

import cn.jpush.android.api.JPushInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home tab, push messages, profiles, follows, friends, favorites, comments. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /** Opens an account 1340000nnnn through the back-end replacement; returns its user id. */
    static String account(String n, String nick) throws Exception {
        // The regex keeps the digits of the first unquoted id in the registration reply, so
        // {"id":57,...} gives 57. That uid is what later API paths and profile intents use.
        return AppRunner.register("1340000" + n, nick, "pw" + n).replaceAll("(?s).*?\"id\":(\\d+).*", "$1");
    }

    /** Logs the account in at the back-end replacement and returns its session cookie. */
    static String cookie(String n) throws Exception {
        return AppRunner.session("1340000" + n, "pw" + n);
    }

    /** Publishes a one-picture post (type 1 interest photo, 3 life) as the cookie's account; returns its id. */
    static String publish(String cookie, int type, String desc) throws Exception {
        // Uses interest 2 by default.
        return publish(cookie, type, desc, "2");
    }

    /** Publishes one picture under the interests given as ids joined by commas. */
    static String publish(String cookie, int type, String desc, String inIds) throws Exception {
        // A four-byte body sent as image/jpeg. The upload's id is taken whether or not it is
        // quoted.
        String media = AppRunner.upload(cookie, "/media/upload/" + type + "/jpg", "image/jpeg", new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2});
        String id = media.replaceAll("(?s).*?\"id\":\"?(\\d+).*", "$1");
        // Interest photos go to /pic/publish and everything else to /life/publish. The returned id
        // is the one inside info, so {"info":{"id":"9"}} gives 9.
        return call(cookie, type == 1 ? "/pic/publish" : "/life/publish", "{\"req\":{\"imgs\":[" + id
                + "],\"desc\":\"" + desc + "\",\"in_ids\":[" + inIds + "],\"show_loc\":1}}")
                .replaceAll("(?s).*?\"info\":\\{\"id\":\"?(\\d+).*", "$1");
    }

    /** Makes two accounts friends through the back end: the first invites, the second accepts. */
    static void befriend(String n1, String uid1, String uid2, String n2) throws Exception {
        // The invite must come first, and the accept must use the second account's session, for
        // the two to become friends.
        call(cookie(n1), "/friend/invite/" + uid2, "{\"req\":{\"comment\":\"\"}}");
        call(cookie(n2), "/friend/accept/" + uid1, "{}");
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row view at the position of a PullListView, as the list draws it. */
    static View row(PullListView list, int position) {
        ListView lv = list.getListView();
        // Builds a new row view from the adapter with no recycled view, so it works for any
        // position without layout.
        return lv.getAdapter().getView(position, null, lv);
    }

    /** Plays the push service: sends a custom message as the broadcast JpushReceiver listens for. */
    static void push(String message, String extra) {
        // Category and package match the app so the broadcast reaches its receiver. idle(100) lets
        // it run before the test reads the screen.
        Intent i = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("com.syroto.hobbysocial")
                .setPackage("com.syroto.hobbysocial")
                .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extra);
        AppApplication.getApp().sendBroadcast(i);
        AppRunner.idle(100);
    }

    /** A started screen of the Me tab: logs in, opens the tab and clicks the entry. */
    static <T extends android.app.Activity> T me(String n, int entry, Class<T> screen) throws Exception {
        MainActivity main = AppRunner.meTab("1340000" + n, "pw" + n);
        main.findViewById(entry).performClick();
        return AppRunner.next(main, screen);
    }

    static PullListView list(android.support.v4.app.Fragment f, int id) {
        // Needs the fragment's view to exist already; the lookup is inside that view only.
        return (PullListView) f.getView().findViewById(id);
    }

    /** The rows a list shows (the list shows one empty-view row while it has none). */
    static int count(PullListView list) {
        // Headers are left out by reading the wrapped adapter, so only data rows count.
        android.widget.ListAdapter a = list.getListView().getAdapter();
        if (a instanceof android.widget.HeaderViewListAdapter) {
            a = ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter();
        }
        // A single null item is the empty-view row and counts as zero. An empty list with its
        // placeholder gives 0; three posts give 3.
        return a.getCount() == 1 && a.getItem(0) == null ? 0 : a.getCount();
    }

    /** Long-presses a row as the list reports it, then clicks the entry of the popup that opens. */
    static void longPressAndPick(PullListView list, int position, int entry) {
        ListView lv = list.getListView();
        // Calls the listener directly, with the position as both position and id, on a newly built
        // row. The popup it opens is then the application's latest popup.
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(list, position), position, position);
        android.widget.PopupWindow popup = shadowOf(AppApplication.getApp()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
    }

    static MainActivity home(String n) throws Exception {
        // Waits for the chat contacts sync and then idles briefly, so the home list has settled
        // before rows are read.
        MainActivity main = AppRunner.logIn("1340000" + n, "pw" + n);
        main.findViewById(R.id.main_tab_home).performClick();
        AppRunner.waitUntil(() -> ChatSession.getInstance().isContactsSynced());
        AppRunner.idle(100);
        return main;
    }

    @Test
    public void homeListShowsTheFixedRowsAndOpensHelp() throws Exception {
        account("0001", "首页甲");
        MainActivity main = home("0001");
        PullListView list = (PullListView) main.findViewById(R.id.list_home);
        // Five fixed rows when no photo push has arrived.
        assertEquals(5, list.getListView().getAdapter().getCount());
        assertEquals("好友圈", ((TextView) row(list, 0).findViewById(R.id.text_activity_title)).getText().toString());
        assertEquals("消息中心", ((TextView) row(list, 1).findViewById(R.id.text_activity_title)).getText().toString());
        // Row 2 opens help of the show-photo kind; row 0 opens the friend circle.
        row(list, 2).findViewById(R.id.lyt_list_item).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityMeOtherHelp.class.getName(), help.getComponent().getClassName());
        assertEquals("HELP_TYPE_SHOW_PHOTO", help.getStringExtra("EXTRA_INPUT_HELP_TYPE"));
        row(list, 0).findViewById(R.id.lyt_list_item).performClick();
        AppRunner.next(main, FriendCircleActivity.class);
    }

    @Test
    public void pushedMessagesCountUpOnTheMessageCentreRow() throws Exception {
        // the follow messages the back end keeps for A, delivered as the push service would.
        String a = account("0011", "推送甲");
        account("0012", "推送乙");
        account("0013", "推送丙");
        // Two follows of A give A two push messages on the back end.
        call(cookie("0012"), "/friend/follow/" + a, "{}");
        call(cookie("0013"), "/friend/follow/" + a, "{}");
        MainActivity main = home("0011");
        PullListView list = (PullListView) main.findViewById(R.id.list_home);
        com.google.gson.JsonArray msgs = com.google.gson.JsonParser.parseString(call(cookie("0011"),
                "/push/index/0/10", "{}")).getAsJsonObject().getAsJsonObject("result").getAsJsonArray("list");
        // The back end's list is replayed from its last entry to its first, so the entry at index
        // 0 arrives last. The row then shows a count of two and the third account's follow.
        for (int i = msgs.size() - 1; i >= 0; i--) {
            com.google.gson.JsonObject m = msgs.get(i).getAsJsonObject();
            push(m.get("title").getAsString(), m.get("extras").toString());
        }
        TextView text = (TextView) row(list, 1).findViewById(R.id.text_event_msg);
        assertEquals("[2条] 推送丙关注了你", text.getText().toString());
        // Extras that are not valid JSON are rejected with a format toast.
        push("坏消息", "{mt:");
        assertEquals("消息内容格式不正确", toast());
    }

    @Test
    public void friendCircleShowsPostsOfFriendsAndFollowedUsers() throws Exception {
        // B is A's friend, A follows C, D is a stranger.
        String a = account("0021", "圈子甲"), b = account("0022", "圈子乙"), c = account("0023", "圈子丙");
        account("0024", "圈子丁");
        befriend("0021", a, b, "0022");
        call(cookie("0021"), "/friend/follow/" + c, "{}");
        publish(cookie("0022"), 3, "周末爬山");
        publish(cookie("0023"), 1, "新拍的花");
        publish(cookie("0024"), 3, "陌生人的帖子");
        MainActivity main = home("0021");
        row((PullListView) main.findViewById(R.id.list_home), 0).findViewById(R.id.lyt_list_item).performClick();
        FriendCircleActivity circle = AppRunner.next(main, FriendCircleActivity.class);
        // Two posts: the friend's and the followed user's, with the stranger's left out. Row 0 is
        // the followed user's photo, published after the friend's post.
        AppRunner.waitUntil(() -> circle.adapter.getCount() == 2);
        assertEquals("圈子丙", text(row(circle.listView, 0), R.id.tv_friend_circle_nickname));
        assertTrue(text(row(circle.listView, 1), R.id.tv_friend_circle_content).contains("周末爬山"));
        // Tapping the friend's avatar starts the profile with B's uid.
        row(circle.listView, 1).findViewById(R.id.iv_friend_circle_avatar).performClick();
        Intent profile = shadowOf(circle).getNextStartedActivity();
        assertEquals(Integer.parseInt(b), profile.getIntExtra("INPUT_EXTRA_UID", 0));
    }

    @Test
    public void messageCentreListsMessagesAndAcceptsAnInvitation() throws Exception {
        String a = account("0031", "消息甲"), b = account("0032", "消息乙"), c = account("0033", "消息丙");
        // A friend invite with a comment and a follow give A two rows in the message centre.
        call(cookie("0032"), "/friend/invite/" + a, "{\"req\":{\"comment\":\"一起拍照吧\"}}");
        call(cookie("0033"), "/friend/follow/" + a, "{}");
        MainActivity main = home("0031");
        row((PullListView) main.findViewById(R.id.list_home), 1).findViewById(R.id.lyt_list_item).performClick();
        InformationActivity info = AppRunner.next(main, InformationActivity.class);
        AppRunner.waitUntil(() -> info.messageAdapter.getCount() == 2);
        assertEquals("关注了你", text(row(info.listView, 0), R.id.item_status));
        View invite = row(info.listView, 1);
        assertEquals("消息乙", text(invite, R.id.item_nickname));
        // Accepting from the invite row makes A and B friends on the server and changes that row's
        // status to friends.
        invite.findViewById(R.id.item_button).performClick();
        AppRunner.waitUntil(() -> "添加好友成功".equals(toast()));
        assertTrue(call(cookie("0031"), "/friend/friends/0/0/10", "{}").contains("\"nickname\":\"消息乙\""));
        assertEquals("已是好友", text(row(info.listView, 1), R.id.item_status));
    }

    @Test
    public void profileFollowsAndAsksForFriendship() throws Exception {
        // A opens B's profile from B's follow message in the message centre.
        String a = account("0041", "资料甲"), b = account("0042", "资料乙");
        // B sets an about-me text and follows A, so A's message centre has one row, which leads to
        // B.
        call(cookie("0042"), "/user/updInfo", "{\"req\":{\"about_me\":\"喜欢摄影和旅行\"}}");
        call(cookie("0042"), "/friend/follow/" + a, "{}");
        MainActivity main = home("0041");
        row((PullListView) main.findViewById(R.id.list_home), 1).findViewById(R.id.lyt_list_item).performClick();
        InformationActivity info = AppRunner.next(main, InformationActivity.class);
        AppRunner.waitUntil(() -> info.messageAdapter.getCount() == 1);
        // The avatar opens B's profile, which loads its user info asynchronously.
        row(info.listView, 0).findViewById(R.id.item_avatar).performClick();
        ActivityDetailFriend profile = AppRunner.next(info, ActivityDetailFriend.class);
        AppRunner.waitUntil(() -> profile.userInfo != null);
        assertEquals("资料乙", text(profile.getWindow().getDecorView(), R.id.value_nickname));
        java.util.ArrayList<View> about = new java.util.ArrayList<>();
        // The about-me entry is found by its label text rather than by an id.
        profile.getWindow().getDecorView().findViewsWithText(about, "关于我", View.FIND_VIEWS_WITH_TEXT);
        about.get(0).performClick();
        ActivityAboutMe aboutMe = AppRunner.next(profile, ActivityAboutMe.class);
        assertEquals("喜欢摄影和旅行", text(aboutMe.getWindow().getDecorView(), R.id.content_textView));
        // The first follow succeeds; a second tap is refused with a toast.
        profile.findViewById(R.id.follow_friend_layout).performClick();
        AppRunner.waitUntil(() -> "已关注".equals(toast()));
        profile.findViewById(R.id.follow_friend_layout).performClick();
        assertEquals("您已关注过该好友", toast());
        profile.findViewById(R.id.invite_friend_layout).performClick();
        // The started intent is kept so receiveResult can pass the invite screen's result code
        // back to the profile.
        Intent sent = shadowOf(profile).peekNextStartedActivity();
        ActivityDetailFriendInvite invite = AppRunner.next(profile, ActivityDetailFriendInvite.class);
        ((android.widget.EditText) invite.findViewById(R.id.ev_comment_content)).setText("我也喜欢摄影");
        invite.findViewById(R.id.btn_right).performClick();
        AppRunner.waitUntil(invite::isFinishing);
        assertEquals("已申请", toast());
        shadowOf(profile).receiveResult(sent, shadowOf(invite).getResultCode(), null);
        // After the result, the profile shows the request as sent and refuses a second request.
        assertEquals("已申请加好友", text(profile.getWindow().getDecorView(), R.id.requeststatusvalue));
        profile.findViewById(R.id.invite_friend_layout).performClick();
        assertEquals("您已申请过加好友", toast());
        // On the back end, B received the invite with its comment and lists A among its followers.
        assertTrue(call(cookie("0042"), "/push/index/0/10", "{}").contains("我也喜欢摄影"));
        assertTrue(call(cookie("0042"), "/friend/followeds/0/0/10", "{}").contains("资料甲"));
    }

    @Test
    public void myFriendsFollowingAndFollowersAndUnfollow() throws Exception {
        String a = account("0051", "趣友甲"), b = account("0052", "趣友乙"), c = account("0053", "趣友丙");
        String d = account("0054", "趣友丁"), e = account("0055", "趣友戊");
        // A becomes friends with B (A invites) and with C (C invites). A then follows D and E, and
        // D follows A.
        befriend("0051", a, b, "0052");
        befriend("0053", c, a, "0051");
        String ca = cookie("0051");
        call(ca, "/friend/follow/" + d, "{}");
        call(ca, "/friend/follow/" + e, "{}");
        call(cookie("0054"), "/friend/follow/" + a, "{}");
        ActivityMeFriend friends = me("0051", R.id.ll_my_friend, ActivityMeFriend.class);
        PullListView mine = list(friends.friendFragment, R.id.pull_refresh_list);
        PullListView following = list(friends.toFollowFragment, R.id.lst_interest_friend);
        PullListView followers = list(friends.followMeFragment, R.id.user_list_view);
        // Friends 2, following 2, followers 1 (D only).
        AppRunner.waitUntil(() -> count(mine) == 2 && count(following) == 2 && count(followers) == 1);
        assertEquals("趣友丁", text(row(followers, 0), R.id.list_item_user_nickname));
        // Unfollowing the first followed row leaves one.
        longPressAndPick(following, 0, R.id.txt_delete_follow);
        AppRunner.waitUntil(() -> "已取消关注".equals(toast()));
        assertEquals(1, count(following));
        // The server's sum now reads friend 2, followed 1, follow 1.
        assertTrue(call(ca, "/friend/follows/0/0/10", "{}").contains("\"sum\":{\"friend\":\"2\",\"followed\":\"1\",\"follow\":\"1\""));
        friends.findViewById(R.id.btn_right).performClick();
        AppRunner.next(friends, ActivityMeAddFriend.class);
    }

    @Test
    public void friendListRowsOpenWhatTheyShowAfterAnUnfollowAndASecondPage() throws Exception {
        // a row tap or unfollow reads the row the list shows, not the latest page alone
        String a = account("0120", "趣友庚");
        java.util.Map<String, String> uids = new java.util.HashMap<>();
        // Eleven accounts, numbers 0121 to 0131, each follow A. Their uids are kept by nickname so
        // a row's text can be matched to an id.
        for (int i = 1; i <= 11; i++) {
            String n = "01" + (20 + i);
            uids.put("粉丝" + i, account(n, "粉丝" + i));
            call(cookie(n), "/friend/follow/" + a, "{}");
        }
        String ca = cookie("0120");
        // A follows the first two back.
        call(ca, "/friend/follow/" + uids.get("粉丝1"), "{}");
        call(ca, "/friend/follow/" + uids.get("粉丝2"), "{}");
        ActivityMeFriend friends = me("0120", R.id.ll_my_friend, ActivityMeFriend.class);
        PullListView following = list(friends.toFollowFragment, R.id.lst_interest_friend);
        PullListView followers = list(friends.followMeFragment, R.id.user_list_view);
        // The followers list loads a first page of ten of the eleven.
        AppRunner.waitUntil(() -> count(following) == 2 && count(followers) == 10);
        longPressAndPick(following, 0, R.id.txt_delete_follow);
        AppRunner.waitUntil(() -> count(following) == 1);
        // The remaining row is read from the list. Tapping it must start the profile of the uid
        // for that same nickname.
        String left = text(row(following, 0), R.id.txt_nickname);
        following.getListView().performItemClick(row(following, 0), 0, 0);
        assertEquals(Integer.parseInt(uids.get(left)), shadowOf(friends).getNextStartedActivity().getIntExtra("INPUT_EXTRA_UID", 0));
        longPressAndPick(following, 0, R.id.txt_delete_follow);
        AppRunner.waitUntil(() -> count(following) == 0);
        // Scrolling with first 0 and 10 visible out of 10 reaches the end and loads the next page,
        // bringing the followers to eleven.
        followers.onScroll(followers.getListView(), 0, 10, 10);
        AppRunner.waitUntil(() -> count(followers) == 11);
        // Row 5 is read after paging, and its tap must open that row's user.
        String sixth = text(row(followers, 5), R.id.list_item_user_nickname);
        followers.getListView().performItemClick(row(followers, 5), 5, 5);
        assertEquals(Integer.parseInt(uids.get(sixth)), shadowOf(friends).getNextStartedActivity().getIntExtra("INPUT_EXTRA_UID", 0));
    }

    @Test
    public void searchFindsUsersAndOpensTheirProfile() throws Exception {
        account("0061", "寻人甲");
        String b = account("0062", "搜友乙");
        account("0063", "搜友丙");
        ActivityMeFriend friends = me("0061", R.id.ll_my_friend, ActivityMeFriend.class);
        friends.findViewById(R.id.btn_right).performClick();
        ActivityMeAddFriend add = AppRunner.next(friends, ActivityMeAddFriend.class);
        add.findViewById(R.id.add_friend_button).performClick();
        ActivityMeSearchFriend search = AppRunner.next(add, ActivityMeSearchFriend.class);
        // Searching with no keyword gives a toast that mentions keyword.
        search.findViewById(R.id.tvRight).performClick();
        AppRunner.waitUntil(() -> toast() != null);
        assertTrue(toast().contains("keyword"));
        // The input rejects a keyword containing @, and the field stays empty.
        search.keywordInput.setText("搜友@");
        assertEquals("", search.keywordInput.getText().toString());
        // 搜友 matches the two accounts with nicknames containing it, not 寻人甲. A full phone number
        // matches one account.
        search.keywordInput.setText("搜友");
        search.findViewById(R.id.tvRight).performClick();
        AppRunner.waitUntil(() -> search.friendAdapter.getCount() == 2);
        search.keywordInput.setText("1340000" + "0062");
        search.findViewById(R.id.tvRight).performClick();
        AppRunner.waitUntil(() -> search.friendAdapter.getCount() == 1);
        // The item click starts B's profile.
        search.listView.performItemClick(row(search.friendListView, 0), 0, 0);
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(Integer.parseInt(b), profile.getIntExtra("INPUT_EXTRA_UID", 0));
        // the server can't be reached: the list shows its error row
        AppRunner.unreachable(() -> search.findViewById(R.id.tvRight).performClick(), () -> "已全部加载".equals(
                ((TextView) ((ViewGroup) ((ViewGroup) row(search.friendListView, 0)).getChildAt(0)).getChildAt(0)).getText()));
    }

    @Test
    public void myFavoritesListPhotosAndCommentsAndRemoveOne() throws Exception {
        // A collected three of B's photos (B deleted one since) and one comment of B's.
        account("0071", "收藏甲");
        account("0072", "收藏乙");
        // Three photo posts by B, then a comment of B's on the first.
        String cb = cookie("0072"), p1 = publish(cb, 1, "湖边日落"), p2 = publish(cb, 1, "山间小路"), p3 = publish(cb, 1, "旧照");
        String comment = call(cb, "/comment/add/" + p1, "{\"req\":{\"type\":\"1\",\"comment\":\"光线很好\"}}")
                .replaceAll("(?s).*?\"id\":\"?(\\d+).*", "$1");
        String ca = cookie("0071");
        for (String p : new String[] {p1, p2, p3}) {
            call(ca, "/pic/addFav/" + p, "{}");
        }
        // B deletes the third photo after A collected it.
        call(cb, "/pic/del/" + p3, "{}");
        call(ca, "/comment/addFav/" + comment, "{}");
        ActivityMeFavorite fav = me("0071", R.id.ll_my_favorite, ActivityMeFavorite.class);
        PullListView photos = list(fav.photoFragment, R.id.lv_my_collect_photos);
        PullListView comments = list(fav.commentFragment, R.id.me_comment_listview);
        AppRunner.waitUntil(() -> count(photos) == 3 && count(comments) == 1);
        // Row 0 is the deleted photo: it shows the cannot-view text, and tapping it starts
        // nothing.
        assertEquals(fav.getString(R.string.user_cannot_view_this_photo), text(row(photos, 0), R.id.tv_description));
        photos.getListView().performItemClick(row(photos, 0), 0, 0);
        assertEquals(null, shadowOf(fav).getNextStartedActivity());
        assertTrue(text(row(photos, 1), R.id.tv_description).endsWith("山间小路"));
        assertEquals("光线很好", text(row(comments, 0), R.id.tv_me_comment_content));
        // Cancelling the favorite on row 1 removes the second photo from A's favorites on the
        // server too.
        longPressAndPick(photos, 1, R.id.layout_tv_cancel_favorite);
        AppRunner.waitUntil(() -> count(photos) == 2);
        String left = call(ca, "/pic/getUserFavs/0/0/0/10", "{}");
        assertTrue(left.contains("湖边日落") && !left.contains("山间小路"));
    }

    @Test
    public void aFavoriteRemovedWhileFilteredByItsSecondInterestLeavesThatFilter() throws Exception {
        // A's only favorite under interest 3 lists it second, after interest 2.
        account("0093", "收藏丙");
        account("0094", "收藏丁");
        // One post under interest 2 only, and one under both 2 and 3.
        String cb = cookie("0094"), kept = publish(cb, 1, "只有二");
        String two = publish(cb, 1, "二和三", "2,3");
        String ca = cookie("0093");
        call(ca, "/pic/addFav/" + kept, "{}");
        call(ca, "/pic/addFav/" + two, "{}");
        ActivityMeFavorite fav = me("0093", R.id.ll_my_favorite, ActivityMeFavorite.class);
        PullListView photos = list(fav.photoFragment, R.id.lv_my_collect_photos);
        ViewGroup tags = (ViewGroup) fav.photoFragment.getView().findViewById(R.id.lyt_my_collect_photo_interest_container);
        AppRunner.waitUntil(() -> count(photos) == 2 && tags.getChildCount() == 2);
        // The tag whose id text is 3 is clicked, so the test does not depend on tag order.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if ("3".equals(text(tags.getChildAt(i), R.id.tv_my_collect_photo_hobby_idtext))) {
                tags.getChildAt(i).performClick();
            }
        }
        AppRunner.waitUntil(() -> count(photos) == 1);
        // Cancels the only favorite under interest 3.
        longPressAndPick(photos, 0, R.id.layout_tv_cancel_favorite);
        // the filter's last photo is gone, so the list goes back to all favorites
        AppRunner.waitUntil(() -> count(photos) == 1 && tags.getChildCount() == 1);
        assertTrue(text(row(photos, 0), R.id.tv_description).endsWith("只有二"));
    }

    @Test
    public void myCommentsListWhatIWroteAndOpenThePhoto() throws Exception {
        account("0081", "点评甲");
        account("0082", "点评乙");
        // One interest photo and one life post by B. A comments on each with the matching type, 1
        // or 3.
        String cb = cookie("0082"), p1 = publish(cb, 1, "老街"), p2 = publish(cb, 3, "早餐");
        String ca = cookie("0081");
        call(ca, "/comment/add/" + p1, "{\"req\":{\"type\":\"1\",\"comment\":\"很有味道\"}}");
        call(ca, "/comment/add/" + p2, "{\"req\":{\"type\":\"3\",\"comment\":\"看着好吃\"}}");
        ActivityMeComment mine = me("0081", R.id.ll_my_comment, ActivityMeComment.class);
        PullListView comments = list(mine.commentFragment, R.id.me_comment_listview);
        AppRunner.waitUntil(() -> count(comments) == 2);
        // Newest comment first: row 0 is the life comment, row 1 the photo's.
        assertEquals("看着好吃", text(row(comments, 0), R.id.tv_me_comment_content));
        assertEquals("老街", text(row(comments, 1), R.id.tv_me_comment_title));
        // Tapping the photo comment opens the photo detail with p1's id.
        comments.getListView().performItemClick(row(comments, 1), 1, 1);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(Integer.parseInt(p1), detail.getIntExtra("EXTRA_ITEM_ID", 0));
    }

    @Test
    public void photoAndFriendCirclePushesFillTheirRowsAndOpenWhatTheyTellOf() throws Exception {
        // mt 400-402 keep one row per photo, mt 500-502 go to the friend circle row, an
        // opened notification shows the message centre; a photo row opens the photo.
        account("0091", "推图甲");
        String b = account("0092", "推图乙"), p = publish(cookie("0092"), 1, "雪景");
        MainActivity main = home("0091");
        // Shared tail of the three pushes: the sender and the photo with its interest. It closes
        // the extras object.
        String about = ",\"user_info\":{\"uid\":\"" + b + "\",\"nickname\":\"推图乙\",\"avatar\":\"\"},\"obj_info\":"
                + "{\"id\":\"" + p + "\",\"type\":\"1\",\"thumb\":\"\",\"desc\":\"雪景\",\"user_int\":[{\"lv\":\"1\",\"name\":\"摄影\"}]}}";
        // Pushes mt 400 and 402 for the photo, then 501 for the friend circle.
        push("评论", "{\"mt\":400,\"create_time\":\"2026-01-02 10:00:00\",\"comment_info\":{\"id\":\"1\",\"comment\":\"真美\"}" + about);
        push("点赞", "{\"mt\":402,\"create_time\":\"2026-01-02 10:01:00\"" + about);
        push("新晒图", "{\"mt\":501,\"dt\":\"1\",\"dn\":\"晒图\",\"create_time\":\"2026-01-02 10:02:00\"" + about);
        PullListView list = (PullListView) main.findViewById(R.id.list_home);
        // Six rows: the five fixed rows plus one for the photo.
        assertEquals(6, count(list));
        // Row 0 is the friend circle row, showing the 501 push.
        assertEquals("[1条] 推图乙 摄影晒图 雪景", text(row(list, 0), R.id.text_event_msg));
        // Row 2 is the photo row. Its count is two because the comment and the like concern the
        // same photo.
        assertEquals("[2条] 推图乙给你点了个赞", text(row(list, 2), R.id.text_event_msg));
        row(list, 2).findViewById(R.id.lyt_list_item).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Integer.parseInt(p), detail.getIntExtra("EXTRA_ITEM_ID", 0));
        // Opening the row marks the stored push for that photo as read.
        assertEquals(0, new com.syroto.hobbysocial.database.JpushInfoDao(main).queryByType("Home Photo Item", "1", p).get(0).unread);
        // A notification-opened broadcast starts the message centre from the application context.
        AppApplication.getApp().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.syroto.hobbysocial").setPackage("com.syroto.hobbysocial")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        AppRunner.idle(100);
        Intent opened = shadowOf(AppApplication.getApp()).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void messageCentreWithoutNetworkSaysSo() throws Exception {
        // the network check before loading.
        account("0101", "断网甲");
        MainActivity main = home("0101");
        // With no active network, opening the message centre shows the no-network toast.
        shadowOf((android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        row((PullListView) main.findViewById(R.id.list_home), 1).findViewById(R.id.lyt_list_item).performClick();
        AppRunner.next(main, InformationActivity.class);
        assertEquals(main.getString(R.string.alert_no_network), toast());
    }

    @Test
    public void profileOfAFriendOffersChatAndProfileErrorsAreShown() throws Exception {
        // The friend branch (from my friend list) and failure; the server's refusal.
        String a = account("0111", "好友甲"), b = account("0112", "好友乙"), c = account("0113", "好友丙");
        befriend("0111", a, b, "0112");
        ActivityMeFriend friends = me("0111", R.id.ll_my_friend, ActivityMeFriend.class);
        PullListView mine = list(friends.friendFragment, R.id.pull_refresh_list);
        AppRunner.waitUntil(() -> count(mine) == 1);
        mine.getListView().performItemClick(row(mine, 0), 0, 0);
        ActivityDetailFriend profile = AppRunner.next(friends, ActivityDetailFriend.class);
        AppRunner.waitUntil(() -> profile.userInfo != null);
        // From my friend list, B's profile shows the chat bar and hides the invite block. Chat
        // starts with hs plus B's uid.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.layout_invite).getVisibility());
        profile.findViewById(R.id.start_chat).performClick();
        assertEquals("hs" + b, shadowOf(profile).getNextStartedActivity().getStringExtra("EXTRA_CHAT_TO_USER_NAME"));

        ActivityDetailFriend other = org.robolectric.Robolectric.buildActivity(ActivityDetailFriend.class,
                new Intent().putExtra("INPUT_EXTRA_UID", Integer.parseInt(c))).setup().get();
        AppRunner.waitUntil(() -> other.userInfo != null);
        // C's profile is opened directly and has already loaded. A then follows C on the server,
        // so the follow tap gets the server's refusal and the button stays enabled.
        call(cookie("0111"), "/friend/follow/" + c, "{}");
        other.findViewById(R.id.follow_friend_layout).performClick();
        AppRunner.waitUntil(() -> "已经关注过了".equals(toast()));
        assertTrue(other.findViewById(R.id.follow_friend_layout).isEnabled());

        // An unknown uid: the profile cannot load, shows a toast and finishes.
        ActivityDetailFriend nobody = org.robolectric.Robolectric.buildActivity(ActivityDetailFriend.class,
                new Intent().putExtra("INPUT_EXTRA_UID", 999999)).setup().get();
        AppRunner.waitUntil(nobody::isFinishing);
        assertEquals("未能获取趣友信息", toast());
    }
}
