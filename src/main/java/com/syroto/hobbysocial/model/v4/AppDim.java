/*
 * Builds the request for the /app/dim endpoint. The constructor fills base with client config and
 * location values, sets req.type to a one-element array, nests both under root and derives a token
 * from root's JSON. getParams hands base and req over as JSON strings, and toString joins host,
 * path, token and root into one URL; nothing is rebuilt after construction.
 */
package com.syroto.hobbysocial.model.v4;

import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppDim implements InputBase
{
    private String token = "";
    private JSONObject root = new JSONObject();
    private JSONObject base = new JSONObject();
    private JSONObject req = new JSONObject();
    private Map<String, Object> params = new HashMap<String, Object>();

    private AppDim(boolean flag)
    {
        List<String> list=new ArrayList<String>();
        list.clear();
        list.add("profession");
        try
        {
            base.put("sver", Config.SVER);
            base.put("cver", Config.CVER);
            base.put("did", Config.DID);
            base.put("plt", Config.PLT);
            base.put("vcd", Config.VCD);
            // If this map has no gps_geo or gps_str entry, get returns null and org.json's put
            // removes the key instead, so base simply lacks that field.
            Map<String, String> stringStringMap = MainActivity.getLocationParams();
            base.put("gps_geo", stringStringMap.get("gps_geo"));
            base.put("gps_str", stringStringMap.get("gps_str"));
            // req becomes {"type":["profession"]}, and because it goes into root before hashing it
            // is part of the token input.
            req.put("type", new JSONArray(list));
            root.put("base", base);
            root.put("req", req);
        }
        catch (JSONException e)
        {
            // The exception is only printed, so construction carries on and the token covers
            // whatever root holds by then.
            e.printStackTrace();
        }



        // token: md5 of the request's md5 with the device id inserted after its ninth character
        String md5 = TextUtil.getMD5(root.toString());
        // For a 32-character digest the hashed text is its first 9 characters, the device id, then
        // the remaining 23; a digest shorter than nine characters makes substring throw.
        token = TextUtil.md5(md5.substring(0, 9) + Config.DID + md5.substring(9, md5.length()));

        // refresh is static, so every request shares it and it keeps the flag of the most recently
        // constructed one.
        com.android.volley.RequestRefresh.refresh = flag;
    }

    public static AppDim create(boolean flag) {
        return new AppDim(flag);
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
        return params;
    }

    @Override
    public String toString() {


        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append("/app/dim").append("?");
        sb.append("token=").append(token).append("&").append(root.toString());
        return sb.toString();
    }
}
