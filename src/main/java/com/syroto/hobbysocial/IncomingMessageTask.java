/*
 * Applies one received message to the open chat screen, but only when the message belongs to the
 * conversation shown there. A matching message is added to the conversation, and its unread count
 * is reset. Matching entries are marked read in JpushInfoDao, and the list is refreshed and
 * scrolled to the newest row; other messages are ignored.
 */
package com.syroto.hobbysocial;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.syroto.hobbysocial.database.JpushInfoDao;

class IncomingMessageTask implements Runnable{

	final ChatActivity activity;
	final EMMessage message;
	
	IncomingMessageTask(ChatActivity activity,EMMessage message) {
		super();
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		EMConversation conversation = EMChatManager.getInstance().getConversation(activity.toUserName);
		String username =  message.getFrom();
		// In a group chat the conversation is keyed by the message's recipient instead of its
		// sender.
		if(message.getChatType() == EMMessage.ChatType.GroupChat){
			username = message.getTo();
		}
		if (username.equals(activity.toUserName)) {
			conversation.addMessage(message);
			conversation.resetUnreadMsgCount();
			JpushInfoDao jpushInfoDao = new JpushInfoDao(activity.context);
			jpushInfoDao.markRead("Home Chat", "0", username);
			activity.chatAdapter.notifyDataSetChanged();					
			activity.messageListView.setAdapter(activity.chatAdapter);
			activity.messageListView.setSelection(activity.messageListView.getCount() - 1);
		}	
	}
}
