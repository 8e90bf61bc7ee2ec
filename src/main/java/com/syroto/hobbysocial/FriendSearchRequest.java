/*
 * CookieJsonRequest typed to an ActivityMeSearchFriend owner, which becomes the tag; the
 * constructor passes everything through, so behaviour is the parent's.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Friend search by keyword.
 */
class FriendSearchRequest extends CookieJsonRequest {

    FriendSearchRequest(ActivityMeSearchFriend owner, int method, String url, JSONObject body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(owner, method, url, body, listener, errorListener);
    }
}
