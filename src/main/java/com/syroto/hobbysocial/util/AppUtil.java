/*
 * Holds process-wide static state: the Application captured by init, the version name and code
 * read from the package manager, and the push user and channel ids. init must run before dpToPx or
 * getString, because both dereference the stored application. The version fields stay 0 or null
 * until init reads them.
 */
package com.syroto.hobbysocial.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Arrays;

public class AppUtil {

    private static final int RELEASE_SIGN = 0x2c1b50d8;
    private static Application application;
    private static int versionCode;
    private static String versionName;
    /**
     * Holds "0" until setPushUserId replaces it; pushChannelId below works the same way.
     */
    private static String pushUserId = "0";
    private static String pushChannelId = "0";

    /**
     * Adds 0.5 before the int cast so the result rounds to the nearest pixel: 3dp at density 1.5
     * gives 4.5 + 0.5 = 5.0, which becomes 5.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * getDeviceDisplayMetrics(application).density + 0.5F);
    }

    public static void exit() {
        System.exit(0);
    }

    public static Application getApplication() {
        return application;
    }

    public static DisplayMetrics getDeviceDisplayMetrics(Context context) {
        // Fills a fresh DisplayMetrics from the default display of the context's window manager on
        // every call.
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    public static String getPushChannelId() {
        return pushChannelId;
    }

    public static String getPushUserId() {
        return pushUserId;
    }

    public static String getString(int resId) {
        return application.getString(resId);
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static void init(Application app) {
        // Only the first call made while application is null stores the app; every later call does
        // nothing. If the package lookup throws NameNotFoundException, the application stays set
        // but the version fields keep their defaults.
        if (application == null) {
            application = app;
            try {
                PackageManager packageManager = application.getPackageManager();
                if (packageManager != null) {
                    PackageInfo packageInfo = packageManager.getPackageInfo(
                            "com.syroto.hobbysocial", 16384);
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                    Signature signature = Utils.getAppSignature(app);
                    if ((signature != null) && (Arrays
                            .hashCode(signature.toByteArray()) == RELEASE_SIGN)) {
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
    }

    public static void setPushChannelId(String channelId) {
        pushChannelId = channelId;
    }

    public static void setPushUserId(String userId) {
        pushUserId = userId;
    }
}
