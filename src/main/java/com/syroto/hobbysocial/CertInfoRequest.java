/*
 * CookieJsonRequest whose owner must be an ActivityMeIdentity; it passes every argument through,
 * so headers, cookie and caching come from the parent.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * ID-card certification info.
 */
class CertInfoRequest extends CookieJsonRequest {

    CertInfoRequest(ActivityMeIdentity owner, int method, String url, JSONObject body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(owner, method, url, body, listener, errorListener);
    }
}
