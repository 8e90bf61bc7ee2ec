/*
 * After a picture upload succeeds, stores the returned id, counts the upload and posts 513, so the
 * handler can submit once every picture is in.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.UploadCertImg;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.LogUtil;

class IdentityUploadSuccessListener extends API.SuccessListener<UploadCertImg> {
    final IdentityUploadTask task;
    IdentityUploadSuccessListener(IdentityUploadTask task) {
        this.task = task;
    }

    public void handleUploadResult(UploadCertImg imgObj) {
        // The id arrives as a string. A non-numeric value throws NumberFormatException before
        // picUploaded is raised or 513 is posted.
        task.activity.uploadedIds.add(Integer.parseInt(imgObj.id));
        LogUtil.d("返回的图片id : " + imgObj.id+" --- 返回的图片URL : "+imgObj.value);
        task.activity.picUploaded++;
        task.activity.handler.sendEmptyMessage(513);
    }

    @Override
    public void onResponse(UploadCertImg imgObj) {
        handleUploadResult(imgObj);
    }
}
