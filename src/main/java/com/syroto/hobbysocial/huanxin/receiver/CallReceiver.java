package com.syroto.hobbysocial.huanxin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.util.EMLog;
import com.syroto.hobbysocial.huanxin.HuanxinChatManager;

public class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive while no chat account is logged in are dropped without being
		// logged.
		if(!HuanxinChatManager.getInstance().isLoggedIn())
			return;
		String from = intent.getStringExtra("from");
		String type = intent.getStringExtra("type");
		if(type != null && "video".equals(type)){
		}
		EMLog.d("CallReceiver", "app received a incoming call");
		
	}

}
