/*
 * Runnable that copies the real name and identity number currently typed in the two inputs into a
 * MyCertInfo. It hands that to the activity's submitCertInfo; any exception is only printed.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.MyCertInfo;

class IdentitySubmitTask implements Runnable {
    final ActivityMeIdentity activity;
    IdentitySubmitTask(ActivityMeIdentity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            MyCertInfo certInfo = new MyCertInfo();
            certInfo.real_name = activity.nameInput.getText().toString();
            certInfo.id_num = activity.idNumInput.getText().toString();
            activity.submitCertInfo(certInfo);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
