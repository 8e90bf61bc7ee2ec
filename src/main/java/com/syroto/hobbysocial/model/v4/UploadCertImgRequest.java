package com.syroto.hobbysocial.model.v4;

import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;

import java.util.HashMap;
import java.util.Map;

public class UploadCertImgRequest implements InputBase {
	private Map<String, Object> params;
	private String certPath;
	private String certType;


	/**
	 * Path and type are kept per request (and also copied to static fields) and become the last
	 * two URL segments. No token or base block is built.
	 */
	private UploadCertImgRequest(String avatarPath, String certType, boolean refresh) {
		super();
		this.params = new HashMap<String, Object>();
		this.certPath = avatarPath;
		this.certType = certType;
		UploadCertImg.certPath = avatarPath;
		UploadCertImg.certType = certType;
		com.android.volley.RequestRefresh.refresh = refresh;
	}
	public static UploadCertImgRequest create(String path, String type, boolean refresh) {
		return new UploadCertImgRequest(path, type, refresh);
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
		// The URL reads this request's own path and type. Both values are appended unescaped.
		return Config.getHost() + "/user/uplCertImg/" + this.certPath + "/" + this.certType;
	}

}
