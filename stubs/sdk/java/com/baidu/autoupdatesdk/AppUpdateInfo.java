// Stand-in for the Baidu auto-update SDK (com.baidu.autoupdatesdk), written for this project: a newer version's data.
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {
	private final int appVersionCode;
	private final String appVersionName;
	private final String appChangeLog;

	public AppUpdateInfo(int appVersionCode, String appVersionName, String appChangeLog) {
		this.appVersionCode = appVersionCode;
		this.appVersionName = appVersionName;
		this.appChangeLog = appChangeLog;
	}

	public int getAppVersionCode() {
		return appVersionCode;
	}

	public String getAppVersionName() {
		return appVersionName;
	}

	public String getAppChangeLog() {
		return appChangeLog;
	}
}
