package com.syroto.hobbysocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syroto.hobbysocial.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app as its host does: the back-end replacement on a free loopback port, then
 * SplashActivity under Robolectric, following each screen the app starts.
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
        String code = call("/test/vcode/" + tel, "{}").replaceAll(".*\"result\":\"(\\d+)\".*", "$1");
        call("/user/preCheck", "{\"req\":{\"tel\":\"" + tel + "\",\"nickname\":\"" + nickname
                + "\",\"vcode\":\"" + code + "\"}}");
        return call("/user/reg", "{\"req\":{\"tel\":\"" + tel + "\",\"nickname\":\"" + nickname
                + "\",\"password\":\"" + password + "\",\"gender\":1,\"user_ints\":[21]}}");
    }

    /** POSTs a JSON body to the back-end replacement and returns its answer. */
    public static String call(String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                "http://127.0.0.1:" + backend().getPort() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes("UTF-8"));
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }

    /**
     * Starts the app and logs in through its own screens (Me tab, LoginActivity), as a member
     * does; returns the main screen it lands on.
     */
    public static MainActivity logIn(String tel, String password) throws Exception {
        new com.syroto.hobbysocial.util.ShareUtil().setInt("SHARE_VERSION_CODE",
                com.syroto.hobbysocial.util.AppUtil.getVersionCode());
        MainActivity guest = (MainActivity) start();
        guest.findViewById(R.id.main_tab_me).performClick();
        final LoginActivity login = next(guest, LoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.phone_edit)).setText(tel);
        ((android.widget.EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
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
}
