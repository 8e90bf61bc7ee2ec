/*
 * On a failed album request, shows the error text as a toast and ends the pull-to-refresh
 * animation so the grid does not stay in its refreshing state.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

/**
 * 相册 -> 相册请求失败回调
 */
class AlbumErrorListener extends API.ErrorListener {

    AlbumErrorListener(ActivityMeAlbum activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        DialogUtil.shortToast(error.getErrorStr());
        activity.galleryGrid.onRefreshComplete();
    }

    final  ActivityMeAlbum activity;

}
