package com.syroto.hobbysocial.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 工具
 */
public class JsonUtil {

    /**
     * @return json 顶层 key 的值, 没有或 json 无效时为 null
     */
    public static Object getValByKey(String json, String key) {
        try {
            // opt returns null for a missing key instead of throwing, and a JSON null comes back
            // as JSONObject.NULL.
            return new JSONObject(json).opt(key);
        } catch (JSONException e) {
            return null;
        }
    }
}
