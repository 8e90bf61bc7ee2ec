/*
 * ChatSession.init builds one notifier bound to that session, and the session's event listener
 * calls onNewMessage for each new message. Through the session the notifier reads the application
 * context, the list of visible chat screens and the sound and vibration switches. The status-bar
 * notification depends on whether a chat screen is visible, while sound and vibration follow only
 * the settings.
 */
package com.syroto.hobbysocial.huanxin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.syroto.hobbysocial.database.FriendDao;
import com.syroto.hobbysocial.model.v4.Friend;

import java.util.List;

/**
 * Tells the user about incoming chat messages: a status-bar notification while no chat screen is
 * visible, and sound and vibration as the chat settings allow.
 */
public class ChatNotifier {
	/**
	 * One fixed id is used for every notify call, so a newer message replaces the earlier
	 * notification instead of adding another; it is also the PendingIntent request code.
	 */
	private static final int NOTIFY_ID = 341;
	private static final String CHANNEL_ID = "chat";

	private final ChatManagerHolder.ChatSession session;

	ChatNotifier(ChatManagerHolder.ChatSession session) {
		this.session = session;
	}

	public void onNewMessage(EMMessage message) {
		if (!session.hasVisibleActivity()) {
			showNotification(message);
		}
		vibrateAndPlayTone(message);
	}

	public void vibrateAndPlayTone(EMMessage message) {
		Context context = session.appContext;
		if (session.getModel().isNoticeSound()) {
			Ringtone tone = RingtoneManager.getRingtone(context,
					RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			if (tone != null) {
				tone.play();
			}
		}
		if (session.getModel().isNoticeVibrate()) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			// Pattern values alternate off and on in milliseconds: start at once, vibrate 180,
			// pause 80, vibrate 120. Repeat index -1 plays the pattern once.
			vibrator.vibrate(new long[] { 0L, 180L, 80L, 120L }, -1);
		}
	}

	private void showNotification(EMMessage message) {
		Context context = session.appContext;
		// the sender's nickname when the sender is a stored friend, else the chat user name
		String sender = message.getFrom();
		// The lookup is by chat user name; when several rows match, the first one's nickname is
		// used.
		List<Friend> friends = new FriendDao(context).findByImUname(sender);
		if (friends != null && friends.size() > 0) {
			sender = friends.get(0).nickname;
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// On API 26 and later a notification needs a channel, named here with the app's label.
			// Creating the same channel id again does not reset the user's settings for it.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getApplicationInfo().loadLabel(context.getPackageManager()),
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// A tap opens the app's launch activity, and FLAG_UPDATE_CURRENT refreshes the pending
		// intent kept under the same request code. A non-text body leaves the content text null,
		// so only the sender is shown.
		builder.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(sender)
				.setContentText(message.getBody() instanceof TextMessageBody
						? ((TextMessageBody) message.getBody()).getMessage() : null)
				.setWhen(message.getMsgTime())
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		manager.notify(NOTIFY_ID, builder.build());
	}
}
