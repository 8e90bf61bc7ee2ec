/*
 * Handles a successful SMS code request. onResponse casts the untyped payload to GetVerifyCode and
 * passes it to onCodeSent, which shows a fixed success toast and logs the code's expire value.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.GetVerifyCode;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

class SendCodeSuccessListener extends API.SuccessListener {

    final SendCodeClickListener owner;

    SendCodeSuccessListener(final SendCodeClickListener _owner) {
        owner = _owner;
    }

    public void onCodeSent(final GetVerifyCode _response) {
        DialogUtil.shortToast("短信验证码请求成功！");
        LogUtil.d(Integer.toString(_response.expire));
    }

    @Override
    public void onResponse(final Object _response) {
        onCodeSent((GetVerifyCode) _response);
    }
}
