/*
 * Reports a failed SMS code request with a fixed short toast, whatever the error details are.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.DialogUtil;

class SendCodeErrorListener extends API.ErrorListener {

    final SendCodeClickListener owner;

    SendCodeErrorListener(final SendCodeClickListener _owner) {
        owner = _owner;
    }

    @Override
    public void onErrorResponse(final APIError _error) {
        DialogUtil.shortToast("短信验证码请求失败！");
    }
}
