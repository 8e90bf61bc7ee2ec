/*
 * Describes a request that adds a picture, given by its id, to favorites. The constructor fills a
 * "base" block with version, device and location values, wraps it alone in an envelope and hashes
 * a token from that envelope. toString places the id in the path, then the token, then the
 * envelope JSON. getParams sends the base block and an empty req block as two JSON strings.
 */
package com.syroto.hobbysocial.model.v4;

import com.google.gson.JsonObject;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class AddFavoritePicsRequest implements InputBase {
	private JsonObject envelope;
	private JsonObject baseParams;
	private JsonObject reqParams;
	private String token;
	private String picId;
	private Map<String, Object> params;

	private AddFavoritePicsRequest(String idpics, Boolean refresh) {
		this.params = new HashMap<String, Object>();
		this.envelope = new JsonObject();
		this.baseParams = new JsonObject();
		this.reqParams = new JsonObject();
		// The shared static field is still set; toString reads the id held by this request.
		AddFavoritePics.picId = idpics;
		this.picId = idpics;

		this.baseParams.addProperty("sver", Config.SVER);
		this.baseParams.addProperty("cver", Config.CVER);
		this.baseParams.addProperty("did", Config.DID);
		this.baseParams.addProperty("plt", Config.PLT);
		this.baseParams.addProperty("vcd", Config.VCD);
		Map<String, String> gpsMap = MainActivity.getLocationParams();
		// If the location map lacks either key, the value is null and Gson records it as a JSON
		// null.
		this.baseParams.addProperty("gps_geo", gpsMap.get("gps_geo"));
		this.baseParams.addProperty("gps_str", gpsMap.get("gps_str"));

		this.envelope.add("base", this.baseParams);
		// Only "base" is in the envelope at this point, so the token is the same for every picture
		// id from the same device and location.
		String md5 = TextUtil.md5(this.envelope.toString());
		// The device id is inserted between characters 9 and 10 of the first hash, and the
		// combined string is hashed a second time.
		this.token = TextUtil.md5(md5.substring(0, 9) + Config.DID
				+ md5.substring(9, md5.length()));
		// This is shared static state, and the most recently constructed request decides its
		// value.
		com.android.volley.RequestRefresh.refresh = refresh;
	}

	public static AddFavoritePicsRequest create(String imgId, Boolean refresh) {
		return new AddFavoritePicsRequest(imgId, refresh);
	}

	@Override
	public boolean antiSpam() {
		return false;
	}

	@Override
	public Map<String, Object> getParams() {
		this.params.put("base", this.baseParams.toString());
		// reqParams is never written in this class, so "req" is always sent as "{}".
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
		// The id is appended verbatim, and a null id renders as "null" in the path.
		builder.append("/pic/addFav/").append(this.picId).append("?");
		builder.append("token=").append(this.token).append("&");
		builder.append(this.envelope.toString());
		return builder.toString();
	}

}
