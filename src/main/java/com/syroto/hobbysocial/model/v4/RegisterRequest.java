/*
 * Builds the registration request. Nickname, phone, password, gender and the ids of the chosen
 * interest items go into a "req" block beside the device, version and location "base" block. Both
 * blocks are nested in one envelope, and the token is hashed from that envelope. Construction
 * happens in a single try block. On a JSON failure the stack trace is printed and the token is
 * still computed from whatever the envelope holds. toString sends host + "/user/reg?token=…&" plus
 * the envelope JSON.
 */
package com.syroto.hobbysocial.model.v4;

import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.bean.ChannelItem;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.ShareUtil;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册
 */
public class RegisterRequest implements InputBase {
    private JSONObject envelope;
    private JSONObject baseParams;
    private JSONObject reqParams;
    private String token;
    private Map<String, Object> params;

    private RegisterRequest(final String nickname, final String tel, final String vcode, final String password,
                            final int sex, List<ChannelItem> favList, boolean refresh) {
        this.params = new HashMap<String, Object>();
        this.envelope = new JSONObject();
        this.baseParams = new JSONObject();
        this.reqParams = new JSONObject();
        try {
            this.baseParams.put("sver", Config.SVER);
            this.baseParams.put("cver", Config.CVER);
            this.baseParams.put("did", Config.DID);
            this.baseParams.put("plt", Config.PLT);
            this.baseParams.put("vcd", Config.VCD);
            ShareUtil share = new ShareUtil();
            // With org.json, putting a null value removes the key, so if nothing is stored under
            // "GPSGEO" or "GPSSTR" the field is left out entirely.
            this.baseParams.put("gps_geo", share.getString("GPSGEO"));
            this.baseParams.put("gps_str", share.getString("GPSSTR"));

            this.reqParams.put("nickname", nickname);
            this.reqParams.put("tel", tel);
            this.reqParams.put("password", password);

            // The int sex parameter is sent under the key "gender".
            this.reqParams.put("gender", sex);
            JSONArray array = new JSONArray();
            // Ids are placed at the same index as their item, keeping list order. Items with ids 3
            // and 7 give "user_ints":[3,7], and an empty list gives [].
            for (int i = 0; i < favList.size(); i++) {
                array.put(i, favList.get(i).getId());
            }

            this.reqParams.put("user_ints", array);

            this.envelope.put("base", this.baseParams);
            this.envelope.put("req", this.reqParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The hash covers both blocks, so the token changes with any registration field, including
        // the password and the interest list.
        String md5 = TextUtil.md5(this.envelope.toString());
        this.token = TextUtil.md5(md5.substring(0, 9) + Config.DID
                + md5.substring(9, md5.length()));
        // This is a static flag shared by all requests, and the last constructor to run sets it.
        com.android.volley.RequestRefresh.refresh = refresh;
    }

    public static RegisterRequest create(String nickname, String phone,
                                         String vcode, String password, int sex,
                                         List<ChannelItem> favList, boolean refresh) {
        return new RegisterRequest(nickname, phone, vcode, password, sex, favList,
                refresh);
    }

    @Override
    public boolean antiSpam() {
        return false;
    }

    @Override
    public Map<String, Object> getParams() {
        this.params.put("base", this.baseParams.toString());
        this.params.put("req", this.reqParams.toString());
        return this.params;
    }

    @Override
    public int method() {
        return 1;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(Config.getHost());
        builder.append("/user/reg").append("?");
        builder.append("token=").append(this.token).append("&");
        builder.append(this.envelope.toString());
        return builder.toString();
    }
}
