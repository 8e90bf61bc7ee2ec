/*
 * Builds one friend-accept request: the constructor fills a base JSON block from Config values and
 * location parameters, nests it under root, and derives a token from root's text. getParams hands
 * base and an empty req block to the caller, while toString renders the URL from the friend id,
 * token and root JSON. Building one also overwrites AcceptFriend.friendId and the shared
 * RequestRefresh.refresh flag.
 */
package com.syroto.hobbysocial.model.v4;

import com.google.gson.JsonObject;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class AcceptFriendRequest implements InputBase {

    private Map<String, Object> params = new HashMap<String, Object>();
    private JsonObject root = new JsonObject();
    private JsonObject baseInfo = new JsonObject();
    private JsonObject reqInfo = new JsonObject();
    private String token;
    private String friendId;

    private AcceptFriendRequest(String friend_id, Boolean isInit) {
        // toString reads the id from this instance's own copy; AcceptFriend.friendId is still set.
        this.friendId = friend_id;
        AcceptFriend.friendId = friend_id;
        baseInfo.addProperty("sver", Config.SVER);
        baseInfo.addProperty("cver", Config.CVER);
        baseInfo.addProperty("did", Config.DID);
        baseInfo.addProperty("plt", Config.PLT);
        baseInfo.addProperty("vcd", Config.VCD);
        Map<String, String> pp = MainActivity.getLocationParams();
        baseInfo.addProperty("gps_geo", pp.get("gps_geo"));
        baseInfo.addProperty("gps_str", pp.get("gps_str"));

        root.add("base", baseInfo);

        String tmp = TextUtil.md5(root.toString());
        // Hashes root's MD5 again with Config.DID inserted after its first nine characters, so a
        // digest "abcdefghijk…" becomes "abcdefghi" + DID + "jk…". Root must be complete before
        // this line; later changes to baseInfo would reach toString but not the token.
        token = TextUtil.md5(tmp.substring(0, 9) + Config.DID + tmp.substring(9, tmp.length()));
        com.android.volley.RequestRefresh.refresh = isInit;
    }

    /**
     * 工厂方法
     */
    public static AcceptFriendRequest create(String friend_id, Boolean isInit) {
        return new AcceptFriendRequest(friend_id, isInit);
    }

    @Override
    public Map<String, Object> getParams() {
        params.put("base", baseInfo.toString());
        params.put("req", reqInfo.toString());
        return params;
    }

    @Override
    public int method() {
        return 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost()).append("/friend/accept/").append(friendId)
                .append("?");

        sb.append("token=").append(token).append("&")
                .append(root.toString());

        return sb.toString();
    }

    @Override
    public boolean antiSpam() {
        return false;
    }
}
