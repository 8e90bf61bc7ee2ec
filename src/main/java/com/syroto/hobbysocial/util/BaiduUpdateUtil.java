/*
 * Drives in-app updates through the Baidu auto-update SDK. checkBaiduUpdate asks the SDK for an
 * update. Its callback then does one of three things: installs an already-downloaded package,
 * shows a NoticeDialog offering the new version, or reports that nothing is pending. Accepting the
 * dialog creates a progress dialog and starts the download, whose callback reports progress and
 * installs on completion. The static mIsDownloading flag is shared by every instance and blocks
 * new checks while a download runs. When the context is ActivityMeOther, the check is treated as
 * interactive: it shows a waiting dialog, always offers the update and toasts when nothing is
 * found.
 */
package com.syroto.hobbysocial.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.view.CustomProgressDialog;
import com.syroto.hobbysocial.view.ProgressDialogListener;
import com.syroto.hobbysocial.view.NoticeDialog;
import com.syroto.hobbysocial.view.NoticeDialogListener;
import com.syroto.hobbysocial.view.WaitingDialog;

import java.math.BigDecimal;

public class BaiduUpdateUtil implements ProgressDialogListener,
		NoticeDialogListener {
	Context mContext;
	WaitingDialog mWaitingDialog;
	NoticeDialog mNoticeDialog;
	BaiduUpdateUtil mUtil;
	CustomProgressDialog mCustomProgressDialog;
	AppUpdateInfo mAppUpdateInfo;
	/**
	 * Set to true in onStart and cleared in onDownloadComplete, onFail and onStop.
	 */
	public static boolean mIsDownloading = false;

	public BaiduUpdateUtil(Context context) {
		mContext = context;
		mUtil=this;
		// Created for every instance but shown and dismissed only when the context is
		// ActivityMeOther.
		mWaitingDialog=WaitingDialog.create(mContext, "检查更新中…");
	}

	/**
	 * 百度应用更新
	 */
	public void checkBaiduUpdate() {
		if (mIsDownloading) {
			DialogUtil.shortToast("新版本下载中…");
		} else {
			// Compares the context's runtime class name, so a subclass of that activity does not
			// match.
			if(mContext.getClass().getName().equals("com.syroto.hobbysocial.ActivityMeOther"))
			{
				mWaitingDialog.show();
			}
			CPCheckUpdateCallback callback = new BaiduCPCheckUpdateCallback(this);
			BDAutoUpdateSDK.cpUpdateCheck(mContext, callback);
		}
	}

	@Override
	public void onCancelClick() {
		mCustomProgressDialog.dismiss();
	}

	@Override
	public void onNegativeClick() {
		mNoticeDialog.dismiss();
	}

	@Override
	public void onPositiveClick() {
		// mAppUpdateInfo must already have been set by the check callback. The progress dialog is
		// created here, before the download starts, so that the download callbacks can use it.
		mNoticeDialog.dismiss();
		mCustomProgressDialog = CustomProgressDialog
				.create(
						mContext,
						AppApplication.getApp().getResources()
								.getString(R.string.app_name), true, this);
		BDAutoUpdateSDK.cpUpdateDownload(mContext, mAppUpdateInfo,
				new BaiduUpdateDownloadCallback(this));
	}

	static class BaiduCPCheckUpdateCallback implements CPCheckUpdateCallback {

		BaiduCPCheckUpdateCallback(BaiduUpdateUtil u) {
			baiduUpdateUtil = u;
		}

		final BaiduUpdateUtil baiduUpdateUtil;

		@Override
		public void onCheckUpdateCallback(final AppUpdateInfo info,
				final AppUpdateInfoForInstall infoForInstall) {
			if(baiduUpdateUtil.mContext.getClass().getName().equals("com.syroto.hobbysocial.ActivityMeOther"))
			{
				baiduUpdateUtil.mWaitingDialog.dismiss();
			}
			// An install path that is already downloaded takes precedence: the package is
			// installed without prompting.
			if (infoForInstall != null
					&& !TextUtils.isEmpty(infoForInstall.getInstallPath())) {
				BDAutoUpdateSDK.cpUpdateInstall(AppApplication.getApp()
						.getApplicationContext(), infoForInstall.getInstallPath());
			} else if (info != null) {
				baiduUpdateUtil.mAppUpdateInfo=info;
				ShareUtil mShareUtil=new ShareUtil();
				int notice_Code=mShareUtil.getInt("SHARE_VERSION_NOTICE_CODE");

				// The dialog is shown for ActivityMeOther, when the stored code is -1, or when the
				// offered code is larger. For example, stored 12 and offered 12 shows nothing,
				// while offered 13 shows the dialog.
				if(baiduUpdateUtil.mContext.getClass().getName().equals("com.syroto.hobbysocial.ActivityMeOther")
						||notice_Code==-1||info.getAppVersionCode()>notice_Code)
				{
					String title="新版本 v"+info.getAppVersionName();
					// Converts the change log's <br> markers to newlines for the plain-text
					// dialog.
					String content="更新说明：\n"+info.getAppChangeLog().replaceAll("<br>", "\n");

					baiduUpdateUtil.mNoticeDialog = NoticeDialog
							.create(baiduUpdateUtil.mContext, 
									title, 
									content, 
									AppApplication.getApp().getResources()
									.getString(R.string.no),
									AppApplication.getApp().getResources()
									.getString(R.string.update),
									info.getAppVersionCode(),
									baiduUpdateUtil.mUtil);

					baiduUpdateUtil.mNoticeDialog.show();

				}
			} else {
				// No installable package and no update info: only an ActivityMeOther check tells
				// the user.
				if(baiduUpdateUtil.mContext.getClass().getName().equals("com.syroto.hobbysocial.ActivityMeOther"))
				{
					DialogUtil.shortToast(R.string.app_update_ytcg);
				}
			}
		}
	}

	static class BaiduUpdateDownloadCallback implements CPUpdateDownloadCallback {

		BaiduUpdateDownloadCallback(BaiduUpdateUtil u) {
			baiduUpdateUtil = u;
		}

		final BaiduUpdateUtil baiduUpdateUtil;

		@Override
		public void onDownloadComplete(String installPath) {
			BDAutoUpdateSDK.cpUpdateInstall(AppApplication.getApp()
					.getApplicationContext(), installPath);
			BaiduUpdateUtil.mIsDownloading = false;
		}

		@Override
		public void onFail(Throwable throwable, String message) {
			BaiduUpdateUtil.mIsDownloading = false;
			// Relies on the progress dialog created in onPositiveClick before the download began.
			baiduUpdateUtil.mCustomProgressDialog.dismiss();
			DialogUtil.shortToast(R.string.app_update_fail);
		}

		@Override
		public void onPercent(int percent, long rcvLen, long fileSize) {
			baiduUpdateUtil.mCustomProgressDialog.setProgress(percent);
			baiduUpdateUtil.mCustomProgressDialog.setMessage(String.valueOf(percent)
					+ "%");
			// Converts bytes to MB by dividing by 1024 twice, then rounds half-up to two decimals.
			// For example, 1,500,000 bytes gives 1464.84 KB, then 1.4305 MB, shown as 1.43.
			float rcvLenS = rcvLen / 1024F;
			rcvLenS = rcvLenS / 1024F;
			BigDecimal bd = new BigDecimal(rcvLenS);
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			float rcvLenS2 = bd.floatValue();
			float fileSizeS = fileSize / 1024F;
			fileSizeS = fileSizeS / 1024F;
			bd = new BigDecimal(fileSizeS);
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			float fileSize2 = bd.floatValue();
			baiduUpdateUtil.mCustomProgressDialog.setSizeText(String
					.valueOf(rcvLenS2) + "MB" + "/" + String.valueOf(fileSize2)
					+ "MB");
		}

		@Override
		public void onStart() {
			// The flag is raised only once the SDK reports the start, not when the user accepts
			// the dialog.
			BaiduUpdateUtil.mIsDownloading = true;
			baiduUpdateUtil.mCustomProgressDialog.show();
		}

		@Override
		public void onStop() {
			// onStop clears mIsDownloading, as completion and failure do.
			BaiduUpdateUtil.mIsDownloading = false;
			baiduUpdateUtil.mCustomProgressDialog.dismiss();
		}

	}

}
