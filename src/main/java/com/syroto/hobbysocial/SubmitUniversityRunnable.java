/*
 * Builds a cert info holding only the school name typed on the academy screen and passes it to the
 * activity's submitCertInfo; any exception is printed and dropped.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.MyCertInfo;

/**
 * 我的学历认证 -> 新学历认证提交的工作线程
 */
class SubmitUniversityRunnable implements Runnable {

    SubmitUniversityRunnable(ActivityMeAcademy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            MyCertInfo info = new MyCertInfo();
            info.university = activity.schoolEdit.getText().toString();
            activity.submitCertInfo(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final ActivityMeAcademy activity;

}
