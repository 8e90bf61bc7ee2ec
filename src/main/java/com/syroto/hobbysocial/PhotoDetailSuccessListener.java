/*
 * Opens PhotoDetailActivity once a photo-detail request succeeds, passing the photo type and item
 * id captured when the request was made. The response body is only checked for null, and a null
 * reply opens nothing. itemId must be a numeric string, because it is parsed to an int and a
 * non-numeric value throws.
 */
package com.syroto.hobbysocial;

import android.content.Intent;

import com.syroto.hobbysocial.model.v4.GetPictureDetail;
import com.syroto.hobbysocial.network.API;

class PhotoDetailSuccessListener extends API.SuccessListener<GetPictureDetail> {

    final ActivityMePhotoDetail activity;
    final String photoType;
    final String itemId;

    PhotoDetailSuccessListener(ActivityMePhotoDetail activity, String photoType, String itemId) {
        this.activity = activity;
        this.photoType = photoType;
        this.itemId = itemId;
    }

    void onPhotoDetailLoaded(GetPictureDetail photoDetail) {
        if (photoDetail != null) {
            Intent intent = new Intent(activity, PhotoDetailActivity.class);
            intent.putExtra("EXTRA_PHOTO_TYPE", photoType);
            intent.putExtra("EXTRA_ITEM_ID", Integer.parseInt(itemId));
            activity.startActivity(intent);
        }
    }

    @Override
    public void onResponse(GetPictureDetail response) {
        onPhotoDetailLoaded(response);
    }
}
