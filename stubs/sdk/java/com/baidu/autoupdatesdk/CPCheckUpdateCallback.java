// Stand-in for the Baidu auto-update SDK (com.baidu.autoupdatesdk), written for this project.
// Both arguments null: no newer version.
package com.baidu.autoupdatesdk;

public interface CPCheckUpdateCallback {
	void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall);
}
