/*
 * Builds a request for one item's detail, reached by an id and a type. The constructor stores
 * both, fills base with client config and location, wraps it in root and computes a token over
 * root. toString uses pathFor to turn the type into a path prefix, then appends the id, the token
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

public class PictureDetail implements InputBase
{
    private String token = "";
    private JsonObject root = new JsonObject();
    private JsonObject base = new JsonObject();
    private JsonObject req = new JsonObject();
    private Map<String, Object> params = new HashMap<String, Object>();
    private String id;
    private String type;

    private PictureDetail(String id,String type, Boolean flag)
    {
        // The id and type are kept on this request for toString, and are also copied into the
        // static fields of GetPictureDetail.
        this.id=id;
        this.type=type;
        // These are static, so each new PictureDetail overwrites the id and type left by the
        // previous one.
        GetPictureDetail.id=id;
        GetPictureDetail.type=type;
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

        // Shared static flag; the last constructed request sets it.
        com.android.volley.RequestRefresh.refresh = flag;
    }

    public static PictureDetail create(String id,String type, Boolean flag) {
        return new PictureDetail(id,type,flag);
    }

    /**
     * Only "1" gives /pic/view/; "3" and every other value give /life/view/, and a null type
     * throws NullPointerException at equals. The argument is used instead of the field, so any
     * caller can map a type.
     */
    public String pathFor(String type){
        String out = "";
        if(type.equals("1")){
            out = "/pic/view/";
        }else if(type.equals("3")){
            out = "/life/view/";
        }else{
            out = "/life/view/";
        }
        return out;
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
        // req is empty, so this value is {}; both puts overwrite the same map, which is returned
        // each time.
        params.put("req", req.toString());
        return params;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        // Example: id "55", type "1" gives host + /pic/view/55?token=T&{...}, and type "3" gives
        // host + /life/view/55?token=T&{...}.
        sb.append(pathFor(type)).append(id).append("?");
        sb.append("token=").append(token).append("&").append(root.toString());
        return sb.toString();
    }
}
