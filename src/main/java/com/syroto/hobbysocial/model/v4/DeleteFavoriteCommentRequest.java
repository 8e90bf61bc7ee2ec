/*
 * Builds a request that removes one comment from favourites. The constructor keeps the comment id
 * for the URL and also stores it in a shared static field. It fills base from Config and location
 * data and hashes {"base":{...}} into the token. It also sets the global refresh flag from
 * isCancel. toString and getParams only read this fixed state.
 */
package com.syroto.hobbysocial.model.v4;

import com.google.gson.JsonObject;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除评论收藏请求类
 */
public class DeleteFavoriteCommentRequest implements InputBase {
    private Map<String, Object> params = new HashMap<String, Object>();
    private JsonObject mBaseObject = new JsonObject();
    private JsonObject mBase = new JsonObject();
    private JsonObject mReqObject = new JsonObject();

    private String mToken;
    private String mCommentId;

    private DeleteFavoriteCommentRequest(String commentId, Boolean isCancel) {
        // A shared static field, overwritten by every new instance.
        DeleteFavoriteComment.commentId = commentId;
        mCommentId = commentId;
        mBase.addProperty("sver", Config.SVER);
        mBase.addProperty("cver", Config.CVER);
        mBase.addProperty("did", Config.DID);
        mBase.addProperty("plt", Config.PLT);
        mBase.addProperty("vcd", Config.VCD);
        Map<String, String> mapParam = MainActivity.getLocationParams();
        mBase.addProperty("gps_geo", mapParam.get("gps_geo"));
        mBase.addProperty("gps_str", mapParam.get("gps_str"));
        // Req stays empty and is not added to the envelope, so the comment id does not affect the
        // token.
        mBaseObject.add("base", mBase);
        String jsonBase = mBaseObject.toString();
        String tmpMd5 = TextUtil.md5(jsonBase);
        // token：在 md5 结果的第 9 位后插入设备 id，再取一次 md5
        mToken = TextUtil.md5(tmpMd5.substring(0, 9) + Config.DID + tmpMd5.substring(9, tmpMd5.length()));
        // Process-wide flag: the last constructed request sets it.
        com.android.volley.RequestRefresh.refresh = isCancel;
    }

    public static DeleteFavoriteCommentRequest create(String commentId, Boolean isCancel) {
        return new DeleteFavoriteCommentRequest(commentId, isCancel);
    }

    @Override
    public int method() {
        return 1;
    }

    @Override
    public Map<String, Object> getParams() {
        // Req is an untouched object and goes out as {}.
        params.put("base", mBase.toString());
        params.put("req", mReqObject.toString());
        return params;
    }

    @Override
    public boolean antiSpam() {
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        // For commentId "15" the URL is host + "/comment/delFav/15?token=<token>&{"base":{...}}".
        sb.append("/comment/delFav/").append(mCommentId).append("?");
        sb.append("token=").append(mToken);
        sb.append("&").append(mBaseObject.toString());
        return sb.toString();
    }
}
