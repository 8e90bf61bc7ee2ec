/*
 * Asks /app/dim for data of type "area". This file uses org.json rather than Gson, but the steps
 * are the same: fill base from Config and location data, set req, hash the base-plus-req envelope
 * into a token, and set the global refresh flag. toString builds the URL from host, path, token
 * and envelope. getParams sends base and req separately.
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

/**
 * app分类维度接口
 */
public class AppDimRequest implements InputBase{
    private Map<String, Object> params = new HashMap<String, Object>();

    private JSONObject base = new JSONObject();
    private JSONObject req = new JSONObject();

    private JSONObject envelope = new JSONObject();

    private String token;


    private AppDimRequest(boolean requestCache){
        // The list becomes a JSON array below, so req is {"type":["area"]}.
        final List<String> type = new ArrayList<String>();
        type.clear();
        type.add("area");

        try {
            this.base.put("sver", Config.SVER);
            this.base.put("cver", Config.CVER);
            this.base.put("did", Config.DID);
            this.base.put("plt", Config.PLT);
            this.base.put("vcd", Config.VCD);

            final Map<String, String> mapParam = MainActivity.getLocationParams();
            this.base.put("gps_geo", mapParam.get("gps_geo"));
            this.base.put("gps_str", mapParam.get("gps_str"));

            this.req.put("type", new JSONArray(type));

            this.envelope.put("base", this.base);
            this.envelope.put("req", this.req);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String jsonBase = envelope.toString();
        // The first hash uses getMD5 and the second uses md5. If the first result is shorter than
        // 9 characters, substring(0, 9) throws StringIndexOutOfBoundsException.
        final String tmpMd5 = TextUtil.getMD5(jsonBase);
        // token：在 md5 结果的第 9 位后插入设备 id，再取一次 md5
        this.token = TextUtil.md5(tmpMd5.substring(0, 9) + Config.DID + tmpMd5.substring(9, tmpMd5.length()));

        // Static flag shared by all requests; building another request afterwards replaces it.
        com.android.volley.RequestRefresh.refresh = requestCache;
    }

    public static AppDimRequest create(boolean requestCache){
        return new AppDimRequest(requestCache);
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
        params.put("req", req.toString());
        return params;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        // This request has no id segment, so the path is fixed and only token and envelope follow
        // the "?".
        sb.append("/app/dim");
        sb.append("?");
        sb.append("token=").append(this.token);
        sb.append("&").append(this.envelope.toString());
        return sb.toString();
    }
}
