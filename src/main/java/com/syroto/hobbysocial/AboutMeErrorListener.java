/*
 * Handles a failed request from the about-me screen. It shows the error text as a short toast and
 * turns the activity's right button back on, so the action can be sent again.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class AboutMeErrorListener extends API.ErrorListener {
    final ActivityAboutMe activity;
    AboutMeErrorListener(ActivityAboutMe activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        DialogUtil.shortToast(error.getErrorStr());
        activity.setRightButtonEnabled(true);
    }
}
