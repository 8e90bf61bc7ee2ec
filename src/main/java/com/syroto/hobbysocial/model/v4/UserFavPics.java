/*
 * Builds a request for a user's favourite pictures, using type, page, size and time. The
 * constructor stores the four values, fills base with client config and location, wraps it in root
 * and computes a token over root. toString places the four values in the path in that order and
 * appends the token and root's JSON. getParams returns base and req as JSON strings, with req left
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

public class UserFavPics implements InputBase
{
    private String token = "";
    private JsonObject root = new JsonObject();
    private JsonObject base = new JsonObject();
    private JsonObject req = new JsonObject();
    private Map<String, Object> params = new HashMap<String, Object>();
    private String type;
    private String page;
    private String size;
    private String time;

    private UserFavPics(String type, String page, String size, String time, Boolean flag)
    {
        // The arguments are kept on this request for toString, and are also copied into the
        // static fields of GetUserFavPics.
        this.type = type;
        this.page = page;
        this.size = size;
        this.time = time;
        // These four fields are static, so building another UserFavPics replaces all of them.
        GetUserFavPics.type = type;
        GetUserFavPics.page = page;
        GetUserFavPics.size = size;
        GetUserFavPics.time = time;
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

        // Static and shared by all requests; the most recently built request sets it.
        com.android.volley.RequestRefresh.refresh = flag;
    }

    public static UserFavPics create(String type, String page, String size, String time, Boolean flag) {
        return new UserFavPics(type,page,size,time,flag);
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
        // req has no properties, so this is always {}.
        return params;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        // Example: type "1", page "2", size "20", time "0" gives host +
        // /pic/getUserFavs/1/2/20/0?token=T& followed by root's JSON.
        sb.append("/pic/getUserFavs/").append(type).append("/").append(page).append("/").append(size).append("/").append(time).append("?");
        sb.append("token=").append(token).append("&").append(root.toString());
        return sb.toString();
    }
}
