// Stand-in for the Baidu auto-update SDK (com.baidu.autoupdatesdk), written for this project. There is no update
// server: a check always answers "no newer version" and a download fails; answers come on the main looper.
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BDAutoUpdateSDK {
	public static void cpUpdateCheck(Context context, final CPCheckUpdateCallback callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onCheckUpdateCallback(null, null));
	}

	public static void cpUpdateDownload(Context context, AppUpdateInfo info, final CPUpdateDownloadCallback callback) {
		new Handler(Looper.getMainLooper()).post(
				() -> callback.onFail(new IllegalStateException("no update server"), "no update server"));
	}

	/** Nothing is ever downloaded, so there is nothing to install. */
	public static void cpUpdateInstall(Context context, String installPath) {
	}
}
