/*
 * Submits push-channel details for this device to /busAccount/SubmitDeviceInfo. All values are
 * read once in field initializers when create runs: channel id, user id, app id, a fixed type and
 * a timestamp. getParams exposes four of them as form fields. toString also puts them, plus the
 * timestamp, into the query string.
 */
package com.syroto.hobbysocial.model.v4;

import android.os.SystemClock;

import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.AppUtil;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoRequest implements InputBase {
    private Map<String, Object> params = new HashMap<String, Object>();
    private boolean flag = false;
    /**
     * These three values are fetched at construction, so a later change in AppUtil or Config is
     * not seen by this instance.
     */
    private String channelid = AppUtil.getPushChannelId();
    private String userid = AppUtil.getPushUserId();
    private String appid = Config.getPushAppId();
    private int type = 3;
    /**
     * currentThreadTimeMillis is the CPU time the current thread has used, in milliseconds, not
     * wall-clock time.
     */
    private long timestamp = SystemClock.currentThreadTimeMillis();

    private DeviceInfoRequest() {

    }

    public static DeviceInfoRequest create() {
        return new DeviceInfoRequest();
    }

    @Override
    public boolean antiSpam() {
        return false;
    }

    @Override
    public int method() {
        return 1;
    }

    @Override
    public Map<String, Object> getParams() {
        // The timestamp is not sent as a form field; it appears only in the URL.
        params.put("channelid", channelid);
        params.put("userid", userid);
        params.put("appid", appid);
        params.put("type", type);
        return params;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append("/busAccount/SubmitDeviceInfo").append("?");
        // Only channelid goes through TextUtil.encode; userid and appid are appended as they are.
        sb.append("channelid=").append(TextUtil.encode(channelid));
        sb.append("&userid=").append(userid);
        sb.append("&appid=").append(appid);
        sb.append("&type=").append(type);
        sb.append("&timestamp").append(timestamp);
        return sb.toString();
    }
}
