// Stand-in for ShareSDK's WeChat utilities (cn.sharesdk.wechat.utils), written for this project. WeChat's request
// comes as the starting intent's extras: "wx_command" "get" (WeChat asks for a message) or "show" (WeChat shows one,
// with an app-extension message's "wx_ext_info"). The matching hook runs, then the activity closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String command = getIntent().getStringExtra("wx_command");
		WXMediaMessage message = new WXMediaMessage();
		if ("get".equals(command)) {
			onGetMessageFromWXReq(message);
		} else if ("show".equals(command)) {
			String extInfo = getIntent().getStringExtra("wx_ext_info");
			if (extInfo != null) {
				WXAppExtendObject object = new WXAppExtendObject();
				object.extInfo = extInfo;
				message.mediaObject = object;
			}
			onShowMessageFromWXReq(message);
		}
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage message) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage message) {
	}
}
