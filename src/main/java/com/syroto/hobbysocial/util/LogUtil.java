/*
 * Thin wrappers over android.util.Log that tag every message with the one app tag, at debug, info,
 * warning and error levels.
 */
package com.syroto.hobbysocial.util;

import android.util.Log;

/**
 * 统一 tag 的日志
 */
public class LogUtil {

    private static final String TAG = "HobbySocial";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
