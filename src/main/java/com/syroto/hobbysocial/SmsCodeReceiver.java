package com.syroto.hobbysocial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

class SmsCodeReceiver
  extends BroadcastReceiver
{
  SmsCodeReceiver(RegisterActivity activity)
  {
	  this.activity = activity;
  }
  final RegisterActivity activity;
  
  public void onReceive(Context context, Intent intent)
  {
    // Each element of "pdus" is one raw PDU.
    Object[] pdus = (Object[]) intent.getExtras().get("pdus");
    SmsMessage[] messages = new SmsMessage[pdus.length];
    for (int i = 0; i < messages.length; i++)
    {
      messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
    }
    messages[0].getOriginatingAddress();
    StringBuilder builder = new StringBuilder();
    int j = messages.length;
    for (int k = 0; k < j; k++)
    {
      SmsMessage message = messages[k];
      // Bodies are joined in order, so a multipart SMS reads as one text.
      builder.append(message.getMessageBody());
    }
    
    String smsContent = builder.toString();
    // Only messages containing the register_verify_code string are handled.
    if (smsContent.contains(activity.getResources().getString(R.string.register_verify_code)))
    {
      // The code is the six characters after the first "：". For "X：123456" the start is 2 and the
      // end is 8, giving "123456". With no colon or fewer than six characters after it, nothing is filled in.
      int i = 1 + smsContent.indexOf("：");
      int end = i + 6;
      if (i == 0 || end > smsContent.length())
      {
        return;
      }
      String str = smsContent.substring(i, end);
      activity.codeInput.setText(str);
    }
  }
}
