/*
 * CookieJsonRequest subclass that accepts only a RegisterActivity as owner and request tag; every
 * other argument and all sending behaviour pass through unchanged.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Register pre-check (tel, nickname, vcode).
 */
class PreCheckRequest extends CookieJsonRequest {

    PreCheckRequest(RegisterActivity owner, int method, String url, JSONObject body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(owner, method, url, body, listener, errorListener);
    }
}
