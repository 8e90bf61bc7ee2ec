// Stand-in for ShareSDK's WeChat utilities (cn.sharesdk.wechat.utils), written for this project. WeChat never calls
// this app here, so the activity has nothing to handle and closes at once; subclasses override the two hooks.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage message) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage message) {
	}
}
