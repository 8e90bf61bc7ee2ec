/*
 * If the chat client is logged in, all conversations are loaded and started is set to true before
 * launchNextScreen(true, true); otherwise launchNextScreen(false, true) runs.
 */
package com.syroto.hobbysocial;

import com.easemob.chat.EMChatManager;
import com.syroto.hobbysocial.huanxin.HuanxinChatManager;

class SplashLoginRunnable
  implements Runnable
{
  SplashLoginRunnable(SplashActivity splashActivity)
	 
  {
	  activity = splashActivity;
  }
  
  final SplashActivity activity;
  
  public void run()
  {
    if (HuanxinChatManager.getInstance().isLoggedIn())
    {
      EMChatManager.getInstance().loadAllConversations();
      activity.started = true;
      activity.launchNextScreen(activity.started, true);
      return;
    }
    activity.launchNextScreen(false, true);
  }
}
