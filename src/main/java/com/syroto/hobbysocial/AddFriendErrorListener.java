/*
 * Failure callback for the accept-friend request. It re-enables the tapped button so the user can
 * retry, then shows the server's error text, or the error's own string form when that text is
 * empty.
 */
package com.syroto.hobbysocial;

import android.text.TextUtils;
import android.view.View;

import com.syroto.hobbysocial.network.API.ErrorListener;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class AddFriendErrorListener extends ErrorListener {
    final PushMessageAdapter adapter;
    final View view;

    AddFriendErrorListener(PushMessageAdapter pushMessageAdapter, View view) {
        this.adapter = pushMessageAdapter;
        this.view = view;
    }

    @Override // com.syroto.hobbysocial.network.API.ErrorListener
    public void onErrorResponse(APIError error) {
        view.setEnabled(true);
        if (TextUtils.isEmpty(error.getErrorStr())) {
            DialogUtil.shortToast(error.toString());
        } else {
            DialogUtil.shortToast(error.getErrorStr());
        }
    }
}
