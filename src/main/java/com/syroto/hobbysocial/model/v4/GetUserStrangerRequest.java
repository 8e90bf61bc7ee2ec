/*
 * Builds a friend-news request paged by type, page and size, which become the URL path. The
 * constructor copies those three to this instance and all four arguments, including user_id, to
 * GetUserStranger's statics, then fills base from Config and the location and signs root's JSON
 * into a token. getParams and toString only read state set here.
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
 * Friend news request. toString reads this request's own values (GetUserStranger's statics are
 * still set), and reqInfo stays empty.
 */
public class GetUserStrangerRequest implements InputBase {

	private Map<String, Object> params = new HashMap<String, Object>();
	private JsonObject root = new JsonObject();
	private JsonObject baseInfo = new JsonObject();
	private JsonObject reqInfo = new JsonObject();
	private String token;
	private String type;
	private String page;
	private String size;

	private GetUserStrangerRequest(String user_id, String type, String page, String size, Boolean isInit) {
        // user_id is kept only in GetUserStranger.userId; nothing in this request's URL or body
        // carries it.
        GetUserStranger.userId = user_id;
        GetUserStranger.type = type;
        GetUserStranger.page = page;
        GetUserStranger.size = size;
        this.type = type;
        this.page = page;
        this.size = size;
		baseInfo.addProperty("sver", Config.SVER);
		baseInfo.addProperty("cver", Config.CVER);
		baseInfo.addProperty("did", Config.DID);
		baseInfo.addProperty("plt", Config.PLT);
		baseInfo.addProperty("vcd", Config.VCD);
		Map<String, String> pp = MainActivity.getLocationParams();
		baseInfo.addProperty("gps_geo", pp.get("gps_geo"));
		baseInfo.addProperty("gps_str", pp.get("gps_str"));
		
		
		root.add("base", baseInfo);
		
		// The token reflects root as it stands now, so the rendered root matches the hashed text
		// only while baseInfo stays unchanged afterwards.
		String tmp = TextUtil.md5(root.toString());
		token = TextUtil.md5(tmp.substring(0, 9) + Config.DID + tmp.substring(9, tmp.length()));
		com.android.volley.RequestRefresh.refresh = isInit;
	}

	 /**
     * static factory method
     * 
     */
    public static GetUserStrangerRequest create(String user_id, String lists, String page, String size, Boolean isInit) {
        // The lists argument arrives in the constructor as type.
        return new GetUserStrangerRequest(user_id, lists, page, size, isInit);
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
		// With type "a", page "1", size "20" the path is "/friend/news/a/1/20", followed by
		// "?token=…&" and the raw root JSON.
		sb.append(Config.getHost()).append("/friend/news/").append(type).append("/").append(page).append("/").append(size)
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
