/*
 * Builds a request for one user's info under the friend path: the constructor records the id,
 * fills the base JSON from Config and the current location, and signs root's JSON into a token.
 * getParams returns base and an empty req as JSON strings, and toString joins host, id, token and
 * root JSON into the URL. Each construction also resets GetUserInfo.userId and
 * RequestRefresh.refresh.
 */
package com.syroto.hobbysocial.model.v4;

import com.google.gson.JsonObject;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class GetUserInfoRequest implements InputBase {

    private Map<String, Object> params = new HashMap<String, Object>();
    private JsonObject root = new JsonObject();
    private JsonObject baseInfo = new JsonObject();
    private JsonObject reqInfo = new JsonObject();
    private String token;
    private final String userId;

    private GetUserInfoRequest(String id, Boolean isInit) {
        // toString reads the id from this request's own userId field when the URL is built.
        this.userId = id;
        GetUserInfo.userId = id;
        baseInfo.addProperty("sver", Config.SVER);
        baseInfo.addProperty("cver", Config.CVER);
        baseInfo.addProperty("did", Config.DID);
        baseInfo.addProperty("plt", Config.PLT);
        baseInfo.addProperty("vcd", Config.VCD);
        Map<String, String> pp = MainActivity.getLocationParams();
        baseInfo.addProperty("gps_geo", pp.get("gps_geo"));
        baseInfo.addProperty("gps_str", pp.get("gps_str"));

        root.add("base", baseInfo);

        String tmp = TextUtil.md5(root.toString());
        // Config.DID is spliced in after the first nine characters of the first digest, so the
        // token changes with both the JSON and the device id. This runs after root.add, since
        // root's text is what gets hashed.
        token = TextUtil.md5(tmp.substring(0, 9) + Config.DID + tmp.substring(9, tmp.length()));
        com.android.volley.RequestRefresh.refresh = isInit;
    }

    /**
     * 工厂方法
     */
    public static GetUserInfoRequest create(String id, Boolean isInit) {
        return new GetUserInfoRequest(id, isInit);
    }

    @Override
    public Map<String, Object> getParams() {
        // One map is kept per request, so repeated calls overwrite the same two keys and return
        // the same object.
        params.put("base", baseInfo.toString());
        params.put("req", reqInfo.toString());
        return params;
    }

    @Override
    public int method() {
        return 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost()).append("/friend/info/").append(userId)
                .append("?");

        sb.append("token=").append(token).append("&")
                .append(root.toString());

        return sb.toString();
    }

    @Override
    public boolean antiSpam() {
        return false;
    }
}
