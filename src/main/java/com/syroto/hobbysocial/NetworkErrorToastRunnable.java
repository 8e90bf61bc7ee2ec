/*
 * UI-thread runnable that reports a failed publish with a fixed toast. It then closes the progress
 * dialog and unlocks publishing so the user can try again.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.util.DialogUtil;

class NetworkErrorToastRunnable implements Runnable {
    final ActivityPublishPhoto photo;

    NetworkErrorToastRunnable(ActivityPublishPhoto photo) {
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
