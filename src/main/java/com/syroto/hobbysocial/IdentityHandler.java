/*
 * Drives the identity-verification screen on the main thread from three messages: 513 after a
 * picture upload, 512 when the submission succeeded and 514 when it failed. Once the uploaded
 * count equals the number of picture paths, it triggers the final submission. Success closes the
 * screen, and both success and failure clear the temporary photo directory.
 */
package com.syroto.hobbysocial;

import android.os.Handler;
import android.os.Message;

import com.syroto.hobbysocial.photoutil.PhotoFileUtil;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

class IdentityHandler extends Handler {
    final ActivityMeIdentity activity;
    IdentityHandler(ActivityMeIdentity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 513:
                LogUtil.d("第" + Integer.toString(activity.picUploaded)
                        + "张图片上传成功");
                activity.progressDialog.setMessage("正在提交……");
                // 全部上传成功
                if (activity.picUploaded == activity.picPaths.size()) {
                    activity.submitCertPictures();
                }
                break;
            case 512:
                activity.progressDialog.dismiss();
                DialogUtil.shortToast("身份认证提交成功");

                // 清空临时目录
                PhotoFileUtil.clearDir("/QuuYoo/tmp");
                activity.finish();
                break;
            case 514:
                DialogUtil.shortToast("提交失败，请重试");
                activity.progressDialog.dismiss();
                // 清空临时目录
                PhotoFileUtil.clearDir("/QuuYoo/tmp");
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
