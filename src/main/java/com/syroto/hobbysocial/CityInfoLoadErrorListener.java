/*
 * Handles a failed address-list request for the city-info screen. It posts 297 so the handler
 * closes the loading dialog, then shows the error text as a toast.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class CityInfoLoadErrorListener extends API.ErrorListener {
    final CityInfoLoadTask task;
    CityInfoLoadErrorListener(CityInfoLoadTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(APIError error) {
        task.activity.handler.sendEmptyMessage(297);
        DialogUtil.shortToast(
                error.toString()
        );
    }
}
