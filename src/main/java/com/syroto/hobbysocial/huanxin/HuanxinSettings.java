/*
 * ChatSession creates one instance in init and sends all chat-account reads and writes through it,
 * while ChatNotifier reads the two switches. Every setter commits synchronously to the private
 * "huanxin" preferences file.
 */
package com.syroto.hobbysocial.huanxin;

import android.content.Context;
import android.content.SharedPreferences;

import com.syroto.hobbysocial.util.Constant;

/**
 * Chat settings kept in preferences: notification sound and vibration (both on by default) and
 * the chat account of the logged-in user.
 */
public class HuanxinSettings {
	private static final String KEY_VIBRATE = "NOTIFYVIBRATE";
	private static final String KEY_USER = "CHAT_USER";
	private static final String KEY_PASSWORD = "CHAT_PASSWORD";

	private final SharedPreferences prefs;

	HuanxinSettings(Context context) {
		prefs = context.getSharedPreferences("huanxin", Context.MODE_PRIVATE);
	}

	public boolean isNoticeSound() {
		return prefs.getBoolean(Constant.SHARE_NOTIFY_SOUND, true);
	}

	public void setNoticeSound(boolean on) {
		prefs.edit().putBoolean(Constant.SHARE_NOTIFY_SOUND, on).commit();
	}

	public boolean isNoticeVibrate() {
		return prefs.getBoolean(KEY_VIBRATE, true);
	}

	public void setNoticeVibrate(boolean on) {
		prefs.edit().putBoolean(KEY_VIBRATE, on).commit();
	}

	String getUserName() {
		return prefs.getString(KEY_USER, null);
	}

	/**
	 * Writing null removes the key, so after reset getUserName returns null again and isLoggedIn
	 * turns false.
	 */
	void setUserName(String userName) {
		prefs.edit().putString(KEY_USER, userName).commit();
	}

	String getPassword() {
		return prefs.getString(KEY_PASSWORD, null);
	}

	void setPassword(String password) {
		prefs.edit().putString(KEY_PASSWORD, password).commit();
	}
}
