/*
 * UI-thread runnable that reports a failed publish with a fixed toast. It then dismisses the
 * progress dialog and re-enables publishing for a retry.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.util.DialogUtil;

class PublishFailureRunnable implements Runnable {
    final ActivityPublishPhoto photo;

    PublishFailureRunnable(ActivityPublishPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void run() {
        DialogUtil.shortToast("网络故障，发布失败");
        photo.progressDialog.dismiss();
        photo.publishing = false;
        photo.setRightButtonEnabled(true);
    }
}
