/*
 * Closes the loading dialog when the profession list fails to load, and shows the error object's
 * toString text as a toast.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class ProfessionErrorListener extends API.ErrorListener {

    final ActivityMeProfession activity;

    ProfessionErrorListener(ActivityMeProfession activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        activity.loadingDialog.dismiss();
        DialogUtil.shortToast(error.toString());
    }
}
