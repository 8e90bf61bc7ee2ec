/*
 * Builds a request for a user's pictures with four path segments and optional filters. The two
 * flags decide what goes into req and whether req becomes part of root, and that choice is made
 * before the token is computed, so the token and the rendered root JSON both reflect it.
 * Construction also sets GetUserPics's statics and the global refresh flag.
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
 * Fetches a user's pictures. Path parts are kept on this request (GetUserPics also keeps them), and
 * the optional filters go into req.
 */
public class GetUserPicsRequest implements InputBase {

	private Map<String, Object> params = new HashMap<String, Object>();
	private JsonObject root = new JsonObject();
	private JsonObject baseInfo = new JsonObject();
	private JsonObject reqInfo = new JsonObject();
	private String token;
	private String userId;
	private String type;
	private String since;
	private String size;

	private GetUserPicsRequest(String user_id, String type, String since, String size, Boolean isPerfect, Boolean isOriginal, Boolean isInit) {
		
		GetUserPics.userId = user_id;
		GetUserPics.type = type;
		GetUserPics.since = since;
		GetUserPics.size = size;
		this.userId = user_id;
		this.type = type;
		this.since = since;
		this.size = size;
		
		baseInfo.addProperty("sver", Config.SVER);
		baseInfo.addProperty("cver", Config.CVER);
		baseInfo.addProperty("did", Config.DID);
		baseInfo.addProperty("plt", Config.PLT);
		baseInfo.addProperty("vcd", Config.VCD);
		Map<String, String> pp = MainActivity.getLocationParams();
		baseInfo.addProperty("gps_geo", pp.get("gps_geo"));
		baseInfo.addProperty("gps_str", pp.get("gps_str"));
		
		// isPerfect and isOriginal are unboxed here, so both must be non-null; a true flag adds
		// perfect=2 or original=1 respectively.
		if(isPerfect) {
			reqInfo.addProperty("perfect", 2);
		}
        if(isOriginal) {
			reqInfo.addProperty("original", 1);
		}
		
		root.add("base", baseInfo);
		// req joins root only when a flag is set: with isPerfect true and isOriginal false, root
		// holds base plus req {perfect:2}, and that text is what gets hashed; with both false only
		// base is hashed.
		if(isPerfect || isOriginal) {
			root.add("req", reqInfo);
		}
		
		String tmp = TextUtil.md5(root.toString());
		token = TextUtil.md5(tmp.substring(0, 9) + Config.DID + tmp.substring(9, tmp.length()));
		com.android.volley.RequestRefresh.refresh = isInit;
	}

	 /**
     * static factory method
     * 
     */
    public static GetUserPicsRequest create(String user_id, String type, String since, String size, Boolean isPerfect, Boolean isOriginal, Boolean isInit) {
        return new GetUserPicsRequest(user_id, type, since, size, isPerfect, isOriginal, isInit);
    }
	
	@Override
	public Map<String, Object> getParams() {
		params.put("base", baseInfo.toString());
		// req is always sent here, as "{}" when neither flag was set, even though root then lacks
		// it.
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
		sb.append(Config.getHost()).append("/pic/getUserPics/").append(userId).append("/").append(type).append("/").append(since)
				.append("/").append(size).append("?");

		sb.append("token=").append(token).append("&")
				.append(root.toString());

		return sb.toString();
	}
	
	@Override
	public boolean antiSpam() {
		return false;
	}
}
