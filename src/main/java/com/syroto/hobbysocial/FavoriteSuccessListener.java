/*
 * Handles a successful AddFavoriteComment response by showing a fixed short toast; onResponse
 * passes the result to showFavoriteSuccess, which does not read it.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.AddFavoriteComment;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;

class FavoriteSuccessListener extends API.SuccessListener<AddFavoriteComment> {

    final ActivityComment activity;

    FavoriteSuccessListener(ActivityComment activity) {
        super();
        this.activity = activity;
    }

    public void showFavoriteSuccess(final AddFavoriteComment result) {
        DialogUtil.shortToast("收藏成功");
    }

    @Override
    public void onResponse(final AddFavoriteComment result) {
        showFavoriteSuccess(result);
    }

}
