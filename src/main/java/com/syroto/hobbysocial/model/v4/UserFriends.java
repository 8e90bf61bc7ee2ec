/*
 * Builds a request for the /friend/friends endpoint. The constructor keeps size, type and suid for
 * the URL, also copies page into a static field of GetUserFriend, fills base with client config
 * and location, and fixes a token over root. toString joins host, path, size, type, suid, token
 * and root's JSON. getParams returns base and req as JSON strings, with req always empty.
 */
package com.syroto.hobbysocial.model.v4;

import com.google.gson.JsonObject;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class UserFriends implements InputBase
{
    private String token = "";
    private JsonObject root = new JsonObject();
    private JsonObject base = new JsonObject();
    private JsonObject req = new JsonObject();
    private Map<String, Object> params = new HashMap<String, Object>();
    private String size;
    private String type;
    private String suid;

    private UserFriends(String page, String size, String type, String suid, Boolean flag)
    {
        // size, type and suid are kept on this request for toString. All four arguments are also
        // copied into the static fields of GetUserFriend.
        this.size = size;
        this.type = type;
        this.suid = suid;
        // Static fields, so the most recently built UserFriends decides all four values.
        GetUserFriend.page = page;
        GetUserFriend.size = size;
        GetUserFriend.type = type;
        GetUserFriend.suid = suid;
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

        // One static value for all requests, set by the last one constructed.
        com.android.volley.RequestRefresh.refresh = flag;
    }

    public static UserFriends create(String page, String size, String type, String suid, Boolean flag) {
        return new UserFriends(page,size,type,suid,flag);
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
        // req has no properties and serializes as {}.
        params.put("req", req.toString());
        return params;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        // The order is size, type, suid, and page does not appear. Example: size "20", type "1",
        // suid "42" gives host + /friend/friends/20/1/42?token=T&{...}.
        sb.append("/friend/friends/").append(size).append("/").append(type).append("/").append(suid).append("?");
        sb.append("token=").append(token).append("&").append(root.toString());
        return sb.toString();
    }
}
