/*
 * Builds server requests: binary headers for the push-socket handshake, and URL plus query-string
 * pairs for HTTP calls such as login. Each instance reads the channel and build type from a raw
 * properties resource when it is constructed, and keeps a Context for PreferenceStore lookups of
 * device and login data. Request URLs come from getRequestDomain, which honours a one-shot HTTPS
 * flag set by useHttpsConnection and then clears it. Query strings start with an access token made
 * of a device id joined to the current time in milliseconds.
 */
package com.syroto.hobbysocial.network;

import android.content.Context;
import android.text.TextUtils;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.channel.PreferenceStore;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.util.ByteArrayConverter;
import com.syroto.hobbysocial.util.CommonMethod;
import com.syroto.hobbysocial.util.Utils;

import java.net.URLEncoder;
import java.util.Properties;

public class Protocol {

	private static Protocol instance;
	
	/**
	 * Base URLs built from Config.QUUYOO_IP with a trailing slash; request paths are appended to
	 * them directly.
	 */
	private String DOMAIN_HTTP = "http://" + Config.QUUYOO_IP + "/";
	private String DOMAIN_HTTPS = "https://" + Config.QUUYOO_IP + "/";
	

	
	private String upgradeClientType;

	/**
	 * Read and then cleared by getRequestDomain, so it only affects the next domain lookup.
	 */
	private boolean isUseHttpsConn = false;

	public Context context; 
	
	private String channel;

	private Protocol() {
		
	}
	
	/**
	 * Fills the common packet header: the bytes of the fixed protocol-head int from index 0, the
	 * first two bytes of the length at 4 and 5, version 2 at 6, and at 7 a type tied to the length
	 * (8→2, 16→3, 24→1). Any other length leaves byte 7 at 0, and the rest stays zero for the
	 * caller to fill.
	 */
	private byte[] createBasePushServerArray(short length) {
		byte[] packageHeader = new byte[length];
		byte[] protocolHead = ByteArrayConverter.intToByteArray(-1527396122); // 协议头
		for (int i = 0; i < protocolHead.length; i++) {
			packageHeader[i] = protocolHead[i];
		}

		byte[] protocolLen = ByteArrayConverter.shortToByteArray(length);
		packageHeader[4] = protocolLen[0]; //包长度
		packageHeader[5] = protocolLen[1];

		packageHeader[6] = 2; //用户应用程序协议版本号
		
		switch (length) {
        case 8:
        	packageHeader[7] = 2;
	        break;
        case 16:
        	packageHeader[7] = 3;
	        break;
        case 24:
        	packageHeader[7] = 1;
	        break;
		}

		return packageHeader;
	}
	
	/**
	 * The channel is taken from the properties file only when PreferenceStore has none, and is
	 * then stored, so later instances keep the first value. Any exception, including a missing
	 * out.release.file.type, is logged and leaves the later steps undone.
	 */
	private Protocol(Context context) {
		Properties p = new Properties();
		try {
			this.context = context;
			p.load(context.getResources().openRawResource(R.raw.project));
			String releaseFileType = p.getProperty("out.release.file.type");
			PreferenceStore sr = new PreferenceStore(context);
			if (TextUtils.isEmpty(sr.getAppChannelId())) {
				channel = p.getProperty("channel");
				sr.setAppChannelId(channel);
			} else {
				channel = sr.getAppChannelId();
			}
			
			if (!"release".equals(releaseFileType.toLowerCase())
			        && !"demo".equals(releaseFileType.toLowerCase())) {
				DOMAIN_HTTP = "http://" + Config.QUUYOO_IP + "/";
				DOMAIN_HTTPS = "https://" + Config.QUUYOO_IP + "/";
			}
       } catch (Exception e) {
	        e.printStackTrace();
       }
	}

	/**
	 * Each call builds a fresh Protocol and reloads the properties file; no instance is shared
	 * between calls.
	 */
	public static synchronized Protocol getInstance(Context context) {
		return new Protocol(context);
	}

	/**
	 * Uses the stored device id when the user is logged in and that id is non-empty, otherwise
	 * getDeviceIMEI; id 42 at time 1000 gives 42_1000, URL-encoded.
	 */
	private String getAccessToken() {		
		return URLEncoder.encode(new PreferenceStore(context).isUserLogin() && !TextUtils.isEmpty(new PreferenceStore(context).getDeviceId()) ? (new PreferenceStore(context).getDeviceId() + "_"
				+ System.currentTimeMillis()) : (this.getDeviceIMEI() + "_" + System.currentTimeMillis()));
	}
	
	private String getServerCheckInfo() {				
		return "access_token=" + getAccessToken();
	}
	
	/**
	 * Always uses getDeviceIMEI regardless of login state.
	 */
	private String getServerCheckInfoForAccount() {		
		return "access_token=" + URLEncoder.encode((this.getDeviceIMEI() + "_" + System.currentTimeMillis()));
	}
	
