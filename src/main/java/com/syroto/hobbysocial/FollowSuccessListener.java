/*
 * On a successful follow response, sets the activity's following flag, switches the icon to
 * btn_guanzhu, shows the same fixed string as a toast and as the follow text, and re-enables
 * followLayout; the result is not read.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.AddFollow;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;

class FollowSuccessListener extends API.SuccessListener<AddFollow> {

    final ActivityDetailFriend activity;

    FollowSuccessListener(ActivityDetailFriend activity) {
        super();
        this.activity = activity;
    }

    public void showFollowSuccess(final AddFollow result) {
        activity.following =true;
        activity.followIcon.setImageResource(R.drawable.btn_guanzhu);
        DialogUtil.shortToast("已关注");
        activity.followLayout.setEnabled(true);
        activity.followText.setText("已关注");
    }

    @Override
    public void onResponse(final AddFollow result) {
        showFollowSuccess(result);
    }

}
