/*
 * Builds the request for an avatar path. It stores the path, sets the shared static refresh flag,
 * and toString returns the host plus "/user/avatar/" plus that path. No base block or token is
 * built. getParams hands back a map that nothing in this class fills, so it is always empty.
 */
package com.syroto.hobbysocial.model.v4;

import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;

import java.util.HashMap;
import java.util.Map;

public class AvatarRequest implements InputBase {
	private Map<String, Object> params;
	private String path;


	private AvatarRequest(String avatarPath, boolean refresh) {
		super();
		this.params = new HashMap<String, Object>();
		// toString reads this request's own path. UploadAvatar.path is still set.
		UploadAvatar.path = avatarPath;
		this.path = avatarPath;
		com.android.volley.RequestRefresh.refresh = refresh;
	}
	public static AvatarRequest create(String avatarPath, boolean refresh) {
		return new AvatarRequest(avatarPath, refresh);
	}
	/* (non-Javadoc)
	 * @see com.syroto.hobbysocial.network.InputBase#antiSpam()
	 */
	@Override
	public boolean antiSpam() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.syroto.hobbysocial.network.InputBase#getParams()
	 */
	@Override
	public Map<String, Object> getParams() {
		return this.params;
	}

	/* (non-Javadoc)
	 * @see com.syroto.hobbysocial.network.InputBase#method()
	 */
	@Override
	public int method() {
		return 1;
	}

	@Override
	public String toString() {
		// The path is concatenated as given, so a null path appears as the text "null".
		return Config.getHost() + "/user/avatar/" + this.path;
	}

}
