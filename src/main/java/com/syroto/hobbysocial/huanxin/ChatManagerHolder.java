package com.syroto.hobbysocial.huanxin;

import android.app.Activity;
import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.syroto.hobbysocial.huanxin.helper.ContactSyncCallback;
import com.syroto.hobbysocial.model.v4.GetUserFriend;
import com.syroto.hobbysocial.model.v4.UserFriends;
import com.syroto.hobbysocial.model.v4.UserListInfo;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the chat session type; the app's one session is {@link HuanxinChatManager}.
 */
public final class ChatManagerHolder {

	/**
	 * Not instantiable; it only holds the nested session type.
	 */
	private ChatManagerHolder() {
	}

	/**
	 * Chat session over the com.easemob SDK: the stored chat account, contact sync and its
	 * listeners, the chat settings, the notifier and the chat screens now visible.
	 */
	public abstract static class ChatSession {
		/**
		 * The last session constructed; null until a subclass is created.
		 */
		private static ChatSession instance;

		Context appContext;
		private HuanxinSettings model;
		private ChatNotifier notifier;
		private volatile boolean contactsLoaded;
		private boolean started;
		private final List<ContactSyncCallback> syncListeners = new CopyOnWriteArrayList<ContactSyncCallback>();
		private final List<Activity> visibleActivities = new CopyOnWriteArrayList<Activity>();

		protected ChatSession() {
			// Each construction replaces the instance, so getInstance returns the newest session.
			instance = this;
		}

		public static ChatSession getInstance() {
			return instance;
		}

		/**
		 * Must run before any account or settings call: model and notifier stay null until then.
		 * The context is kept for the notifier and handleMessage.
		 */
		public void init(Context context) {
			appContext = context;
			EMChat.getInstance().init(context);
			model = new HuanxinSettings(context);
			notifier = new ChatNotifier(this);
		}

		/** Stores a chat message in the home list; see HuanxinChatManager. */
		public abstract void handleMessage(EMMessage message);

		public String getUserName() {
			return model.getUserName();
		}

		public void setUserName(String userName) {
			model.setUserName(userName);
		}

		public String getPassword() {
			return model.getPassword();
		}

		public void setPassword(String password) {
			model.setPassword(password);
		}

		/** True while a chat account is stored, i.e. from chat login until logout. */
		public boolean isLoggedIn() {
			return getUserName() != null && getPassword() != null;
		}

		/**
		 * Logged-in start-up: signs in to the chat server with the stored account when the SDK
		 * is not signed in, and handles new messages that arrive while no chat screen is visible.
		 */
		public void start() {
			// Login is tried on every call while the SDK has no current user, even after started
			// is set; only the listener registration runs once.
			if (EMChatManager.getInstance().getCurrentUser() == null && isLoggedIn()) {
				EMChatManager.getInstance().login(getUserName(), getPassword(), new EMCallBack() {
					@Override
					public void onSuccess() {
						EMChatManager.getInstance().loadAllConversations();
					}

					@Override
					public void onError(int code, String message) {
					}

					@Override
					public void onProgress(int progress, String status) {
					}
				});
			}
			// Keeps the event listener from being registered twice. started is never cleared, not
			// even by reset or logout.
			if (started) {
				return;
			}
			started = true;
			EMChatManager.getInstance().registerEventListener(new EMEventListener() {
				@Override
				public void onEvent(EMNotifierEvent event) {
					// A message arriving while a chat screen is visible is neither stored nor
					// notified here.
					if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage && !hasVisibleActivity()) {
						EMMessage message = (EMMessage) event.getData();
						handleMessage(message);
						notifier.onNewMessage(message);
					}
				}
			}, new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
		}

		/** Signs out of the chat server and forgets the session; the callback may be null. */
		public void logout(boolean unbindDeviceToken, EMCallBack callback) {
			// The stored account is cleared before the SDK logout, so it is gone even if the
			// server logout fails.
			reset();
			EMChatManager.getInstance().logout(callback);
		}

		/** Forgets the chat account and the contact sync state. */
		public void reset() {
			contactsLoaded = false;
			setUserName(null);
			setPassword(null);
		}

		/**
		 * On a worker thread: the chat server's contacts, with their profiles from the app
		 * server's friend list (/friend/friends), handed to the callback as UserListInfo entries.
		 */
		public void syncContacts(final EMValueCallBack callback) {
			// The callback runs on this worker thread, not the main thread, so UI work in it has
			// to be posted.
			new Thread(new Runnable() {
				@Override
				public void run() {
					List<String> names;
					try {
						names = EMContactManager.getInstance().getContactUserNames();
					} catch (EaseMobException e) {
						callback.onError(e.getErrorCode(), e.getMessage());
						return;
					}
					GetUserFriend friends;
					try {
						friends = API.postSync(UserFriends.create("", "0", "0", "1000", true), GetUserFriend.class);
					} catch (APIError e) {
						callback.onError(EMError.UNABLE_CONNECT_TO_SERVER, e.toString());
						return;
					}
					List<UserListInfo> users = new ArrayList<UserListInfo>();
					// Keeps only friends whose im_uname is a chat contact; chat contacts without
					// an app-server friend entry are dropped.
					for (UserListInfo user : friends.list) {
						if (names.contains(user.info.im_uname)) {
							users.add(user);
						}
					}
					callback.onSuccess(users);
				}
			}).start();
		}

		public HuanxinSettings getModel() {
			return model;
		}

		public ChatNotifier getNotifier() {
			return notifier;
		}

		/** After a reconnect with contacts in sync: tells the SDK the app is ready for events. */
		public void handleConnected() {
			EMChat.getInstance().setAppInited();
		}

		public void setContactsLoaded(boolean loaded) {
			// The field is volatile, so a value set on one thread is seen by the others.
			contactsLoaded = loaded;
		}

		public boolean isContactsSynced() {
			return contactsLoaded;
		}

		/** Tells every sync listener whether the contacts are now loaded. */
		public void notifyContactsLoaded() {
			// The copy-on-write list lets a listener remove itself while being notified.
			for (ContactSyncCallback listener : syncListeners) {
				listener.onSyncSucess(contactsLoaded);
			}
		}

		public void addContactSyncListener(ContactSyncCallback listener) {
			syncListeners.add(listener);
		}

		public void removeContactSyncListener(ContactSyncCallback listener) {
			syncListeners.remove(listener);
		}

		/** A chat screen became visible (onResume). */
		public void pushActivity(Activity activity) {
			// Duplicates are ignored, so one pop removes an activity pushed several times. The
			// newest is kept at the front.
			if (!visibleActivities.contains(activity)) {
				visibleActivities.add(0, activity);
			}
		}

		/** A chat screen is no longer visible (onStop). */
		public void popActivity(Activity activity) {
			visibleActivities.remove(activity);
		}

		boolean hasVisibleActivity() {
			return !visibleActivities.isEmpty();
		}
	}
}
