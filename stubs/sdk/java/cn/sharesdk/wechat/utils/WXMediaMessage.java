// Stand-in for ShareSDK's WeChat utilities (cn.sharesdk.wechat.utils), written for this project: a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
	/** Content of a message. */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
}
