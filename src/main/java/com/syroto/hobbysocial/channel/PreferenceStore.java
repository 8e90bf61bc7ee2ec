/*
 * Wraps one private SharedPreferences file that holds string ids and a login flag. Reads fall back
 * to an empty string or false when a key is absent. Each setter writes one key and commits at
 * once, so the value is on disk before the call returns.
 */
package com.syroto.hobbysocial.channel;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private Context context;

    private SharedPreferences prefs;
    /**
     * One editor is created in the constructor and reused by every setter.
     */
    private SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        this.context = context;
        try {
            prefs = context.getSharedPreferences("imconfg", Context.MODE_PRIVATE);
            editor = prefs.edit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAppChannelId() {
        return prefs.getString("app_channel_id", "");
    }

    public void setAppChannelId(String appChannelId) {
        editor.putString("app_channel_id", appChannelId);
        editor.commit();
    }

    public String getGlobalUniqueDeviceId() {
        return prefs.getString("global_unique_device_id", "");
    }

    public void setGlobalUniqueDeviceId(String globalUniqueDeviceId) {
        editor.putString("global_unique_device_id", globalUniqueDeviceId);
        editor.commit();
    }

    public String getDeviceId() {
        return prefs.getString("device_id", "");
    }

    public boolean isUserLogin() {
        return prefs.getBoolean("user_login", false);
    }

}
