/*
 * Logs the user out when the logout text is tapped. It clears the saved cookie, phone and
 * password, resets the chat session and removes this user's earlier message exports before writing
 * a new export. It then closes and deletes the local database, stops push and clears the current
 * user id. Last, it asks the chat SDK to log out, and LogoutCallback takes control from there.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.database.DatabaseHelper;
import com.syroto.hobbysocial.huanxin.HuanxinChatManager;
import com.syroto.hobbysocial.huanxin.ChatManagerHolder.ChatSession;
import com.syroto.hobbysocial.util.FileUtils;
import com.syroto.hobbysocial.util.LogUtil;
import com.syroto.hobbysocial.util.UserUtil;

import java.io.File;
import java.util.Date;

class LogoutClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// Disabled first, so a second tap cannot start another logout while this one is running.
		activity.logoutText.setEnabled(false);
		Vibrator vibrator = (Vibrator) activity.context.getSystemService(Context.VIBRATOR_SERVICE);
		// The pattern is a 0 ms delay and then 10 ms of vibration, and -1 plays it once with no
		// repeat.
		vibrator.vibrate(new long[] { 0L, 10L }, -1);
		AppApplication.getApp().clearBeforeActivity();
		activity.userDatabase.clearSelection();
		activity.shareUtil.setString("COOKIE", "");
		activity.shareUtil.setString("REGPHONE", "");
		activity.shareUtil.setString("PASSWORD", "");
		((HuanxinChatManager) ChatSession.getInstance()).reset();
		// The mid is read before UserController.logout below, because it names this user's files.
		String mid = UserController.getInstance().getCurrentLoginUserInfo().mid;
		File directory = activity.context.getExternalFilesDir("message");

		if (directory != null) {
			// Message files of this user carry the mid after a 7-character prefix
			File[] files = directory.listFiles();
			for (int i = 0; i < files.length; i++) {
				// Skips names too short to hold the mid after the 7-character prefix, which also
				// keeps the substring in range. With a 5-character mid, a name needs at least 13
				// characters to be checked.
				if (files[i].getName().length() <= mid.length() + 7
						|| !files[i].getName().substring(7, mid.length() + 7).equals(mid))
					continue;
				FileUtils.delFile(files[i]);
			}

			// The mid is placed after the first 7 digits of the millisecond time, matching the
			// filter above so a later logout deletes this export. For example, 1234567890123 and
			// mid 42 give 123456742890123.
			String time = Long.toString(new Date(System.currentTimeMillis()).getTime());
			ActivityMeOtherDatabase.exportDatabaseTo(directory, time.substring(0, 7) + mid
					+ time.substring(7, time.length()));
		}

		// The helper is closed and its instance reset before quyou.db is deleted, so the singleton
		// no longer refers to the database being removed.
		DatabaseHelper.getInstance(activity.context).close();
		DatabaseHelper.resetInstance();

		// DATABASE_INSTALLED records whether quyou.db is still there after the delete attempt. It
		// is false when the file was removed and true when it remains.
		if (FileUtils.delFile(activity.context.getDatabasePath("quyou.db"))) {
			LogUtil.d("quyou.db is deleted!");
			activity.shareUtil.setBoolean("DATABASE_INSTALLED", false);
		} else {
			LogUtil.d("quyou.db is not deleted!");
			activity.shareUtil.setBoolean("DATABASE_INSTALLED", true);
		}

		// Push and the current user id are cleared before the chat logout, whose callback moves to
		// the login screen.
		JPushInterface.stopPush(activity.context);
		UserUtil.setCurrentUserId(0L);
		UserController.getInstance().logout();
        HuanxinChatManager.getInstance().logout(true, new LogoutCallback(this));

	}
	
	final ActivityMeSetting activity;
	
	LogoutClickListener(ActivityMeSetting activity) {
		this.activity = activity;
	}

}
