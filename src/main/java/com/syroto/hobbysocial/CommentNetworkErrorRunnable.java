/*
 * When a comment send fails at the network, this toasts a network-failure message, sets sendMode
 * back to 1, clears replyTo and re-enables the send button.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.util.DialogUtil;

class CommentNetworkErrorRunnable
  implements Runnable
{
  CommentNetworkErrorRunnable(ActivityComment activity) 
  {
	  this.activity  = activity;
  }
  
  final ActivityComment activity;
  
  public void run()
  {
    DialogUtil.shortToast("网络故障，发送失败");
    activity.sendMode = 1;
    activity.replyTo = "";
    activity.sendButton.setText(R.string.chat_button_send_message);
    activity.sendButton.setEnabled(true);
  }
}
