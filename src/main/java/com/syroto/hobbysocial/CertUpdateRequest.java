/*
 * CookieJsonRequest whose owner must be an ActivityMeAcademy, which is used as the tag; the body,
 * listeners, cookie and caching rules are inherited.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Education certification info.
 */
class CertUpdateRequest extends CookieJsonRequest {

    CertUpdateRequest(ActivityMeAcademy owner, int method, String url, JSONObject body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(owner, method, url, body, listener, errorListener);
    }
}
