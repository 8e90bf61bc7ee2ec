/*
 * Builds a paged request for a follows list. The type, the start page and the page size become
 * three path segments, followed by a token and the envelope JSON. The envelope carries only the
 * "base" block of device, version and location values, and the token is hashed from it. getParams
 * serializes that block and an empty req block. All values are captured in the constructor, so the
 * URL stays fixed even when later requests rewrite the static fields.
 */
package com.syroto.hobbysocial.model.v4;

import com.google.gson.JsonObject;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class FriendFollowsRequest implements InputBase {
    private JsonObject envelope;
    private JsonObject baseParams;
    private JsonObject reqParams;
    private String token;
    private Map<String, Object> params;
    private String type;
    private String pageNo;
    private String pageSize;

    /**
     * userId goes only into GetUserToFollow.userId. The URL is built from place, start and
     * pageSize, which arrive as strings and are not checked to be numeric.
     */
    private FriendFollowsRequest(String userId, String place, String start, String pageSize, Boolean refresh) {
        this.params = new HashMap<>();
        this.envelope = new JsonObject();

        this.baseParams = new JsonObject();
        this.reqParams = new JsonObject();
        // toString reads this request's own type, pageNo and pageSize. The shared static fields
        // of GetUserToFollow are still set.
        GetUserToFollow.userId = userId;
        GetUserToFollow.type = place;
        GetUserToFollow.pageNo = start;
        GetUserToFollow.pageSize = pageSize;
        this.type = place;
        this.pageNo = start;
        this.pageSize = pageSize;

        this.baseParams.addProperty("sver", Config.SVER);
        this.baseParams.addProperty("cver", Config.CVER);
        this.baseParams.addProperty("did", Config.DID);
        this.baseParams.addProperty("plt", Config.PLT);
        this.baseParams.addProperty("vcd", Config.VCD);
        Map<String, String> gpsMap = MainActivity.getLocationParams();
        this.baseParams.addProperty("gps_geo", gpsMap.get("gps_geo"));
        this.baseParams.addProperty("gps_str", gpsMap.get("gps_str"));

        this.envelope.add("base", this.baseParams);
        // The token covers only the base block, so different pages or types from the same device
        // share one token.
        String md5 = TextUtil.md5(this.envelope.toString());
        // The second hash input is the first nine hash characters, then Config.DID, then the rest
        // of the first hash.
        this.token = TextUtil.md5(md5.substring(0, 9) + Config.DID
                + md5.substring(9, md5.length()));
        // This is a static flag shared by every request class, so the last constructor to run sets
        // it.
        com.android.volley.RequestRefresh.refresh = refresh;
    }

    public static FriendFollowsRequest create(String userId, String place, String start, String pageSize, Boolean refresh) {
        return new FriendFollowsRequest(userId, place, start, pageSize, refresh);
    }

    @Override
    public boolean antiSpam() {
        return false;
    }

    @Override
    public Map<String, Object> getParams() {
        this.params.put("base", this.baseParams.toString());
        // reqParams stays empty here, so "req" is always "{}".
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
        // For place "a", start "2" and pageSize "20", the path becomes "/friend/follows/a/2/20?",
        // then "token=" plus the token, "&" and the envelope JSON.
        builder.append("/friend/follows/").append(this.type).append("/").append(this.pageNo)
                .append("/").append(this.pageSize).append("?");
        builder.append("token=").append(this.token).append("&");
        builder.append(this.envelope.toString());
        return builder.toString();
    }
}
