/*
 * CookieJsonRequest whose owner must be an ActivityMeSettingUpdatePassword; the constructor passes
 * every argument through, so headers, the cookie and caching all follow the parent.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Password change (old, vcode, new1, new2).
 */
class UpdatePasswordRequest extends CookieJsonRequest {

    UpdatePasswordRequest(ActivityMeSettingUpdatePassword owner, int method, String url, JSONObject body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(owner, method, url, body, listener, errorListener);
    }
}
