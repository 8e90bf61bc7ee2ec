// Stand-in for the Baidu auto-update SDK (com.baidu.autoupdatesdk), written for this project: download progress.
package com.baidu.autoupdatesdk;

public interface CPUpdateDownloadCallback {
	void onStart();

	void onPercent(int percent, long received, long fileSize);

	void onDownloadComplete(String installPath);

	void onFail(Throwable error, String message);

	void onStop();
}
