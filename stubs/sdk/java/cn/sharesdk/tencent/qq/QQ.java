// Stand-in for ShareSDK (cn.sharesdk.tencent.qq), written for this project: the QQ share target.
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
	public static final String NAME = "QQ";

	public QQ(Context context) {
		super(context, NAME);
	}
}
