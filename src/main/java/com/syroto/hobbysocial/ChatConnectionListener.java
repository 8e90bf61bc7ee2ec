/*
 * Reacts to chat connection events from the Easemob SDK. On connect it either runs
 * ChatSession.handleConnected on a new thread or re-registers the chat listener. On disconnect it
 * posts the error code to the UI thread for DisconnectedRunnable.
 */
package com.syroto.hobbysocial;

import com.easemob.EMConnectionListener;
import com.syroto.hobbysocial.huanxin.ChatManagerHolder;

public class ChatConnectionListener implements EMConnectionListener {

    /**
     * DisconnectedRunnable reads this to show its dialogs, and it also supplies the resources and
     * runOnUiThread.
     */
    final MainActivity mainActivity;

    public ChatConnectionListener(final MainActivity activity) {
        mainActivity = activity;
    }

    /**
     * 连接到服务器
     */
    @Override
    public void onConnected() {
        boolean chatOAuthLoginSucc = ChatManagerHolder.ChatSession.getInstance().isContactsSynced();
        // With the contacts in sync, handleConnected runs on its own thread, off the connection
        // callback. Otherwise registerChatListener syncs the contacts again.
        if(chatOAuthLoginSucc) {
            new Thread(new ConnectedRunnable(this)).start();
        } else if(!chatOAuthLoginSucc) {
            MainActivity.registerChatListener();
        }
    }
    /**
     * 连接断开
     */
    @Override
    public void onDisconnected(final int error) {
        final String st1 = mainActivity.getResources().getString(R.string.can_not_connect_chat_server_connection);
        final String st2 = mainActivity.getResources().getString(R.string.the_current_network_not_available);

        mainActivity.runOnUiThread(new DisconnectedRunnable(this, error));
    }
}
