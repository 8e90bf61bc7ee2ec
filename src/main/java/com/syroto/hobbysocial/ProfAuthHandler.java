/*
 * Runs the professional-certification upload steps on the handler's thread, driven by codes that
 * the upload runnable and listeners send. 1025 follows each finished image, or arrives at once
 * when there are no images; it dismisses the progress dialog before calling submitCertInfo. 1024
 * reports success, empties the temporary photo directory and closes the screen. 1026 reports
 * failure and clears the directory but keeps the screen open for a retry. Other codes are ignored.
 */
package com.syroto.hobbysocial;

import android.os.Handler;
import android.os.Message;

import com.syroto.hobbysocial.photoutil.PhotoFileUtil;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

class ProfAuthHandler extends Handler {

    final ActivityMeProfAuth activity;

    ProfAuthHandler(ActivityMeProfAuth activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1025:
                activity.progressDialog.dismiss();
                LogUtil.d("第" + Integer.toString(activity.uploadedCount) + "张图片上传成功");
                activity.submitCertInfo();
                break;

            case 1024:
                DialogUtil.shortToast("职业认证提交成功");
                PhotoFileUtil.clearDir("/QuuYoo/tmp");
                activity.finish();
                break;

            case 1026:
                DialogUtil.shortToast("提交失败，请重试");
                activity.progressDialog.dismiss();
                PhotoFileUtil.clearDir("/QuuYoo/tmp");
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}
