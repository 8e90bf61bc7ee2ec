/*
 * Reads and writes string, int and boolean values in the app's private "hobbysocial" preferences
 * file; every setter commits synchronously before returning.
 */
package com.syroto.hobbysocial.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syroto.hobbysocial.app.AppApplication;

/**
 * 应用的 SharedPreferences 读写, 用应用的 Context, 所以可以在任何地方 new
 */
public class ShareUtil {

    private static final String NAME = "hobbysocial";

    public ShareUtil() {
    }

    /** 每次取, 因为接收器等可能在 Application.onCreate 之前创建本对象 */
    private SharedPreferences prefs() {
        return AppApplication.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** 没有时为 "" */
    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void setString(String key, String value) {
        // commit writes to disk on the calling thread, and its success result is ignored.
        prefs().edit().putString(key, value).commit();
    }

    /** 没有时为 -1 */
    public int getInt(String key) {
        return prefs().getInt(key, -1);
    }

    public void setInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    /**
     * The two boolean getters differ only in the value returned for a key never set: true here,
     * false below.
     */
    public boolean getBooleanDefaultTrue(String key) {
        return prefs().getBoolean(key, true);
    }

    public boolean getBooleanDefaultFalse(String key) {
        return prefs().getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }
}
