/*
 * Reports a failed album-page request with the server's error text. It also ends the
 * pull-to-refresh animation so the pager can be pulled again.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class AlbumErrorListener2 extends API.ErrorListener {

    final ActivityMePhotoDetail activity;

    AlbumErrorListener2(ActivityMePhotoDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        DialogUtil.shortToast(error.getErrorStr());
        activity.pullRefreshPager.onRefreshComplete();
    }
}
