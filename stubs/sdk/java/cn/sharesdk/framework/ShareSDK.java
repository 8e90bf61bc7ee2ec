// Stand-in for ShareSDK (cn.sharesdk.framework), written for this project: no other app is driven.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	/** Nothing to set up. */
	public static void initSDK(Context context) {
	}
}
