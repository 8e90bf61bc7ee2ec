/*
 * Builds a request for the /friend/followeds endpoint for one user, with paging. The constructor
 * keeps uid, page and size for the URL, sends type only to a static field of GetUserFollowMe,
 * fills base with client config and location, and computes a token over root. toString joins host,
 * path, uid, page, size, token and root's JSON. getParams returns base and req, with req left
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

public class UserFollowers implements InputBase
{
    private String token = "";
    private JsonObject root = new JsonObject();
    private JsonObject base = new JsonObject();
    private JsonObject req = new JsonObject();
    private Map<String, Object> params = new HashMap<String, Object>();
    private String uid;
    private String page;
    private String size;

    private UserFollowers(String type, String uid, String page, String size, Boolean flag)
    {
        // uid, page and size are kept on this request for toString. All four arguments are also
        // copied into the static fields of GetUserFollowMe.
        this.uid = uid;
        this.page = page;
        this.size = size;
        // Because these are static, each new UserFollowers overwrites the type, uid, page and size
        // set by the previous one.
        GetUserFollowMe.type = type;
        GetUserFollowMe.uid = uid;
        GetUserFollowMe.page = page;
        GetUserFollowMe.size = size;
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

    public static UserFollowers create(String type, String uid, String page, String size, Boolean flag) {
        return new UserFollowers(type,uid,page,size,flag);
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
        params.put("req", req.toString());
        // req is never filled, so this entry is {}.
        return params;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        // The path uses only uid, page and size. Example: uid "42", page "1", size "20" gives host
        // + /friend/followeds/42/1/20?token=T&{...}.
        sb.append("/friend/followeds/").append(uid).append("/").append(page).append("/").append(size).append("?");
        sb.append("token=").append(token).append("&").append(root.toString());
        return sb.toString();
    }
}
