// Small working replacement for the Easemob chat SDK 2.x (com.easemob.chat), written for this project.
// Messages travel through the chat mailbox of the project's back end (host: see EMChat):
//   POST /im/login {"username","password"}; POST /im/send {"from","to","body","time"};
//   GET /im/poll/{user}/{token of this login} -> result [{from,to,body,time,msgId}] (removed once polled); ecd 4 when
//   the account has logged in elsewhere since, ecd 3 when it was removed: reported to the connection listeners as
//   EMError.CONNECTION_CONFLICT / USER_REMOVED, and polling stops.
// Conversations are kept in memory. While logged in a background thread polls the mailbox; incoming messages are
// added to their conversation and announced as EventNewMessage on the main thread. Login, send and logout results
// come on a worker thread (the callers move to the UI thread themselves).
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	private static final long POLL_INTERVAL_MS = 1000;

	private volatile String currentUser;
	private volatile String token;
	private volatile boolean connected;
	private Thread poller;
	private EMChatOptions chatOptions = new EMChatOptions();
	private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
	private final Map<EMEventListener, Set<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, Set<EMNotifierEvent.Event>>();
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();

	public static EMChatManager getInstance() {
		return instance;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	/** Action of the broadcast that announces an incoming call (extras "from", "type"); this replacement carries no calls. */
	public String getIncomingCallBroadcastAction() {
		return "com.easemob.chat.action.INCOMING_CALL";
	}

	public boolean isConnected() {
		return currentUser != null && connected;
	}

	public void login(final String username, final String password, final EMCallBack callback) {
		new Thread(() -> {
			JSONObject answer;
			try {
				answer = call("POST", "/im/login", account(username, password));
			} catch (Exception e) {
				callback.onError(EMError.UNABLE_CONNECT_TO_SERVER, e.toString());
				return;
			}
			if (answer.optInt("ecd", -1) != 0) {
				callback.onError(EMError.INVALID_PASSWORD_USERNAME, answer.optString("msg"));
				return;
			}
			synchronized (this) {
				if (!username.equals(currentUser))
					clearConversations();
				stopPolling();
				currentUser = username;
				token = answer.optJSONObject("result").optString("token");
				poller = new Thread(() -> poll(username), "chat-poller");
				poller.setDaemon(true);
				poller.start();
			}
			setConnected(true);
			callback.onSuccess();
		}, "chat-login").start();
	}

	public void logout() {
		synchronized (this) {
			stopPolling();
			currentUser = null;
			connected = false;
		}
		clearConversations();
	}

	/** Logged out, with no listeners: the state of a new process (see EMChat.init). */
	void reset() {
		logout();
		connectionListeners.clear();
		synchronized (eventListeners) {
			eventListeners.clear();
		}
	}

	public void logout(EMCallBack callback) {
		logout();
		if (callback != null)
			callback.onSuccess();
	}

	/** Conversations live in memory only; there is nothing to load. */
	public void loadAllConversations() {
	}

	public EMConversation getConversation(String username) {
		return getConversationByType(username, EMConversation.EMConversationType.Chat);
	}

	public EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
		synchronized (conversations) {
			EMConversation conversation = conversations.get(username);
			if (conversation == null) {
				conversation = new EMConversation(username, type);
				conversations.put(username, conversation);
			}
			return conversation;
		}
	}

	/** User names of the conversations with unread messages. */
	public List<String> getConversationsUnread() {
		List<String> names = new ArrayList<String>();
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values())
				if (conversation.getUnreadMsgCount() > 0)
					names.add(conversation.getUserName());
		}
		return names;
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values())
				count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	public void activityResumed() {
	}

	public EMChatOptions getChatOptions() {
		return chatOptions;
	}

	public void setChatOptions(EMChatOptions options) {
		chatOptions = options;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		if (listener != null && !connectionListeners.contains(listener)) {
			connectionListeners.add(listener);
			// a listener added while connected learns it at once
			if (isConnected())
				new Handler(Looper.getMainLooper()).post(listener::onConnected);
		}
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public void registerEventListener(EMEventListener listener) {
		registerEventListener(listener, EMNotifierEvent.Event.values());
	}

	public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		synchronized (eventListeners) {
			eventListeners.put(listener, EnumSet.copyOf(Arrays.asList(events)));
		}
	}

	public void unregisterEventListener(EMEventListener listener) {
		synchronized (eventListeners) {
			eventListeners.remove(listener);
		}
	}

	/** Sends a text message to message.getTo() and keeps it in that conversation. */
	public void sendMessage(final EMMessage message, final EMCallBack callback) {
		getConversation(message.getTo()).addMessage(message);
		new Thread(() -> {
			try {
				if (currentUser == null)
					throw new IOException("not logged in");
				JSONObject body = new JSONObject();
				body.put("from", message.getFrom());
				body.put("to", message.getTo());
				// Only a TextMessageBody can be sent here. Any other body fails this cast and is
				// reported as UNABLE_CONNECT_TO_SERVER, whereas Easemob also sends image, voice
				// and file messages.
				body.put("body", ((TextMessageBody) message.getBody()).getMessage());
				body.put("time", message.getMsgTime());
				JSONObject answer = call("POST", "/im/send", body);
				if (answer.optInt("ecd", -1) != 0) {
					callback.onError(EMError.GENERAL_ERROR, answer.optString("msg"));
					return;
				}
			} catch (Exception e) {
				callback.onError(EMError.UNABLE_CONNECT_TO_SERVER, e.toString());
				return;
			}
			callback.onSuccess();
		}, "chat-send").start();
	}

	// ---- mailbox polling ----

	private void poll(String user) {
		while (user.equals(currentUser)) {
			try {
				JSONObject answer = call("GET", "/im/poll/" + URLEncoder.encode(user, "UTF-8") + "/" + token, null);
				if (!user.equals(currentUser))
					return;
				int ecd = answer.optInt("ecd");
				if (ecd == 3 || ecd == 4) {
					connected = false;
					int error = ecd == 4 ? EMError.CONNECTION_CONFLICT : EMError.USER_REMOVED;
					new Handler(Looper.getMainLooper()).post(() -> {
						for (EMConnectionListener listener : connectionListeners)
							listener.onDisconnected(error);
					});
					return;
				}
				final JSONArray result = answer.optJSONArray("result");
				setConnected(true);
				if (result != null && result.length() > 0)
					new Handler(Looper.getMainLooper()).post(() -> deliver(user, result));
			} catch (Exception e) {
				if (user.equals(currentUser))
					setConnected(false);
			}
			try {
				Thread.sleep(POLL_INTERVAL_MS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Main thread: stores the polled messages and announces each one. */
	private void deliver(String user, JSONArray result) {
		if (!user.equals(currentUser))
			return;
		for (int i = 0; i < result.length(); i++) {
			JSONObject item = result.optJSONObject(i);
			EMMessage message = new EMMessage(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE);
			message.from = item.optString("from");
			message.to = item.optString("to");
			message.msgTime = item.optLong("time", System.currentTimeMillis());
			message.msgId = item.optString("msgId", message.from + "-" + message.msgTime + "-" + i);
			message.body = new TextMessageBody(item.optString("body"));
			getConversation(message.from).addMessage(message);
			fire(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
		}
	}

	private void fire(EMNotifierEvent event) {
		List<EMEventListener> targets = new ArrayList<EMEventListener>();
		synchronized (eventListeners) {
			for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> entry : eventListeners.entrySet())
				if (entry.getValue().contains(event.getEvent()))
					targets.add(entry.getKey());
		}
		for (EMEventListener listener : targets)
			listener.onEvent(event);
	}

	private void setConnected(boolean now) {
		if (connected == now)
			return;
		connected = now;
		new Handler(Looper.getMainLooper()).post(() -> {
			for (EMConnectionListener listener : connectionListeners) {
				if (now)
					listener.onConnected();
				else
					listener.onDisconnected(EMError.UNABLE_CONNECT_TO_SERVER);
			}
		});
	}

	private void stopPolling() {
		if (poller != null)
			poller.interrupt();
		poller = null;
	}

	private void clearConversations() {
		synchronized (conversations) {
			conversations.clear();
		}
	}

	// ---- HTTP ----

	private static JSONObject account(String username, String password) throws Exception {
		JSONObject body = new JSONObject();
		body.put("username", username);
		body.put("password", password);
		return body;
	}

	/** One JSON request to the back end; the answer is its JSON object. */
	static JSONObject call(String method, String path, JSONObject body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(EMChat.getInstance().host() + path).openConnection();
		try {
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod(method);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.toString().getBytes("UTF-8"));
				}
			}
			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null) {
				try (InputStream stream = in) {
					byte[] buffer = new byte[4096];
					for (int n; (n = stream.read(buffer)) > 0; )
						bytes.write(buffer, 0, n);
				}
			}
			if (status >= 400 && bytes.size() == 0)
				throw new IOException("HTTP " + status);
			return new JSONObject(bytes.toString("UTF-8"));
		} finally {
			connection.disconnect();
		}
	}
}
