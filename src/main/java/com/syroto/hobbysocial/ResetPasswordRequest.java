package com.syroto.hobbysocial;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Password reset with the SMS code (tel, vcode, new1, new2).
 */
class ResetPasswordRequest extends CookieJsonRequest {

    /**
     * owner becomes the request tag, so cancelling by that screen also drops this request.
     */
    ResetPasswordRequest(ActivityForgetPassword owner, int method, String url, JSONObject body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(owner, method, url, body, listener, errorListener);
    }
}
