package com.syroto.hobbysocial;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syroto.hobbysocial.util.Constant;
import com.syroto.hobbysocial.util.ShareUtil;
import com.syroto.hobbysocial.util.TextUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON request built by a screen: sends the body as JSON with the session cookie kept by
 * HttpUtils (ShareUtil "COOKIE") and hands the JSON reply to the listener. The owning screen is the tag.
 */
public class CookieJsonRequest extends JsonObjectRequest {

    public CookieJsonRequest(Object owner, int method, String url, JSONObject body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        // With the owner as tag, RequestQueue.cancelAll(owner) drops every request of that screen.
        setTag(owner);
        // a POST answer is never served from Volley's cache
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // This replaces the default headers. The cookie is read again for each request, so a newer
        // session cookie is always sent.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        String cookie = new ShareUtil().getString(Constant.SHARE_COOKIE);
        if (!TextUtil.isEmpty(cookie)) {
            headers.put("Cookie", cookie);
        }
        return headers;
    }
}
