/*
 * Drives one-to-one chat through the app's own screens for account A, while each partner account
 * is registered, befriended and made to send messages through HTTP calls to the back-end
 * replacement. Every test makes fresh accounts from a shared counter. It logs A in with logIn,
 * which resets the process-wide chat session's contact flag and waits for the contact sync. It
 * then checks unread counts, Home Chat rows, ChatActivity behaviour or the forced-logout dialogs.
 * Each screen a test keeps is recorded in open and stopped and destroyed after the test, because
 * the chat session and EMChatManager state outlive one test in the same process.
 */
package com.syroto.hobbysocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.syroto.hobbysocial.database.FriendDao;
import com.syroto.hobbysocial.database.JpushInfoDao;
import com.syroto.hobbysocial.huanxin.ChatManagerHolder.ChatSession;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.model.v4.JpushInfoHome;
import com.syroto.hobbysocial.util.ShareUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat. The app runs account A; the other account of each chat is driven
 * through the back end's API (the host's part), since one Robolectric process runs one app.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Counter for phone numbers. It is static, so every account made by any test in the class gets
     * a distinct tel: the first call gives 13500000001, the second 13500000002.
     */
    private static int next = 1;
    private MainActivity main;
    /**
     * Screens still alive that must be stopped and destroyed after the test. close removes each
     * entry it handles.
     */
    private final List<Activity> open = new ArrayList<Activity>();

    /**
     * Starts the back end once, before any account is registered, so the host setting already
     * points at it.
     */
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @After
    public void closeChat() {
        // the chat session (AppApplication's static) lives on between tests in one process
        while (!open.isEmpty()) {
            // close removes the activity from open, so taking index 0 on every pass empties the
            // list.
            close(open.get(0));
        }
    }

    /** Stops and ends a screen as the system does once it is left (its fragments and listeners go too). */
    private void close(Activity activity) {
        // Called by reflection because only the activity instances are kept here, not Robolectric
        // controllers for them.
        ReflectionHelpers.callInstanceMethod(activity, "onStop");
        ReflectionHelpers.callInstanceMethod(activity, "onDestroy");
        open.remove(activity);
    }

    /** An account of this class: {tel, uid, chat name}. */
    private static String[] account() throws Exception {
        // %04d pads the counter to four digits, so counter 7 gives 13500000007. The first seven
        // characters are the fixed prefix, and the last four become the nickname suffix (聊友0007).
        // The password is pw13500000007.
        String tel = String.format("1350000%04d", next++);
        String answer = AppRunner.register(tel, "聊友" + tel.substring(7), "pw" + tel);
        // Keeps the digits after the first "info":{"id": in the /user/reg answer, and (?s) lets
        // the dots cross line breaks. If the pattern does not match, replaceAll returns the whole
        // answer unchanged.
        String uid = answer.replaceAll("(?s).*?\"info\":\\{\"id\":(\\d+).*", "$1");
        // The chat name is hs followed by the uid, so uid 42 gives hs42. The tests use it as the
        // IM username for /im calls and FriendDao lookups.
        return new String[] {tel, uid, "hs" + uid};
    }

    /** POSTs to the back end as the given account (logged in through the API). */
    private static String as(String[] who, String path, String json) throws Exception {
        // Logs in again on every call and uses the fresh session cookie. The password follows
        // account()'s rule of pw plus tel.
        return AppRunner.call(AppRunner.session(who[0], "pw" + who[0]), path, json);
    }

    /** a invites b, b accepts. */
    private static void befriend(String[] a, String[] b) throws Exception {
        // The invite's answer is not checked; only the accept must answer with "ecd":0.
        as(a, "/friend/invite/" + b[1], "{\"req\":{\"comment\":\"一起玩吧\"}}");
        assertTrue(as(b, "/friend/accept/" + a[1], "{}").contains("\"ecd\":0"));
    }

    /** The other account's chat client, driven through /im (its chat login, then a message). */
    private static void say(String[] from, String[] to, String text) throws Exception {
        // The chat password sent is x plus the uid. The login answer is ignored, and only the send
        // must answer with a msgId. The text goes into the JSON body verbatim.
        AppRunner.call("/im/login", "{\"username\":\"" + from[2] + "\",\"password\":\"x" + from[1] + "\"}");
        assertTrue(AppRunner.call("/im/send", "{\"from\":\"" + from[2] + "\",\"to\":\"" + to[2]
                + "\",\"body\":\"" + text + "\",\"time\":" + System.currentTimeMillis() + "}").contains("msgId"));
    }

    private MainActivity logIn(String[] who) throws Exception {
        // Clearing the loaded flag first means the wait below sees a sync done for this login, not
        // one left over from an earlier test.
        ChatSession.getInstance().setContactsLoaded(false); // the session is process-wide
        main = AppRunner.logIn(who[0], "pw" + who[0]);
        open.add(main);
        // Once the contact sync is done, friendships made before login are in the local friend
        // table.
        AppRunner.waitUntil(() -> ChatSession.getInstance().isContactsSynced());
        return main;
    }

    /** The Home Chat row of the given chat partner, once it is in the home list. */
    private static int chatRow(ListView list, String nickname) {
        // Scans the adapter in order and returns the first Home Chat row whose nickname matches,
        // or -1 if there is none.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            JpushInfoHome row = (JpushInfoHome) list.getAdapter().getItem(i);
            if ("Home Chat".equals(row.msg_type) && nickname.equals(row.nickname)) {
                return i;
            }
        }
        return -1;
    }

    /** Home tab, the partner's chat row, ChatActivity; the main screen is stopped as the system does. */
    private ChatActivity openChat(String[] partner) {
        main.findViewById(R.id.main_tab_home).performClick();
        ListView home = ((PullListView) main.findViewById(R.id.list_home)).getListView();
        // Builds the row's view straight from the adapter and clicks its item layout, so no layout
        // pass is needed. The partner's row must exist, because chatRow's -1 would reach getView.
        home.getAdapter().getView(chatRow(home, nick(partner)), null, home).findViewById(R.id.lyt_list_item).performClick();
        ChatActivity chat = AppRunner.next(main, ChatActivity.class);
        open.add(chat);
        // Leaves the main screen in the stopped state while the chat screen is in front, as on a
        // device.
        ReflectionHelpers.callInstanceMethod(main, "onStop");
        return chat;
    }

    private static String nick(String[] who) {
        // Same nickname rule as account(): the fixed prefix plus the phone number's last four
        // digits.
        return "聊友" + who[0].substring(7);
    }

    @Test
    public void incomingMessagesShowTheBadgeAndAChatRow() throws Exception {
        // a friend's messages while the main screen runs
        String[] a = account(), b = account();
        // b invites and a accepts before a logs in, so b must reach the local friend table through
        // the login's contact sync.
        befriend(b, a);
        logIn(a);
        assertTrue(new FriendDao(main).existsByImUname(b[2]));
        View badge = main.findViewById(R.id.main_tab_home_unread);
        say(b, a, "周末去爬山吗");
        say(b, a, "带上相机[smile]");
        // Messages arrive on other threads, so the test waits until both are counted as unread.
        AppRunner.waitUntil(() -> EMChatManager.getInstance().getUnreadMsgsCount() == 2);
        assertEquals(View.VISIBLE, badge.getVisibility());
        main.findViewById(R.id.main_tab_home).performClick();
        AppRunner.idle(100);
        ListView list = ((PullListView) main.findViewById(R.id.list_home)).getListView();
        int row = chatRow(list, nick(b));
        assertTrue(row >= 2);
        JpushInfoHome item = (JpushInfoHome) list.getAdapter().getItem(row);
        assertEquals(2, item.unread);
        assertEquals("带上相机[smile]", item.msg);
        assertEquals(b[1], item.uid);
        View view = list.getAdapter().getView(row, null, list);
        // The row text puts the unread count before the last message: with unread 2 it reads [2条]
        // and then the message.
        assertEquals("[2条] 带上相机[smile]", ((TextView) view.findViewById(R.id.text_event_msg)).getText().toString());
    }

    @Test
    public void chatWithAFriendFromTheHomeRow() throws Exception {
        // Home chat row -> ChatActivity; send (not when empty), emoji panel, reply, avatar
        String[] a = account(), b = account();
        befriend(a, b);
        logIn(a);
        say(b, a, "在吗");
        AppRunner.waitUntil(() -> EMChatManager.getInstance().getUnreadMsgsCount() == 1);
        ChatActivity chat = openChat(b);
        ListView messages = (ListView) chat.findViewById(R.id.message_list);
        // Opening the chat shows the one waiting message and clears the unread count.
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());

        EditText input = (EditText) chat.findViewById(R.id.input_text);
        View send = chat.findViewById(R.id.send_button);
        // With empty input, send adds nothing, so the count stays 1.
        send.performClick();
        assertEquals(1, messages.getAdapter().getCount());
        chat.findViewById(R.id.show_emoji_button).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.emoji_container).getVisibility());
        GridView emoji = (GridView) ((LinearLayout) chat.findViewById(R.id.emoji_layout)).getChildAt(0);
        input.setText("好啊");
        input.setSelection(input.length());
        // Grid position 0 inserts [smile] and position 1 inserts [laugh], each at the cursor. The
        // last cell deletes one whole tag before the cursor, turning 好啊[smile][laugh] into
        // 好啊[smile].
        emoji.performItemClick(null, 0, 0);
        emoji.performItemClick(null, 1, 1);
        assertEquals("好啊[smile][laugh]", input.getText().toString());
        emoji.performItemClick(null, emoji.getCount() - 1, 0);
        assertEquals("好啊[smile]", input.getText().toString());
        input.getText().insert(0, "[laugh]");
        input.setSelection(7); // right after the first tag: backspace takes that tag whole
        emoji.performItemClick(null, emoji.getCount() - 1, 0);
        // Only the leading [laugh] went, so the text equals its value before the insert.
        assertEquals("好啊[smile]", input.getText().toString());
        send.performClick();
        // A successful send clears the field and adds the message to the list, which now holds 2.
        assertEquals("", input.getText().toString());
        assertEquals(2, messages.getAdapter().getCount());
        StringBuilder box = new StringBuilder();
        // Each poll's answer is appended to box, so text returned by earlier polls still counts
        // toward the match.
        AppRunner.waitUntil(() -> box.append(AppRunner.call("/im/poll/" + b[2], "{}")).indexOf("好啊[smile]") > 0);
        assertTrue(box.toString().contains("\"from\":\"" + a[2] + "\""));

        say(b, a, "那就出发");
        AppRunner.waitUntil(() -> messages.getAdapter().getCount() == 3);
        // With the chat open, an arriving message counts as read, so b's stored Home Chat row
        // keeps unread at 0.
        assertEquals(0, new JpushInfoDao(chat).queryByType("Home Chat", "0", b[2]).get(0).unread);
        // Position 2 is b's reply. Clicking its avatar opens b's profile with b's uid as
        // INPUT_EXTRA_UID.
        messages.getAdapter().getView(2, null, messages).findViewById(R.id.iv_row_msg_avatar).performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(ActivityDetailFriend.class.getName(), profile.getComponent().getClassName());
        assertEquals(Integer.parseInt(b[1]), profile.getIntExtra("INPUT_EXTRA_UID", 0));
        // pulling at the top for older messages: all are shown, so the second pull says no more
        messages.setSelection(0);
        // The refresh listener is read from the layout's private mListener field, so a pull can be
        // fired without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(
                chat.findViewById(R.id.refresh_layout), "mListener");
        pull.onRefresh();
        AppRunner.idle(1000);
        // The first pull shows no toast.
        assertNull(AppRunner.toast());
        pull.onRefresh();
        AppRunner.idle(1000);
        // The second pull toasts that there are no more messages.
        assertEquals(chat.getString(R.string.no_more_messages), AppRunner.toast());
    }

    @Test
    public void newFriendsAreSyncedWhenTheirFirstMessageArrives() throws Exception {
        // senders not yet in the local friend table, on the main screen and in a chat
        String[] a = account(), b = account(), c = account(), d = account();
        befriend(b, a);
        logIn(a);
        befriend(c, a);
        befriend(d, a);
        FriendDao friends = new FriendDao(main);
        // c became a friend after login's contact sync, so c is not in the local table yet.
        assertFalse(friends.existsByImUname(c[2]));
        say(c, a, "我是新朋友");
        // c's first message triggers the sync that adds c locally.
        AppRunner.waitUntil(() -> friends.existsByImUname(c[2]));
        say(b, a, "在吗");
        // The wait is on b's own conversation, since c's message also counts toward the total
        // unread.
        AppRunner.waitUntil(() -> EMChatManager.getInstance().getConversation(b[2]).getUnreadMsgCount() == 1);
        ChatActivity chat = openChat(b);
        say(d, a, "也加我一个");
        JpushInfoDao rows = new JpushInfoDao(chat);
        // d writes while the chat with b is open. d still gets a Home Chat row with d's nickname
        // and unread 1, and b's list keeps its single message.
        AppRunner.waitUntil(() -> !rows.queryByType("Home Chat", "0", d[2]).isEmpty());
        JpushInfoHome row = rows.queryByType("Home Chat", "0", d[2]).get(0);
        assertEquals(nick(d), row.nickname);
        assertEquals(1, row.unread);
        assertEquals(1, ((ListView) chat.findViewById(R.id.message_list)).getAdapter().getCount());
    }

    /** The conflict or removed dialog once the chat session ends; logout3 has run. */
    private Dialog forcedOut(String[] who, int message) throws Exception {
        // Waits for the ConfirmDialog, then checks the logout's effects: an empty stored cookie,
        // no chat user, the database deleted and exactly one message backup file.
        AppRunner.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.syroto.hobbysocial.view.ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(message),
                ((TextView) dialog.findViewById(R.id.tv_dialog_description)).getText().toString());
        assertEquals("", new ShareUtil().getString("COOKIE"));
        assertNull(ChatSession.getInstance().getUserName());
        assertNull(EMChatManager.getInstance().getCurrentUser());
        assertFalse(main.getDatabasePath("quyou.db").exists());
        // The backup name holds 10000 plus the uid from character 7 on. For uid 42 that is 10042,
        // expected at characters 7 to 11.
        String mid = String.valueOf(10000 + Integer.parseInt(who[1]));
        File[] backups = main.getExternalFilesDir("message").listFiles();
        assertEquals(1, backups.length);
        assertEquals(mid, backups[0].getName().substring(7, 7 + mid.length()));
        // Confirming the dialog finishes the main screen.
        dialog.findViewById(R.id.positiveButton).performClick();
        assertTrue(main.isFinishing());
        return dialog;
    }

    @Test
    public void loggingInElsewhereForcesANewLogin() throws Exception {
        // -1014: the same chat account logs in on another device
        String[] a = account();
        logIn(a);
        // Logs in to a's chat account from outside the app, using the password the app's session
        // holds.
        AppRunner.call("/im/login", "{\"username\":\"" + a[2] + "\",\"password\":\""
                + ChatSession.getInstance().getPassword() + "\"}");
        // behind the dialog, the main screen is paused and resumed: its database is gone by now
        AppRunner.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.syroto.hobbysocial.view.ConfirmDialog);
        ReflectionHelpers.callInstanceMethod(main, "onPause");
        ReflectionHelpers.callInstanceMethod(main, "onResume");
        AppRunner.idle(100);
        Dialog dialog = forcedOut(a, R.string.alert_you_re_already_logged3);
        assertEquals(main.getString(R.string.app_name),
                ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is opened in MODE_FORCED under modeExtraKey.
        assertEquals(LoginActivity.MODE_FORCED, login.getIntExtra(LoginActivity.modeExtraKey, 0));
    }

    @Test
    public void aRemovedAccountLogsInAgainFromTheForcedLogin() throws Exception {
        // -1023: the chat account is removed on the server; the forced login opens it again
        String[] a = account();
        logIn(a);
        // A test endpoint removes a's chat account on the server.
        AppRunner.call("/test/imremove/" + a[2], "{}");
        Dialog dialog = forcedOut(a, R.string.alert_you_removed);
        assertEquals(main.getString(R.string.account_removed_title),
                ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        LoginActivity login = AppRunner.next(main, LoginActivity.class);
        // The old main screen is closed before the new login, so only the new main screen remains
        // in open. The old instance is still used below for its database path.
        close(main);
        ((EditText) login.findViewById(R.id.phone_edit)).setText(a[0]);
        ((EditText) login.findViewById(R.id.password_edit)).setText("pw" + a[0]);
        login.findViewById(R.id.login_button).performClick();
        AppRunner.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        open.add(AppRunner.next(login, MainActivity.class));
        // After the forced login, the chat user is a's chat name again.
        assertEquals(a[2], EMChatManager.getInstance().getCurrentUser());
        // The database that the forced logout deleted exists again.
        assertTrue(new File(main.getDatabasePath("quyou.db").getPath()).exists());
    }
}
