/*
 * Builds a request for the /push/index endpoint, keyed by a type and a time. The factory forwards
 * to the private constructor, which stores both values, fills base with client config and
 * location, wraps it in root and fixes a token over root. toString puts type and time into the
 * path and appends the token and root's JSON. getParams returns base and req, where req stays
 * empty.
 */
package com.syroto.hobbysocial.model.v4;

import com.google.gson.JsonObject;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class PushMessageList implements InputBase
{
    private String token = "";
    private JsonObject root = new JsonObject();
    private JsonObject base = new JsonObject();
    private JsonObject req = new JsonObject();
    private Map<String, Object> params = new HashMap<String, Object>();
    private String type;
    private String time;

    public static PushMessageList create(String type, String time, Boolean flag) {
        return new PushMessageList(type,time,flag);
    }

    private PushMessageList(String type,String time,Boolean flag){
        // The arguments are kept on this request for toString, and are also copied into the
        // static fields of GetPushMessage.
        this.type=type;
        this.time=time;
        // Static fields, so the most recent PushMessageList decides what they hold.
        GetPushMessage.type=type;
        GetPushMessage.time=time;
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

        // refresh is one static value shared by all requests and keeps the flag of the latest one
        // built.
        com.android.volley.RequestRefresh.refresh = flag;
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
        // Nothing is added to req, so it serializes as {}.
        params.put("req", req.toString());
        return params;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        // Example: type "2", time "0" gives host + /push/index/2/0?token=T& followed by root's
        // JSON.
        sb.append("/push/index/").append(type).append("/").append(time).append("?");
        sb.append("token=").append(token).append("&").append(root.toString());
        return sb.toString();
    }
}
