/*
 * Thin CookieJsonRequest subclass that only accepts an ActivityMeImportantInfo as owner and tag;
 * sending, headers and caching are inherited as they are.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Important-info submission.
 */
class ImportantInfoRequest extends CookieJsonRequest {

    ImportantInfoRequest(ActivityMeImportantInfo owner, int method, String url, JSONObject body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(owner, method, url, body, listener, errorListener);
    }
}
