/*
 * Subclass of CookieJsonRequest that narrows the owner to ActivityMeOtherAdvice, which becomes the
 * request tag; all sending behaviour is inherited unchanged.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Feedback submission (content).
 */
class AdviceRequest extends CookieJsonRequest {

    AdviceRequest(ActivityMeOtherAdvice owner, int method, String url, JSONObject body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(owner, method, url, body, listener, errorListener);
    }
}
