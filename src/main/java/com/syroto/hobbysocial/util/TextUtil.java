/*
 * Groups stateless string helpers; several only forward to Utils, and the rest work on arrays,
 * timestamps, an alias pattern and URL encoding. The time helpers read the fixed "yyyy-MM-dd
 * HH:mm:ss" layout with a new SimpleDateFormat on each call, so no formatter is shared between
 * threads. When the text does not parse, they hand it back unchanged instead of failing.
 */
package com.syroto.hobbysocial.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 文本工具
 */
public class TextUtil {

    public static boolean isEmpty(String str) {
        return Utils.isEmpty(str);
    }

    /**
     * 32位小写十六进制 MD5 (UTF-8)
     */
    public static String md5(String str) {
        return Utils.getMD5(str);
    }

    public static String getMD5(String str) {
        return Utils.getMD5(str);
    }

    /**
     * @return str 在数组中的下标, 没有时为 -1
     */
    public static int getIndexOfArray(String[] array, String str) {
        // Compares with array[i].equals(str), so a null element throws NullPointerException while
        // a null str simply never matches; with duplicates the first index wins.
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(str)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 把 "yyyy-MM-dd HH:mm:ss" 改成列表里显示的时间: 今天 "HH:mm", 今年 "MM-dd HH:mm",
     * 更早 "yyyy-MM-dd"。无法解析时原样返回。
     */
    public static String formatTime(String time) {
        Date date;
        try {
            // DateFormat.parse(String) reads from the start and ignores text after the seconds,
            // and the default lenient mode rolls out-of-range fields over rather than rejecting
            // them.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            return time;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // Year is compared before day of year, because day of year alone would treat the same
        // calendar day in another year as today. A time from yesterday in the same year gives
        // "MM-dd HH:mm", and any time earlier today gives "HH:mm".
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 去掉秒, 得到 "yyyy-MM-dd HH:mm"。无法解析时原样返回。
     */
    public static String formatTimeyyyyMMddHHmm(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    public static String formatDateAndTime(Date date) {
        return Utils.formatDateAndTime(date);
    }

    /**
     * 推送别名格式: 只能是字母、数字、下划线和汉字
     */
    public static boolean isValidTextFormat1(String str) {
        // matches needs the whole string to fit, so an empty string or one containing a space or
        // punctuation fails; \w covers ASCII letters, digits and underscore.
        return str.matches("[\\w\\u4e00-\\u9fa5]+");
    }

    /**
     * URL 编码 (UTF-8)
     */
    public static String encode(String str) {
        try {
            // Spaces become "+" and each non-ASCII character becomes the percent-escaped bytes of
            // its UTF-8 form.
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every JVM must support, so this wrap only satisfies the
            // checked-exception signature.
            throw new RuntimeException(e);
        }
    }
}
