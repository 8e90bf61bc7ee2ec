/*
 * Static helpers for an Android app: building an HTTP proxy from a dotted-quad address or a host
 * name, MD5 hex digests, date and time formatting, dp/px conversion with the application's display
 * density from AppUtil, finding a package's launcher intent, reading the app signature and putting
 * an image in front of a SpannableString. getSmallPic and getBigPic fill the mutable static
 * templates PHOTO_SMALL and PHOTO_BIG, which must be assigned before those calls. Nearly every
 * method is static; getInstance returns a single shared instance, and isAddShortCut is the only
 * instance method.
 */
package com.syroto.hobbysocial.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.syroto.hobbysocial.R;

public class Utils {
    public static final long MILLSECORD_PER_SECOND = 1000L;
    public static final long MINITUE_PER_HOUR = 60L;
    public static final long HOUR_PER_DAY = 24L;
    /**
     * Format template with a placeholder for the photo id; it starts as null, and String.format
     * throws NullPointerException on a null format, so it must be set before getSmallPic gets a
     * non-null id.
     */
    public static String PHOTO_SMALL;
    public static String PHOTO_BIG;
    private static Utils ourInstance = new Utils();

    private Utils() {
    }
    public static Utils getInstance() {
        return ourInstance;
    }

    private static Handler handler = new Handler(Looper.getMainLooper());

