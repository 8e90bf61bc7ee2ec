/*
 * Drives the academy certification flow from message codes: 513 after an image upload, 512 when
 * the final submit succeeds and 514 on failure. The certificate is submitted only once the upload
 * counter matches the number of paths, and both end codes clear the tmp directory given to
 * PhotoFileUtil.
 */
package com.syroto.hobbysocial;

import android.os.Handler;
import android.os.Message;

import com.syroto.hobbysocial.photoutil.PhotoFileUtil;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

/**
 * 我的学历认证 -> 最终提交线程的消息回调
 */
class SubmitHandler extends Handler {

    SubmitHandler(ActivityMeAcademy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 图片上传成功
            case 513:
                LogUtil.d("第" + Integer.toString(activity.uploadIndex) + "张图片上传成功");
                activity.progressDialog.setMessage("正在提交……");
                // uploadIndex rises by one per successful upload, so equality means the last image
                // is done, e.g. after the second of two paths the index is 2.
                if (activity.uploadIndex == activity.uploadPaths.size()) {
                    activity.submitCertificate();
                }
                break;
            // 提交成功
            case 512:
                activity.progressDialog.dismiss();
                DialogUtil.shortToast("学历认证提交成功");
                PhotoFileUtil.clearDir("/QuuYoo/tmp");
                activity.finish();
                break;
            // 提交失败
            case 514:
                DialogUtil.shortToast("提交失败，请重试");
                activity.progressDialog.dismiss();
                PhotoFileUtil.clearDir("/QuuYoo/tmp");
                break;
        }
        super.handleMessage(msg);
    }

    final ActivityMeAcademy activity;

}
