/*
 * Builds a request for a user's comment list or favourite-comment list, one page at a time. The
 * constructor stores type, uid and page, fills base with client config and location, wraps it in
 * root and fixes a token over root, while req stays empty. toString chooses the path from type on
 * each call and joins host, path, uid, page, token and root into the URL. getParams returns base
 * and req as JSON strings.
 */
package com.syroto.hobbysocial.model.v4;

import com.google.gson.JsonObject;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class MyCommentList implements InputBase
{
    private String token = "";
    private JsonObject root = new JsonObject();
    private JsonObject base = new JsonObject();
    private JsonObject req = new JsonObject();
    private Map<String, Object> params = new HashMap<String, Object>();
    private String path;
    private int type;
    private String uid;
    private String page;

    private MyCommentList(int type,String uid, String page, Boolean flag)
    {
        // The arguments are kept on this request for toString, and are also copied into the
        // static fields of GetMyComment.
        this.type=type;
        this.uid=uid;
        this.page=page;
        // These fields are static, so a later instance overwrites whatever an earlier one wrote
        // there.
        GetMyComment.type=type;
        GetMyComment.uid=uid;
        GetMyComment.page=page;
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

        // This static flag is shared by all requests and keeps whatever the most recently
        // constructed one passed.
        com.android.volley.RequestRefresh.refresh = flag;
    }

    public static MyCommentList create(int type,String uid, String page, Boolean flag){
        return new MyCommentList(type,uid,page,flag);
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
        // req is never filled, so this entry is always the JSON text {}.
        params.put("req", req.toString());
        return params;
    }

    @Override
    public String toString() {
        // Only 0 selects myComments; any other value, such as 1 or -1, selects myFavComments.
        if(type==0){
            path="/comment/myComments/";
        }else{
            path="/comment/myFavComments/";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        // Example: type 0, uid "42", page "3" gives host +
        // /comment/myComments/42/3?token=T&{"base":{...}}, with root's JSON appended as-is.
        sb.append(path).append(uid).append("/").append(page).append("?");
        sb.append("token=").append(token).append("&").append(root.toString());
        return sb.toString();
    }
}