	/**
	 * 与服务器建立链接握手协议
	 * @param userId
	 * @return
	 */
	public byte[] createSocketConnectProtocol(String userId) {
		// Builds a 24-byte handshake: the header, then the user id as a long from offset 8 and the
		// device id as a long from offset 16. The stored device id is used when present, otherwise
		// getDeviceIMEI. A non-numeric user or device id is logged, and the remaining bytes stay
		// zero.
		byte[] packageHeader = createBasePushServerArray((short) 24);
		try {
			byte[] accountArray = ByteArrayConverter.longToByteArray(Long.parseLong(userId));
			for (int i = 0; i < accountArray.length; i++) {
				packageHeader[i + 8] = accountArray[i];
			}
			
			byte[] deviceIdArray = null;
			if (TextUtils.isEmpty(new PreferenceStore(context).getDeviceId())) {
				deviceIdArray = ByteArrayConverter.longToByteArray(Long.parseLong(getDeviceIMEI()));
			} else {
				deviceIdArray = ByteArrayConverter.longToByteArray(Long.parseLong(new PreferenceStore(context).getDeviceId()));
			}
			
			for (int i = 0; i < deviceIdArray.length; i++) {
				packageHeader[i + 16] = deviceIdArray[i];
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		return packageHeader;
	}
	
	/**
	 * Generates the unique id once via CommonMethod and caches it in PreferenceStore; later calls
	 * return the cached value.
	 */
	public String getDeviceIMEI() {
		PreferenceStore store = new PreferenceStore(context);
		String device;
		if (TextUtils.isEmpty(store.getGlobalUniqueDeviceId())) {
			device = CommonMethod.getUniqueId(context);
			store.setGlobalUniqueDeviceId(device);
		} else {
			device = store.getGlobalUniqueDeviceId();
		}
		return device;
	}

	public String getDeviceIMEIWithoutZero() {
		PreferenceStore store = new PreferenceStore(context);
		String device;
		if (TextUtils.isEmpty(store.getGlobalUniqueDeviceId())) {
			device = CommonMethod.getUniqueId(context);
			store.setGlobalUniqueDeviceId(device);
		} else {
			device = store.getGlobalUniqueDeviceId();
		}
		
		// Finds the first character that is not '0' and cuts the leading zeros, so 00123 gives
		// 123. The last character is never skipped, so an all-zero id such as 000 ends the loop
		// with zeroIndex 0 and is returned whole; an empty id gives an empty string.
		int zeroIndex = 0;
		for (int i = 0, length = device.length(); i < length; i++) {
			if (device.charAt(i) == '0') {
				if (i + 1 < length) {
					continue;
				}
			} else {
				zeroIndex = i;
			}
			break;
		}
		
		return device.substring(zeroIndex);
	}

	public String getFirst8DeviceIMEI() {
		String deviceIMEI = getDeviceIMEI();
		if (!TextUtils.isEmpty(deviceIMEI)) {
			// Expects at least eight characters, since substring(0, 8) throws on shorter ids; an
			// empty id returns null.
			return deviceIMEI.substring(0, 8);
		}
		
		return null;
	}

	/**
	 * Reading the domain resets the HTTPS flag, so useHttpsConnection must be called right before
	 * each request that needs HTTPS.
	 */
	public String getRequestDomain() {
		String domain = isUseHttpsConn ? DOMAIN_HTTPS : DOMAIN_HTTP;
		this.unUseHttpsConnection();
		return domain;
	}

	public void unUseHttpsConnection() {
		isUseHttpsConn = false;
	}

	public void useHttpsConnection() {
		isUseHttpsConn = true;
	}

	//--------------------------账号----------------------------------------------------------------------
	/*
	 * 用户用户名登录，返回两个，第一个为地址，第二个为参数
	 */

	public String[] getUserLoginReq(String userName, String password, String deviceModel, String osVersion, String os) {
		// res[0] is the login URL and res[1] the query string. Empty fields are left out, the
		// password is sent as its MD5 hash, and channel_id and device_type=1 are always included.
		String[] res = new String[2];
		res[0] = getRequestDomain() + "user/login.json";
		StringBuffer sb = new StringBuffer(getServerCheckInfoForAccount());
		sb.append("&" + "channel_id" + "=" + channel);
		if (!TextUtils.isEmpty(userName)) {
			sb.append("&" + "user_name" + "=" + URLEncoder.encode(userName));
		}
		if (!TextUtils.isEmpty(password)) {
			sb.append("&" + "password" + "=" + URLEncoder.encode(Utils.getMD5(password)));
		}
		if (!TextUtils.isEmpty(deviceModel)) {
			sb.append("&" + "device_model" + "=" + URLEncoder.encode(deviceModel));
		}
		if (!TextUtils.isEmpty(osVersion)) {
			sb.append("&" + "os_version" + "=" + URLEncoder.encode(osVersion));
		}
		if (!TextUtils.isEmpty(os)) {
			sb.append("&" + "os" + "=" + URLEncoder.encode(os));
		}
		sb.append("&" + "device_type" + "=" + "1");
		res[1] = sb.toString();
		return res;
	}
}
