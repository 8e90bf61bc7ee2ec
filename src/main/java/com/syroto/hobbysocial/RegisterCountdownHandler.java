/*
 * Updates the get-code button on each RegisterCountdownTask tick. While countdown is above 0 it
 * shows the remaining seconds, and at 0 it restores the label, background and clickability.
 */
package com.syroto.hobbysocial;

import android.os.Handler;
import android.os.Message;

class RegisterCountdownHandler
  extends Handler
{
  RegisterCountdownHandler(RegisterActivity activity) 
  {
	  this.activity = activity;
  }
  
  final RegisterActivity activity;
  
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (activity.countdown > 0)
    {
      activity.nextButton.setText(activity.countdown + "秒后重新发送");
      return;
    }
    activity.nextButton.setText("获取验证码");
    activity.nextButton.setBackgroundResource(R.drawable.btn_get_code_enabled);
    activity.nextButton.setClickable(true);
  }
}
