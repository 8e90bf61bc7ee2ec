/*
 * Builds the request that replaces a user's interests with a list of integer ids. The list becomes
 * the "new_interests" array in "req", alongside the device, version and location "base" block.
 * Both blocks are wrapped in an envelope whose JSON text is hashed into the token. A JSONException
 * is only printed, and the token is then taken from whatever the envelope holds. toString yields
 * host + "/user/updateInterests?token=…&" followed by the envelope JSON, and getParams sends the
 * two blocks as strings.
 */
package com.syroto.hobbysocial.model.v4;

import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInterestsRequest implements InputBase {

	private JSONObject envelope;
	private JSONObject baseParams;
	private JSONObject reqParams;
	private String token;
	private Map<String, Object> params;

	private UpdateInterestsRequest(List<Integer> channelList, boolean refresh) {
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
			Map<String, String> gpsMap = MainActivity.getLocationParams();
			// org.json removes a key when its value is null, so a missing location entry leaves
			// that field out of "base".
			this.baseParams.put("gps_geo", gpsMap.get("gps_geo"));
			this.baseParams.put("gps_str", gpsMap.get("gps_str"));

			// The array keeps the list's order: a list [4, 9] yields "new_interests":[4,9], and an
			// empty list yields [].
			this.reqParams.put("new_interests", new JSONArray(channelList));
			
			this.envelope.put("base", this.baseParams);
			this.envelope.put("req", this.reqParams);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The first hash here comes from TextUtil.getMD5, while the second pass uses TextUtil.md5.
		// Config.DID is still spliced in after the first nine characters.
		String md5 = TextUtil.getMD5(this.envelope.toString());
		this.token = TextUtil.md5(md5.substring(0, 9) + Config.DID
				+ md5.substring(9, md5.length()));
		// This is a static flag shared by all request classes, and the last constructor to run
		// sets it.
		com.android.volley.RequestRefresh.refresh = refresh;
	}

	public static UpdateInterestsRequest create(List<Integer> channelList, boolean refresh) {
		return new UpdateInterestsRequest(channelList, refresh);
	}

	@Override
	public boolean antiSpam() {
		return false;
	}

	@Override
	public Map<String, Object> getParams() {
		this.params.put("base", this.baseParams.toString());
		// Because "new_interests" is always put, "req" carries the array whenever construction
		// succeeded.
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
		builder.append("/user/updateInterests").append("?");
		builder.append("token=").append(this.token).append("&");
		builder.append(this.envelope.toString());

		return builder.toString();
	}
}
