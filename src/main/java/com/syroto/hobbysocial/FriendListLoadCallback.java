/*
 * Reloads the chat contact list while holding back a command message. On success it stores the
 * list in the chat manager and the friend table, marks contacts as loaded, and only then hands the
 * held message to the notifier. On error it clears the flag and never delivers the message.
 */
package com.syroto.hobbysocial;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMMessage;
import com.syroto.hobbysocial.database.FriendDao;
import com.syroto.hobbysocial.huanxin.ChatManagerHolder;
import com.syroto.hobbysocial.huanxin.HuanxinChatManager;
import com.syroto.hobbysocial.model.v4.UserListInfo;

import java.util.List;

class FriendListLoadCallback implements EMValueCallBack {
    final FriendDao dbHelper;
    final EMMessage cmdMsg;
    final MainActivity mainActivity;

    FriendListLoadCallback(MainActivity mainActivity, FriendDao dbHelper, EMMessage cmdMsg) {
        this.mainActivity = mainActivity;
        this.dbHelper = dbHelper;
        this.cmdMsg = cmdMsg;
    }

    public void onUserListLoaded(List<UserListInfo> results) {
        ((HuanxinChatManager) ChatManagerHolder.ChatSession.getInstance()).setFriendList(results);
        dbHelper.saveUserList(results);

        ChatManagerHolder.ChatSession.getInstance().setContactsLoaded(true);// 环信联系人加载完毕
        // The call comes after setFriendList and saveUserList, so at notification time both the
        // chat manager and the table hold the new list.
        ChatManagerHolder.ChatSession.getInstance().getNotifier()
                .onNewMessage(cmdMsg);
    }

    @Override
    public void onError(int error, String msg) {
        ChatManagerHolder.ChatSession.getInstance().setContactsLoaded(false);
    }

    @Override
    public void onSuccess(Object result) {
        onUserListLoaded((List) result);
    }
}
