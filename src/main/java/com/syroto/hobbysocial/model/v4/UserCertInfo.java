/*
 * Builds a request for the fixed /user/myCertInfo endpoint, with no arguments besides the refresh
 * flag. The constructor fills base with client config and location, wraps it in root and derives a
 * token from root's JSON. toString joins host, path, token and root into one URL, and getParams
 * returns base and req as JSON strings.
 */
package com.syroto.hobbysocial.model.v4;

import com.google.gson.JsonObject;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class UserCertInfo implements InputBase
{
    private String token = "";
    private JsonObject root = new JsonObject();
    private JsonObject base = new JsonObject();
    private JsonObject req = new JsonObject();
    private Map<String, Object> params = new HashMap<String, Object>();

    private UserCertInfo(boolean flag)
    {
        base.addProperty("sver", Config.SVER);
        base.addProperty("cver", Config.CVER);
        base.addProperty("did", Config.DID);
        base.addProperty("plt", Config.PLT);
        base.addProperty("vcd", Config.VCD);
        Map<String, String> stringStringMap = MainActivity.getLocationParams();
        base.addProperty("gps_geo", stringStringMap.get("gps_geo"));
        base.addProperty("gps_str", stringStringMap.get("gps_str"));
        root.add("base", base);

        // token: md5 of the request's md5 with the device id inserted after its ninth character
        String md5 = TextUtil.md5(root.toString());
        token = TextUtil.md5(md5.substring(0, 9) + Config.DID + md5.substring(9, md5.length()));

        // Static flag shared by all requests; the latest constructor call sets it.
        com.android.volley.RequestRefresh.refresh = flag;
    }

    public static UserCertInfo create(boolean flag) {
        return new UserCertInfo(flag);
    }


    @Override
    public int method()
    {
        return 1;
    }

    @Override
    public boolean antiSpam() {
        return false;
    }

    @Override
    public Map<String, Object> getParams()
    {
        params.put("base", base.toString());
        // req is never filled and so is always sent as {}.
        params.put("req", req.toString());
        return params;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        // The path has no variable parts, so the URL differs between requests only through the
        // token and base.
        sb.append("/user/myCertInfo").append("?");
        sb.append("token=").append(token).append("&").append(root.toString());
        return sb.toString();
    }
}
