// Stand-in for ShareSDK's WeChat utilities (cn.sharesdk.wechat.utils), written for this project: app-extension content.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
	public String extInfo;
}
