/*
 * Requests the user's interests from /user/interest. The constructor fills base from Config and
 * location data, hashes an envelope that holds only base into the token, and sets the global
 * refresh flag. toString builds the URL from host, path, token and envelope. getParams sends base
 * and an empty req.
 */
package com.syroto.hobbysocial.model.v4;

import com.google.gson.JsonObject;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取用户感兴趣维度
 */
public class GetUserInterestRequest implements InputBase {
    private Map<String, Object> params = new HashMap<String, Object>();

    private JsonObject base = new JsonObject();
    private JsonObject req = new JsonObject();

    private JsonObject envelope = new JsonObject();

    private String token;


    /**
     * The parameter is a Boolean while create takes a boolean, which is autoboxed here, so null
     * cannot reach it through create.
     */
    private GetUserInterestRequest(Boolean requestCache){
        this.base.addProperty("sver", Config.SVER);
        this.base.addProperty("cver", Config.CVER);
        this.base.addProperty("did", Config.DID);
        this.base.addProperty("plt", Config.PLT);
        this.base.addProperty("vcd", Config.VCD);

        final Map<String, String> mapParam = MainActivity.getLocationParams();
        this.base.addProperty("gps_geo", mapParam.get("gps_geo"));
        this.base.addProperty("gps_str", mapParam.get("gps_str"));

        // Req is never added to the envelope, so the token depends only on the base fields.
        this.envelope.add("base", this.base);

        final String tmpMd5 = TextUtil.md5(this.envelope.toString());
        // token：在 md5 结果的第 9 位后插入设备 id，再取一次 md5
        this.token = TextUtil.md5(tmpMd5.substring(0, 9) + Config.DID + tmpMd5.substring(9, tmpMd5.length()));

        // Shared static; the last constructed request determines it.
        com.android.volley.RequestRefresh.refresh = requestCache;
    }

    public static GetUserInterestRequest create(boolean requestCache){
        return new GetUserInterestRequest(requestCache);
    }

    @Override
    public int method() {
        return 1;
    }

    @Override
    public boolean antiSpam() {
        return false;
    }

    @Override
    public Map<String, Object> getParams() {
        params.put("base", base.toString());
        // Req is never filled, so it is sent as {}.
        params.put("req", req.toString());
        return params;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append("/user/interest");
        sb.append("?");
        sb.append("token=").append(this.token);
        // The envelope JSON is appended unencoded after "&", giving host +
        // "/user/interest?token=<token>&{"base":{...}}".
        sb.append("&").append(this.envelope.toString());
        return sb.toString();
    }
}
