/*
 * Static Android helpers with no shared state. They cover PNG bitmap bytes, package and version
 * lookups, stack-trace text, trimming numbers to ten characters, platform version checks, network
 * status and a device identifier. getUniqueId tries its sources in turn: the telephony device id,
 * Settings.Secure.ANDROID_ID, Build.SERIAL, the Wi-Fi MAC and finally a random long. It stops at
 * the first usable value. Except on the telephony path, the value is cut to 60 bits and its top
 * hex digit is set to 1 to 4 to mark the source it came from.
 */
package com.syroto.hobbysocial.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Random;

public class CommonMethod {

    /**
     * The bitmap is encoded as PNG, which is lossless, so the quality argument 100 has no effect
     * and bytes2Bitmap can rebuild the same pixels.
     */
    public static byte[] bitmap2Bytes(Bitmap bm) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Returns null for null or empty input, for data that decodeByteArray cannot decode, and when
     * decoding runs out of memory, since that error is caught here.
     */
    public static Bitmap bytes2Bitmap(byte[] bitmap) {
        Bitmap bit = null;
        if (bitmap == null || bitmap.length == 0) {
            return bit;
        }
        try {
            bit = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bit;
    }

    /**
     * get application's version name
     * 
     * @param c current view context
     * @return String
     */
    public static String getAppVersionName(Context c) {
        String versionName = null;
        try {
            PackageManager pm = c.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(c.getPackageName(), 0);
            versionName = pi.versionName;
            // An empty version name is turned into null, so callers only need a null check.
            if (versionName == null || versionName.length() <= 0) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is also null when the package lookup throws.
        return versionName;
    }

    /**
     * Get Exception message
     * 
     * @param e - Throwable
     * @return Exception message
     */
    public static String getExceptionMsg(Throwable e) {

        String ret = null;
        if (e != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            // The full trace, including causes, is written into the in-memory writer, and closing
            // the PrintWriter flushes it before the text is read.
            e.printStackTrace(pw);
            pw.close();
            ret = sw.toString();
        }
        return ret;
    }

    /**
     * Get last 10 digit of the number
     * 
     * @param number phone number
     * @return the last 10 characters, or the number itself if shorter
     */
    public static String getLast10(String number) {
        // The cut counts characters, not digits, so "+911234567890" (13 characters) becomes
        // "1234567890"; null and strings of ten or fewer characters come back unchanged.
        String last10 = number;
        if (last10 == null) {
            last10 = null;
        } else if (last10.length() > 10) {
            last10 = last10.substring(last10.length() - 10, last10.length());
        }
        return last10;
    }

    /**
     * Get package information
     * 
     * @param context - context
     * @param packageName - specific package
     * @return - PackageInfo
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {

        PackageInfo info = null;
        try {
            PackageManager pm = context.getPackageManager();
            // An unknown package name is logged and yields null rather than an exception.
            info = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Get User Unique ID
     *
     * @param c current view context
     * @return String
     */
    public static String getUniqueId(Context c) {

        // get IMEI
        String id = null;
        try {
            // Without the permission that getDeviceId needs, the SecurityException is caught and
            // the next source is tried.
            id = ((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            id = null;
        }
        if (id != null && "000000000000000".equals(id)) {
            id = null;
        }

        // An id containing any hex letter is read as base 16 and rewritten in decimal, so "A0"
        // becomes "160"; an id of digits only is kept as it is. A value that does not fit a long
        // fails to parse, and the id is dropped.
        if (id != null
                && (id.contains("A") || id.contains("B") || id.contains("C")
                        || id.contains("D") || id.contains("E") || id.contains("F")
                        || id.contains("a") || id.contains("b") || id.contains("c")
                        || id.contains("d") || id.contains("e") || id.contains("f"))) {
            try {
                Long l_id = Long.valueOf(id, 16);
                id = l_id.toString();
            } catch (Exception e) {
                id = null;
            }
        }

        // get AndroidId
        if (id == null) {
            try {
                id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (id != null) {
                    // Ids of five characters or fewer are rejected. For longer ids the first
                    // character is replaced by '1' before the hex parse, so up to 16 hex
                    // characters still fit a positive long; non-hex content throws and leaves id
                    // null.
                    if (id.length() > 5) {
                        byte[] bid = id.getBytes();
                        bid[0] = '1';
                        Long lid = Long.valueOf(new String(bid), 16);
                        // "abcdef12" becomes "1bcdef12" = 0x1BCDEF12. Masking keeps it, and OR-ing
                        // 0x1 into the top hex digit gives 0x100000001BCDEF12, which is returned
                        // in decimal.
                        lid = lid & 0x0fffffffffffffffL;
                        id = String.valueOf(lid | 0x1000000000000000L);
                    } else {
                        id = null;
                    }
                }
            } catch (Exception e) {
                id = null;
            }
        }

        // get serial No
        if (id == null) {
            try {
                // Build.SERIAL is read by reflection, so if the field is missing the lookup throws
                // and id is left null.
                Class<?> c_build = Class.forName("android.os.Build");
                if (c_build != null) {
                    Field f = c_build.getDeclaredField("SERIAL");
                    if (f != null) {
                        String serial = (String) f.get(null);
                        if (serial != null && !serial.equals("")
                                && !serial.equalsIgnoreCase("unknown")) {
                            // The & is applied before the |, so the serial's hash is cut to 60
                            // bits and then tagged with 2 in the top hex digit.
                            id = String.valueOf(hashToLong(serial) & 0x0fffffffffffffffL | 0x2000000000000000L);
                        }
                    }
                }
            } catch (Exception e) {
                id = null;
            }
        }

        // get Mac address
        if (id == null) {
            WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo= wifiManager.getConnectionInfo();
            if (wifiinfo != null){
                id= wifiinfo.getMacAddress();
            }

            if (id != null){
                // Only a 17-character colon-separated MAC that reduces to 12 hex digits is
                // accepted. For example, 00:11:22:33:44:55 becomes 0x001122334455, and tagging it
                // gives 0x3000001122334455 in decimal.
                if (id.length() != 17){
                    id = null;
                } else {
                    String temp_mac = id.replace(":", "");
                    if (temp_mac.length() != 12){
                        id = null;
                    } else {
                        try{
                            Long lid = Long.valueOf(temp_mac, 16);
                            lid = lid & 0x0fffffffffffffffL;
                            id = String.valueOf(lid | 0x3000000000000000L);
                        }catch (Exception e){
                            id = null;
                        }
                    }
                }
            }
        }

        // get random number
        if (id == null) {
            // This is the last resort, tagged 4. A new value is drawn on each call, so this id is
            // not stable between calls.
            id = String.valueOf(new Random().nextLong() & 0x0fffffffffffffffL
                    | 0x4000000000000000L);
        }

        return id;
    }

    public static long hashToLong(String s) {

        long h = 1125899906842597L; // prime

        int len = s.length();

        for (int i = 0; i < len; i++) {
            // Each character is folded in as h = 31 * h + c, the same scheme as String.hashCode
            // but over a long. Overflow wraps silently, so the result may be negative.
            h = 31 * h + s.charAt(i);
        }

        return h;
    }


    /**
     * check if current device android version is higher the 2.2
     * 
     * @return boolean
     */
    public static boolean isAbove22Version() {

        String sys_version = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(sys_version)) {
            // The SDK level is checked first; the release string is compared lexicographically
            // so that point releases such as "2.2.1" still count as above 2.2.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO || sys_version.compareTo("2.2") > 0) {
                return true;
            }
        }
        // An empty release string returns false even when SDK_INT alone would pass.
        return false;
    }

    /**
     * check if current device android version is higher the 4.0
     * 
     * @return boolean
     */
    public static boolean isAbove4Version() {

        String sys_version = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(sys_version)) {
            // The SDK level is checked first, as the lexicographic comparison puts "10" below
            // "4.0"; "4.0" itself returns false.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH || sys_version.compareTo("4.0") > 0) {
                return true;
            }
        }
        // Here too an empty release string returns false even on a newer SDK.
        return false;
    }

    /**
     * Check network availability
     * 
     * @param c Android Context
     * @return - boolean
     */
    public static boolean isNetworkAvailable(Context c) {
        ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Having no active network counts as unavailable, and an active network must be connected,
        // not just connecting.
        return activeNetworkInfo == null ? false : activeNetworkInfo.isConnected();
    }
}
