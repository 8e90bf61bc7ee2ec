/*
 * Builds an account-history request whose URL path is tel, from and since in that order, followed
 * by the token and root JSON as the query. The constructor records the three values, fills base
 * from Config and the current location, and hashes root into a token that mixes in the device id.
 * Building one also writes the global RequestRefresh.refresh flag.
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
 * Account history request. toString reads this request's own values (GetUserRate's statics are
 * still set), and reqInfo stays empty.
 */
public class GetUserRateRequest implements InputBase {

	private Map<String, Object> params = new HashMap<String, Object>();
	private JsonObject root = new JsonObject();
	private JsonObject baseInfo = new JsonObject();
	private JsonObject reqInfo = new JsonObject();
	private String token;
	private String tel;
	private String from;
	private String since;

	private GetUserRateRequest(String tel, String from, String since, Boolean isInit) {
        GetUserRate.tel = tel;
        GetUserRate.from = from;
        GetUserRate.since = since;
        this.tel = tel;
        this.from = from;
        this.since = since;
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
		// Uses the same two-pass MD5 as the other requests: the device id is inserted after
		// character nine of the first digest before hashing again.
		token = TextUtil.md5(tmp.substring(0, 9) + Config.DID + tmp.substring(9, tmp.length()));
		com.android.volley.RequestRefresh.refresh = isInit;
	}

	 /**
     * static factory method
     * 
     */
    public static GetUserRateRequest create(String user_id, String type, String since, Boolean isInit) {
        // The factory's user_id, type and since arguments pass to the constructor by position,
        // becoming tel, from and since.
        return new GetUserRateRequest(user_id, type, since, isInit);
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
		// For tel "5", from "1", since "0" this yields host + "/user/accountHistory/5/1/0?"; null
		// parts print as "null".
		sb.append(Config.getHost()).append("/user/accountHistory/").append(tel).append("/").append(from).append("/").append(since)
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
