/*
 * Builds a request for a user's life entries: the user id, type and since value become path
 * segments of the URL, while the body carries only the shared base block and an empty req. The
 * constructor copies the three values to this instance and to GetUserLifePhotos's statics, then
 * computes the token from root's JSON with the device id mixed in. Its isInit argument is stored
 * in the global RequestRefresh.refresh flag.
 */
package com.syroto.hobbysocial.model.v4;

import com.google.gson.JsonObject;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class GetUserLifePhotosRequest implements InputBase {

	private Map<String, Object> params = new HashMap<String, Object>();
	private JsonObject root = new JsonObject();
	private JsonObject baseInfo = new JsonObject();
	private JsonObject reqInfo = new JsonObject();
	private String token;
	private String userId;
	private String type;
	private String since;

	private GetUserLifePhotosRequest(String user_id, String type, String since, Boolean isInit) {
        // toString reads these three values from this instance; GetUserLifePhotos also keeps them.
        this.userId = user_id;
        this.type = type;
        this.since = since;
        GetUserLifePhotos.userId = user_id;
        GetUserLifePhotos.type = type;
        GetUserLifePhotos.since = since;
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
		// With a first digest d, the second hash input is d[0..9) + Config.DID + d[9..end), which
		// places the device id between the ninth and tenth characters.
		token = TextUtil.md5(tmp.substring(0, 9) + Config.DID + tmp.substring(9, tmp.length()));
		com.android.volley.RequestRefresh.refresh = isInit;
	}

	 /**
     * static factory method
     * 
     */
    public static GetUserLifePhotosRequest create(String user_id, String type, String since, Boolean isInit) {
        return new GetUserLifePhotosRequest(user_id, type, since, isInit);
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
		// Segments are joined without checks, so a null type or since appears as "null"; user "7",
		// type "a", since "0" gives host + "/life/getUserLife/7/a/0?".
		sb.append(Config.getHost()).append("/life/getUserLife/").append(userId).append("/").append(type).append("/").append(since)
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
