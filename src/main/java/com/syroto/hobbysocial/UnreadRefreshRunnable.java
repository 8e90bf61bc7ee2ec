/*
 * Sets the main activity's unread badge to unread push records plus unread chat messages (3 + 5
 * gives 8), then refreshes the home fragment if one exists.
 */
package com.syroto.hobbysocial;

import com.easemob.chat.EMChatManager;
import com.syroto.hobbysocial.fragment.HomeFragment;

class UnreadRefreshRunnable implements Runnable {

    final MainActivity mainActivity;

    UnreadRefreshRunnable( MainActivity mainActivity ) { this.mainActivity = mainActivity; }

    @Override
    public void run() {
        int pushUnreadCount = this.mainActivity.jpushInfoDao.countUnread();
        this.mainActivity.setUnreadCount(pushUnreadCount + EMChatManager.getInstance().getUnreadMsgsCount());
        if (this.mainActivity.homeFragment != null) {
            ((HomeFragment) this.mainActivity.homeFragment).refresh();
        }
    }
}
