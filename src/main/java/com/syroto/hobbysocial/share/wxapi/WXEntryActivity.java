/*
 * Handles the callbacks that the WeChat SDK handler activity passes on: a message request starts
 * this app's own launch intent, and a show-message request shows a short toast with the extra info
 * attached to the message.
 */
package com.syroto.hobbysocial.share.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity{
	// 收到微信的消息请求时，启动本应用
	public void onGetMessageFromWXReq(WXMediaMessage message) {
		Intent intent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
		startActivity(intent);
	}

	// 微信要求显示消息时，提示其中附带的额外信息
	public void onShowMessageFromWXReq(WXMediaMessage message) {
		// Only an app-extend payload carries extInfo, so any other media type, or a null message,
		// shows nothing.
		if ((message != null) && (message.mediaObject != null)
				&& ((message.mediaObject instanceof WXAppExtendObject))) {
			Toast.makeText(this, ((WXAppExtendObject) message.mediaObject).extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
