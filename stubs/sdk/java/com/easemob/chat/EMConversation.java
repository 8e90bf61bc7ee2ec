// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat), written for this project: the messages exchanged with
// one user, in memory only (so nothing older than what is held can be loaded).
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMConversation {
	public enum EMConversationType { Chat, GroupChat, ChatRoom }

	private final String userName;
	private final EMConversationType type;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int unreadCount;

	EMConversation(String userName, EMConversationType type) {
		this.userName = userName;
		this.type = type;
	}

	public String getUserName() {
		return userName;
	}

	public EMConversationType getType() {
		return type;
	}

	/** Adds a message once (by id); a received one counts as unread. */
	public void addMessage(EMMessage message) {
		for (EMMessage m : messages)
			if (m.getMsgId().equals(message.getMsgId()))
				return;
		messages.add(message);
		if (message.direct == EMMessage.Direct.RECEIVE)
			unreadCount++;
	}

	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public int getAllMsgCount() {
		return messages.size();
	}

	public EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public int getUnreadMsgCount() {
		return unreadCount;
	}

	public void resetUnreadMsgCount() {
		unreadCount = 0;
	}

	public void markAllMessagesAsRead() {
		unreadCount = 0;
	}

	/** All messages are already held, so there are no older ones to load. */
	public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
		return Collections.emptyList();
	}

	public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
		return Collections.emptyList();
	}
}
