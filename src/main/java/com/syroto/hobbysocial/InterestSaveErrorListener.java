/*
 * When saving interests fails, it closes the loading dialog, logs the error message and shows a
 * fixed failure toast. The interest screen stays open.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

class InterestSaveErrorListener extends API.ErrorListener {
    final ActivityMeInterest activity;
    InterestSaveErrorListener(ActivityMeInterest activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        activity.loadingDialog.dismiss();
        LogUtil.e(error.getMessage());
        DialogUtil.shortToast("兴趣修改失败");
    }
}
