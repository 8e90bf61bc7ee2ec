/*
 * On a successful favorite request the photo page's right button is enabled again and a success
 * toast is shown; the AddFavoritePics content is not read.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.AddFavoritePics;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;

/**
 * 图片详情页收藏成功监听
 */
class PhotoFavoriteSuccessListener extends API.SuccessListener {
  PhotoFavoriteSuccessListener(PhotoDetailActivity activity) {
	  this.activity = activity;
  }
  
  final PhotoDetailActivity activity;
  
  public void handleFavoriteAdded(AddFavoritePics favoritePics) {
    activity.setRightButtonEnabled(true);
    DialogUtil.shortToast("收藏成功");
  }
  
  @Override
  public void onResponse(Object favoritePics)
  {
    // The cast throws ClassCastException if the response is not AddFavoritePics.
    handleFavoriteAdded((AddFavoritePics) favoritePics);
  }
}
