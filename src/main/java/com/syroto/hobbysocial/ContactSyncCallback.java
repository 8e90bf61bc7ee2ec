/*
 * Receives the loaded chat contact list. On success it stores the list in the chat manager and the
 * local friend table, sets the contacts-loaded flag and notifies listeners. On error it clears the
 * flag.
 */
package com.syroto.hobbysocial;

import com.easemob.EMValueCallBack;
import com.syroto.hobbysocial.database.FriendDao;
import com.syroto.hobbysocial.huanxin.ChatManagerHolder;
import com.syroto.hobbysocial.huanxin.HuanxinChatManager;
import com.syroto.hobbysocial.model.v4.UserListInfo;

import java.util.List;

final class ContactSyncCallback implements EMValueCallBack {

    public void onUserListLoaded(List<UserListInfo> userListInfos) {
        ((HuanxinChatManager) ChatManagerHolder.ChatSession.getInstance()).setFriendList(userListInfos);
        FriendDao dao = new FriendDao(MainActivity.appContext);
        dao.saveUserList(userListInfos);
        ChatManagerHolder.ChatSession.getInstance().setContactsLoaded(true);// 环信联系人加载完毕
        ChatManagerHolder.ChatSession.getInstance().notifyContactsLoaded();
    }

    @Override
    public void onError(int i, String s) {
        ChatManagerHolder.ChatSession.getInstance().setContactsLoaded(false);
    }

    @Override
    public void onSuccess(Object result) {
        // The unchecked cast takes every element to be a UserListInfo.
        onUserListLoaded((List) result);
    }
}
