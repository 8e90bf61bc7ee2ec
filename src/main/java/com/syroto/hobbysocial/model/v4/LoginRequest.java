/*
 * Builds the login request. The phone number and password go into a "req" block, the device,
 * version and location fields go into a "base" block, and both are wrapped in one envelope. A
 * token is hashed from that whole envelope, so it depends on the credentials as well. toString
 * produces host + "/user/login?token=…&" followed by the envelope JSON. getParams serializes the
 * two blocks separately.
 */
package com.syroto.hobbysocial.model.v4;

import com.google.gson.JsonObject;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.ShareUtil;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录
 */
public class LoginRequest implements InputBase {
	private JsonObject envelope;
	private JsonObject baseParams;
	private JsonObject reqParams;
	private String token;
	private Map<String, Object> params;

	private LoginRequest(String tel, String password, boolean refresh) {
		this.params = new HashMap<String, Object>();
		this.envelope = new JsonObject();
		this.baseParams = new JsonObject();
		this.reqParams = new JsonObject();

		this.baseParams.addProperty("sver", Config.SVER);
		this.baseParams.addProperty("cver", Config.CVER);
		this.baseParams.addProperty("did", Config.DID);
		this.baseParams.addProperty("plt", Config.PLT);
		this.baseParams.addProperty("vcd", Config.VCD);
		ShareUtil share = new ShareUtil();
		// Location here is read from the values stored under "GPSGEO" and "GPSSTR" through
		// ShareUtil, not from the live location map.
		this.baseParams.addProperty("gps_geo",
				share.getString("GPSGEO"));
		this.baseParams.addProperty("gps_str",
				share.getString("GPSSTR"));

		this.reqParams.addProperty("tel", tel);
		this.reqParams.addProperty("password", password);

		this.envelope.add("base", this.baseParams);
		// "req" is added before hashing, so a different password or phone number gives a different
		// token.
		this.envelope.add("req", this.reqParams);
		String md5 = TextUtil.md5(this.envelope.toString());
		// Config.DID is inserted after the ninth character of the first hash, and the joined
		// string is hashed again.
		this.token = TextUtil.md5(md5.substring(0, 9) + Config.DID
				+ md5.substring(9, md5.length()));
		// This is static state shared across requests, and the last one built sets it.
		com.android.volley.RequestRefresh.refresh = refresh;
	}

	public static LoginRequest create(String tel, String password,
			boolean refresh) {
		return new LoginRequest(tel, password, refresh);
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
		builder.append("/user/login").append("?");
		builder.append("token=").append(this.token).append("&");
		builder.append(this.envelope.toString());
		return builder.toString();
	}
}