    public static Proxy createProxy(String ip, int port) throws UnknownHostException
    {
        Pattern p = Pattern
                .compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})");
        Matcher m = p.matcher(ip);
        InetAddress inetAddress;
        if (m.find()) {
            byte[] ipBytes = new byte[4];

            ipBytes[0] = (byte) Integer.parseInt(m.group(1));
            ipBytes[1] = (byte) Integer.parseInt(m.group(2));
            ipBytes[2] = (byte) Integer.parseInt(m.group(3));
            ipBytes[3] = (byte) Integer.parseInt(m.group(4));

            inetAddress = InetAddress.getByAddress(ip, ipBytes);
        } else {
            inetAddress = InetAddress.getByName(ip);
        }
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(inetAddress, port));
    }

    /**
     * Hashes the UTF-8 bytes of toEncrypt and returns 32 lowercase hex characters; a null argument
     * throws NullPointerException.
     */
    public static String getMD5(String toEncrypt) {
        final byte[] digest;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digest = digester.digest(toEncrypt.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // Should never happen
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            // Should never happen
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hexString = new StringBuilder(digest.length * 2);
        for (byte aDigest : digest) {
            // Masking with 0xFF turns the signed byte into 0..255; values under 16 need a leading
            // zero because toHexString drops it, so 0x0A is written as "0a" and not "a".
            if ((aDigest & 0x000000FF) < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(aDigest & 0x000000FF));
        }
        return hexString.toString();
    }


    public static boolean isEmpty(String str)
    {
        return str == null || str.equals("");
    }

    public static boolean isEmptyOrBlank(String str)
    {
        return str == null || str.equals("");
    }

    /**
     * Reads the constant through reflection and returns -1 when the field is missing or can't be
     * read, which is the sentinel setWindowHardWareAccelerated checks.
     */
    private static int getFlagHardWareAccelerated()
    {
        int flag;

        try {
            Field field = WindowManager.LayoutParams.class.getField("FLAG_HARDWARE_ACCELERATED");
            flag = field.getInt(WindowManager.LayoutParams.class);
        } catch (Exception e) {
            flag = -1;
        }

        return flag;
    }

    public static void setWindowHardWareAccelerated(Activity activity)
    {
        int flag;

        flag = getFlagHardWareAccelerated();
        if (flag != -1) {
            // Passing the flag as both value and mask sets only that bit and leaves the other
            // window flags unchanged.
            activity.getWindow().setFlags(flag, flag);
        }
    }

    public static boolean isHardwareAccelerated(View v)
    {
        return true;
    }

    public static float getDensity()
    {
        // Uses the resources of the Application that AppUtil holds, so no Context argument is
        // needed.
        return AppUtil.getApplication().getResources().getDisplayMetrics().density;
    }

    /**
     * 获得手机像素
     */
    public static void getScreenRect(Context context, Rect screenRect)
    {
        // Fills the caller's Rect in place with the full size of the default display; with a null
        // argument it returns and leaves the Rect untouched.
        if (context == null || screenRect == null) {
            return;
        }

        WindowManager wm;
        Display display;

        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();

        screenRect.set(0, 0, display.getWidth(), display.getHeight());
    }

    public static Drawable getListBackground(Context context)
    {
        return new ColorDrawable(0x00f8f8f8);
    }

    public static Intent getIntentFromPackage(Context context, String packageName)
    {
        // Returns an explicit launcher Intent for the first launcher activity of packageName, or
        // null when the package is not installed (the exception is only logged) or has no launcher
        // activity.
        Intent intent;
        Intent intentToResolve;
        ResolveInfo resolveinfo = null;

        PackageManager pManager = context.getPackageManager();
        String packageUrl = packageName;
        PackageInfo pInfo;
        intent = null;
        try {
            pInfo = pManager.getPackageInfo(packageUrl, 0);
            intentToResolve = new Intent(Intent.ACTION_MAIN, null);
            intentToResolve.addCategory(Intent.CATEGORY_LAUNCHER);
            intentToResolve.setPackage(pInfo.packageName);
            List<ResolveInfo> ris = pManager.queryIntentActivities(intentToResolve, 0);
            // Take the first launcher activity, if there is one
            Iterator<ResolveInfo> it = ris.iterator();
            if (it.hasNext()) {
                resolveinfo = it.next();
            }


            if (resolveinfo != null) {
                String className = resolveinfo.activityInfo.name;
                intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return intent;
    }

    public static String formatTime(Date date)
    {
        return format("HH:mm", date);
    }

    public static String formatDate(Date date)
    {
        return format("yyyy-MM-dd", date);
    }

    public static String formatDateAndTime(Date date)
    {
        return format("yyyy-MM-dd HH:mm", date);
    }

    private static String format(String pattern, Date date)
    {
        // A new SimpleDateFormat for each call, because instances of that class must not be shared
        // between threads; the default locale sets the digits and any localized symbols.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getSmallPic(String oid)
    {
        // A null id gives an empty string and skips formatting.
        return oid == null ? "" : String.format(PHOTO_SMALL, oid);
    }

    public static String getBigPic(String oid)
    {
        return oid == null ? "" : String.format(PHOTO_BIG, oid);
    }

    /**
     * 在字符串之前添加一个图片
     */
    public static SpannableString getSpannabelStringByImageAndText(Drawable pic, SpannableString str)
    {
        // The drawable must have bounds before ImageSpan can draw it; they are set to its
        // intrinsic size, which also mutates the caller's Drawable.
        pic.setBounds(0, 0, pic.getIntrinsicWidth(), pic.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(pic, DynamicDrawableSpan.ALIGN_BASELINE);

        SpannableString oldStr = str;
        // The seven-character "[image]" placeholder is covered by the span, so the image shows at
        // the start and the text follows it; concatenation takes only the text of str, not its
        // spans.
        SpannableString newStr = new SpannableString("[image]" + oldStr);
        newStr.setSpan(span, 0, "[image]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return newStr;
    }

    /**
     * Queries the launcher favorites provider for rows whose title equals the app name and returns
     * true if at least one matches; the authority depends on the API level, and a null cursor
     * counts as no shortcut.
     */
    public boolean isAddShortCut() {
        Application application = AppUtil.getApplication();
        String AUTHORITY = Build.VERSION.SDK_INT >= 8 ? "com.android.launcher2.settings" : "com.android.launcher.settings";
        Uri mUri = Uri
                .parse("content://" + AUTHORITY + "/favorites?notify=true");
        boolean isAdd = false;
        Cursor c = application
                .getContentResolver()
                .query(mUri,
                        new String[]{"title", "iconResource"},
                        "title=?",
                        new String[]{application.getString(R.string.app_name)},
                        null);
        if (c != null && c.getCount() > 0) {
            isAdd = true;
        }
        // Closed on both paths so the cursor is released whether or not rows were found.
        if (c != null) {
            c.close();
        }

        return isAdd;
    }

    public static int px2dp(float pxValue) {
        float scale = AppUtil.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest integer: 100 px at
        // density 3.0 gives 33.33 + 0.5, which truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }
    public static int dp2px(float dpValue) {
        float scale = AppUtil.getApplication().getResources().getDisplayMetrics().density;
        // For example 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Turns a count of seconds into "mm:ss": 125 gives "02:05"; minutes are zero-padded to two
     * digits but not capped, so 6000 gives "100:00".
     */
    public static String secondTimeToMinute(int time){
        int minute = time / 60;
        int second = time % 60;

        return String.format("%02d", minute) + ":" + String.format("%02d", second);
    }

    public static String flatQuestionTitle(String title) {
        if (title == null || title.isEmpty()) {
            return title;
        }
        // Trims, collapses runs of spaces to one space, then turns runs of newlines into a space:
        // "  a   b\n\nc " becomes "a b c"; a null or empty title is returned as it is.
        return title.trim().replaceAll(" +", " ").trim().replaceAll("\n+", " ");
    }

    /**
     * Returns the first signing certificate of this app, or null when none is reported or the
     * package lookup fails.
     */
    public static Signature getAppSignature(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if(packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0){
                return packageInfo.signatures[0];
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isSignatureSame(Signature signature1, Signature signature2) {
        // Either argument being null gives false, so two missing signatures never count as the
        // same.
        return signature1 != null && signature2 !=null && signature1.equals(signature2);
    }

}
