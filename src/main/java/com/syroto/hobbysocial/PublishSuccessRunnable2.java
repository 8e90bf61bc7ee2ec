/*
 * Handles the publish reply on the UI thread. A parsed reply with a nonzero ecd is a failure and
 * leaves the screen open. Any other reply, empty or ecd 0, is a success: the screen shows a toast,
 * cleans up, opens the user's photo page and finishes itself.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.fragment.MyShowPhotoFragment;
import com.syroto.hobbysocial.model.v4.PublishPicture;
import com.syroto.hobbysocial.photoutil.PhotoFileUtil;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.GsonUtil;
import com.syroto.hobbysocial.util.LogUtil;

class PublishSuccessRunnable2 implements Runnable {
    final ActivityPublishPhoto photo;
    final String response;

    PublishSuccessRunnable2(ActivityPublishPhoto photo, String response) {
        this.photo = photo;
        this.response = response;
    }

    @Override
    public void run() {
        // An empty response is not parsed. A nonzero ecd toasts the server's msg and ends as a
        // failure, so the user can retry.
        if (!TextUtils.isEmpty(response)) {
            // Gson maps the JSON onto PublishPicture; only ecd and msg are read from it here.
            PublishPicture model = GsonUtil.createBuilder().fromJson(response, PublishPicture.class);
            if (model.ecd != 0) {
                DialogUtil.shortToast(model.msg);
                photo.progressDialog.dismiss();
                photo.publishing = false;
                photo.setRightButtonEnabled(true);
                return;
            }
        }
        // Reaching this point means the response was empty or its ecd was 0; both are treated as
        // success.
        LogUtil.d(response);
        DialogUtil.shortToast("发布成功");
        photo.progressDialog.dismiss();
        photo.publishing = false;
        // Cleanup on success: closes the activity registered under ME_PUBLISH, empties the temp
        // picture directory and ends the timed statistics event.
        AppApplication.destoryActivity("ME_PUBLISH");
        PhotoFileUtil.clearDir("/QuuYoo/tmp");
        StatService.onEventEnd(photo.context,
                "PublishPictureDuration", "发布晒图用时");
        // Flags the photo fragment for reload before opening the photo page, so the page can show
        // the new post; this screen then finishes.
        MyShowPhotoFragment.needRefresh = true;
        Intent intent = new Intent(photo.context, ActivityMeShowPhoto.class);
        photo.startActivity(intent);
        photo.finish();
    }
}
