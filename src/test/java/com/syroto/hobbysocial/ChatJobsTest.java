package com.syroto.hobbysocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.database.FriendDao;
import com.syroto.hobbysocial.database.JpushInfoDao;
import com.syroto.hobbysocial.fragment.HomeFragment;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

/**
 * J27-J29: one-to-one chat. The app runs account A; the other account of each chat is driven
 * through the back end's API (the host's part), since one Robolectric process runs one app.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private static int next = 1;
    private MainActivity main;

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @After
    public void closeChat() {
        // the chat SDK replacement lives on between tests: drop this test's listener and login
        if (main != null) {
            ReflectionHelpers.callInstanceMethod(main, "onDestroy");
        }
        EMChatManager.getInstance().logout();
    }

    /** An account of this class: {tel, uid, chat name}. */
    private static String[] account() throws Exception {
        String tel = String.format("1350000%04d", next++);
        String answer = AppRunner.register(tel, "聊友" + tel.substring(7), "pw" + tel);
        String uid = answer.replaceAll("(?s).*?\"info\":\\{\"id\":(\\d+).*", "$1");
        return new String[] {tel, uid, "hs" + uid};
    }

    /** POSTs to the back end as the given account (logged in through the API). */
    private static String as(String[] who, String path, String json) throws Exception {
        HttpURLConnection login = post("/user/login", "{\"req\":{\"tel\":\"" + who[0] + "\",\"password\":\"pw"
                + who[0] + "\"}}", null);
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        return read(post(path, json, cookie));
    }

    private static HttpURLConnection post(String path, String json, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppRunner.backend().getPort()
                + path).openConnection();
        c.setDoOutput(true);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        c.getOutputStream().write(json.getBytes("UTF-8"));
        return c;
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }

    /** a invites b, b accepts. */
    private static void befriend(String[] a, String[] b) throws Exception {
        as(a, "/friend/invite/" + b[1], "{\"req\":{\"comment\":\"一起玩吧\"}}");
        assertTrue(as(b, "/friend/accept/" + a[1], "{}").contains("\"ecd\":0"));
    }

    /** The other account's chat client, driven through /im (its chat login, then a message). */
    private static void say(String[] from, String[] to, String text) throws Exception {
        AppRunner.call("/im/login", "{\"username\":\"" + from[2] + "\",\"password\":\"x" + from[1] + "\"}");
        assertTrue(AppRunner.call("/im/send", "{\"from\":\"" + from[2] + "\",\"to\":\"" + to[2]
                + "\",\"body\":\"" + text + "\",\"time\":" + System.currentTimeMillis() + "}").contains("msgId"));
    }

    private MainActivity logIn(String[] who) throws Exception {
        main = AppRunner.logIn(who[0], "pw" + who[0]);
        AppRunner.waitUntil(() -> ChatSession.getInstance().isContactsSynced());
        return main;
    }

    /** The Home Chat row of the given chat partner, once it is in the home list. */
    private static int chatRow(ListView list, String nickname) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            JpushInfoHome row = (JpushInfoHome) list.getAdapter().getItem(i);
            if ("Home Chat".equals(row.msg_type) && nickname.equals(row.nickname)) {
                return i;
            }
        }
        return -1;
    }

    private static String nick(String[] who) {
        return "聊友" + who[0].substring(7);
    }

    @Test
    public void incomingMessagesShowTheBadgeAndAChatRow() throws Exception {
        // J28: a friend's messages while the main screen runs
        String[] a = account(), b = account();
        befriend(b, a);
        logIn(a);
        assertTrue(new FriendDao(main).existsByImUname(b[2]));
        say(b, a, "周末去爬山吗");
        say(b, a, "带上相机[smile]");
        View badge = main.findViewById(R.id.main_tab_home_unread);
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
        assertEquals("[2条] 带上相机[smile]", ((TextView) view.findViewById(R.id.text_event_msg)).getText().toString());
    }
}
