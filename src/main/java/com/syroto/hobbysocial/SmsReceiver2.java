/*
 * Reads an incoming SMS. When it contains the verification-code prefix string, the six characters
 * after the full-width colon are copied into the activity's code input.
 */
package com.syroto.hobbysocial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

class SmsReceiver2 extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// pdus holds one raw PDU per SMS segment, and a long text arrives split across several, so
		// every segment body is joined in order below.
		Object[] myOBJpdus = (Object[]) intent.getExtras().get("pdus");
		SmsMessage[] messages = new SmsMessage[myOBJpdus.length];
		for (int i = 0; i < messages.length; i++) {
			messages[i] = SmsMessage.createFromPdu((byte[]) myOBJpdus[i]);
		}

		messages[0].getOriginatingAddress();
		StringBuilder contentBuilder = new StringBuilder();

		for (SmsMessage message : messages) {
			contentBuilder.append(message.getMessageBody());
		}

		String sms = contentBuilder.toString();

		// The verification code is the six characters after the full-width colon
		if (sms.contains(activity.getResources().getString(R.string.validation_code_prefix))) {
			// Without a colon, indexOf returns -1 and start becomes 0, which the check rejects. A
			// colon at index 8 gives start 9 and needs a text of at least 15 characters.
			int start = sms.indexOf("：") + 1;
			if (start > 0 && start + 6 <= sms.length()) {
				String verifyCode = sms.substring(start, start + 6);
				activity.verifyCodeInput.setText(verifyCode);
			}
		}
	}
	
	final ActivityMeSettingUpdatePassword activity;
	
	SmsReceiver2(ActivityMeSettingUpdatePassword activity) {
		this.activity = activity;
	}

}
