/*
 * Error callback for the user-photo list load. It re-enables the pull list and passes the error
 * code to the adapter.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;

class UserPhotosErrorListener extends API.ErrorListener {
    final ActivityUserShowPhoto activity;

    UserPhotosErrorListener(ActivityUserShowPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        activity.pullListView.setEnable(true);
        activity.listAdapter.notifyError(error.getErrorCode());
    }
}
