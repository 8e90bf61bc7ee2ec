package com.syroto.hobbysocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.syroto.hobbysocial.backend.Backend;
import com.syroto.hobbysocial.base.Config;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app as its host does: the back-end replacement on a free loopback port, then
 * SplashActivity under Robolectric, following each screen the app starts; and the helpers the
 * job tests share (calls to the back end as a member, toasts, lists, screen results).
 */
public final class AppRunner {

    private static Backend backend;

    private AppRunner() {
    }

    /** Starts the back-end replacement once and points the app's host setting at it. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("hobbysocial.host", "http://127.0.0.1:" + backend.getPort());
        }
        return backend;
    }

    /**
     * Opens an account through the back-end replacement's API, the way the register screens do
     * (a verification code, the pre-check, then the account): the host's part, for tests that
     * need an account that already exists. Returns the server's answer to /user/reg.
     */
    public static String register(String tel, String nickname, String password) throws Exception {
        call("/user/getVCode/" + tel, "{}");
        String code = code(tel);
        call("/user/preCheck", "{\"req\":{\"tel\":\"" + tel + "\",\"nickname\":\"" + nickname
                + "\",\"vcode\":\"" + code + "\"}}");
        return call("/user/reg", "{\"req\":{\"tel\":\"" + tel + "\",\"nickname\":\"" + nickname
                + "\",\"password\":\"" + password + "\",\"gender\":1,\"user_ints\":[21]}}");
    }

    /** The code the back end issued for this phone (the host's part: no SMS is sent here). */
    public static String code(String tel) throws Exception {
        return call("/test/vcode/" + tel, "{}").replaceAll(".*\"result\":\"(\\d+)\".*", "$1");
    }

    /** POSTs a JSON body to the back-end replacement and returns its answer. */
    public static String call(String path, String json) throws Exception {
        return call(null, path, json);
    }

    /** Logs in at the back-end replacement's API; returns the session cookie ("HSSID=...") it set. */
    public static String session(String tel, String password) throws Exception {
        HttpURLConnection c = post(null, "/user/login", "application/json", ("{\"req\":{\"tel\":\"" + tel
                + "\",\"password\":\"" + password + "\"}}").getBytes("UTF-8"));
        return c.getHeaderField("Set-Cookie").split(";")[0];
    }

    /** POSTs a JSON body as the member of the session cookie (none if null); returns the answer. */
    public static String call(String cookie, String path, String json) throws Exception {
        return upload(cookie, path, "application/json", json.getBytes("UTF-8"));
    }

    /** POSTs bytes of the given content type (a picture, say) as the cookie's member; returns the answer. */
    public static String upload(String cookie, String path, String type, byte[] body) throws Exception {
        try (Scanner in = new Scanner(post(cookie, path, type, body).getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }

    private static HttpURLConnection post(String cookie, String path, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend().getPort() + path)
                .openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        c.getOutputStream().write(body);
        return c;
    }

    /** Starts the app as a guest who has seen the guide screens; returns the main screen. */
    public static MainActivity guest() {
        new com.syroto.hobbysocial.util.ShareUtil().setInt("SHARE_VERSION_CODE",
                com.syroto.hobbysocial.util.AppUtil.getVersionCode());
        return (MainActivity) start();
    }

    /**
     * Starts the app and logs in through its own screens (Me tab, LoginActivity), as a member
     * does; returns the main screen it lands on.
     */
    public static MainActivity logIn(String tel, String password) throws Exception {
        MainActivity guest = guest();
        guest.findViewById(R.id.main_tab_me).performClick();
        final LoginActivity login = next(guest, LoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.phone_edit)).setText(tel);
        ((android.widget.EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    /** Logs in through the app's screens and opens the Me tab. */
    public static MainActivity meTab(String tel, String password) throws Exception {
        MainActivity main = logIn(tel, password);
        main.findViewById(R.id.main_tab_me).performClick();
        idle(100);
        return main;
    }

    /** Lets the main looper run for the given time, as the app's delayed posts need. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The screen that the given one started, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Launches the app from its start and passes the splash screen. */
    public static Activity start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idle(2100);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash started no screen", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the step while the server can't be reached (the host setting points at a loopback port
     * where nothing listens), until the condition holds.
     */
    public static void unreachable(Runnable step, Callable<Boolean> until) throws Exception {
        String host = Config.BASE_DEBUG_HOST;
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            Config.BASE_DEBUG_HOST = "http://127.0.0.1:" + closed.getLocalPort();
        }
        try {
            step.run();
            waitUntil(until);
        } finally {
            Config.BASE_DEBUG_HOST = host;
        }
    }

    /** The text of the latest toast, or null if none (the app's toasts carry it in their own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
    }

    /** The text a view of the screen shows. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the text into a field of the screen. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks the item at the position of a list or grid, once it has laid out its rows. */
    public static void click(AdapterView<?> list, int position) {
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Hands the result of a finished screen back to the one that started it for a result. */
    public static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }
}
