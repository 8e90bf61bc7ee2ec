/*
 * Handles the result of a friend-list fetch. On success it stores the list in HuanxinChatManager
 * and FriendDao and marks contacts loaded. It then notifies about the message held since
 * construction and handles it. On error it only marks contacts as not loaded.
 */
package com.syroto.hobbysocial;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMMessage;
import com.syroto.hobbysocial.database.FriendDao;
import com.syroto.hobbysocial.huanxin.ChatManagerHolder;
import com.syroto.hobbysocial.huanxin.HuanxinChatManager;
import com.syroto.hobbysocial.model.v4.UserListInfo;

import java.util.List;

class UserListCallback implements EMValueCallBack {
	final ChatActivity activity;
	final FriendDao userStore;
	final EMMessage message;
	UserListCallback(ChatActivity activity,FriendDao dao,EMMessage message) {
		super();
		this.activity = activity;
		this.userStore = dao;
		this.message = message;
	}	
	public void onUserListLoaded(List<UserListInfo> userList) {
		((HuanxinChatManager)ChatManagerHolder.ChatSession.getInstance()).setFriendList(userList);
		userStore.saveUserList(userList);
		ChatManagerHolder.ChatSession.getInstance().setContactsLoaded(true);
		ChatManagerHolder.ChatSession.getInstance().getNotifier().onNewMessage(message);
		((HuanxinChatManager)HuanxinChatManager.getInstance()).handleMessage(message);
	}
	@Override
	public void onError(int code, String message) {
		ChatManagerHolder.ChatSession.getInstance().setContactsLoaded(false);
	}
	@Override
	public void onSuccess(Object value) {
		// The cast is unchecked: a non-list value throws ClassCastException here, while wrong
		// element types fail only when elements are read.
		this.onUserListLoaded((List<UserListInfo>) value);
	}
}
