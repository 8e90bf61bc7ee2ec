/*
 * Builds the request for a verification code for a phone number. The envelope holds only the
 * device, version and location "base" block, and the token is hashed from it. The phone number
 * travels only as a path segment in toString. getParams serializes the base block and an empty req
 * block.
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
 * 获取验证码
 */
public class VCodeRequest implements InputBase {
	private JsonObject envelope;
	private JsonObject baseParams;
	private JsonObject reqParams;
	private String token;
	private Map<String, Object> params;
	private String phone;

	private VCodeRequest(String phone, boolean refresh) {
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
		// Location comes from the values stored under "GPSGEO" and "GPSSTR" through ShareUtil.
		this.baseParams.addProperty("gps_geo",
				share.getString("GPSGEO"));
		this.baseParams.addProperty("gps_str",
				share.getString("GPSSTR"));

		this.envelope.add("base", this.baseParams);
		String md5 = TextUtil.md5(this.envelope.toString());
		// The second hash input is the first nine characters of the first hash, Config.DID, and
		// then the remaining characters.
		this.token = TextUtil.md5(md5.substring(0, 9) + Config.DID
				+ md5.substring(9, md5.length()));
		// The phone is stored after the token is computed and never enters the envelope, so the
		// token does not depend on the number.
		this.phone = phone;
		// This is a static field, so each request built overwrites it with its own flag.
		com.android.volley.RequestRefresh.refresh = refresh;
	}

	public static VCodeRequest create(String phone, boolean refresh) {
		return new VCodeRequest(phone, refresh);
	}

	@Override
	public boolean antiSpam() {
		return false;
	}

	@Override
	public Map<String, Object> getParams() {
		this.params.put("base", this.baseParams.toString());
		// reqParams is never written in this class, so "req" is always "{}".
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
		// The phone is appended as given, and a null phone becomes "null" in the path.
		builder.append("/user/getVCode/").append(phone).append("?");
		builder.append("token=").append(this.token).append("&");
		builder.append(this.envelope.toString());
		return builder.toString();
	}
}
