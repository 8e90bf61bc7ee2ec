/*
 * Completes a publish on the UI side from the raw server reply. On success it clears the temp
 * photo directory and ends the duration stat event. It then flags the life list to reload, opens
 * that list and closes this screen.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.model.v4.PublishLife;
import com.syroto.hobbysocial.photoutil.PhotoFileUtil;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.GsonUtil;
import com.syroto.hobbysocial.util.LogUtil;

class PublishSuccessRunnable implements Runnable {
	
	final ActivityPublishPhoto activity;
	final String response;
	
	PublishSuccessRunnable(ActivityPublishPhoto activity, String response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void run() {
		// A non-zero ecd shows the server message and ends as a failure, so the user can retry.
		if (!TextUtils.isEmpty(response)) {
			// An empty or null response skips this check and is treated as a success.
			PublishLife publishLife = GsonUtil.createBuilder().fromJson(response, PublishLife.class);
			if (publishLife.ecd != 0) {
				DialogUtil.shortToast(publishLife.msg);
				activity.progressDialog.dismiss();
				activity.publishing = false;
				activity.setRightButtonEnabled(true);
				return;
			}
		}
		LogUtil.d(response);
		
		DialogUtil.shortToast("发布成功");
		activity.progressDialog.dismiss();
		activity.publishing = false;
		// Closes the activity registered under the "ME_PUBLISH" key with AppApplication before
		// removing the temp directory.
		AppApplication.destoryActivity("ME_PUBLISH");
		PhotoFileUtil.clearDir("/QuuYoo/tmp");

		// Closes the StatService duration event with this event id.
		StatService.onEventEnd(activity.context,
				"PublishMomentDuration",
				"发布生活点滴用时");
		// A static flag that ActivityMeShowLife reads; it is set before that screen is started.
		ActivityMeShowLife.needReload = true;
		Intent intent = new Intent(activity.context, ActivityMeShowLife.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
