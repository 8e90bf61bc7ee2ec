/*
 * Loads the server address, request paths and common request parameters from the bundled
 * properties resource into static fields, and serves a few more keys on demand. init must run
 * before any of them is read. Until then every static String is null, getHost, getScheme and
 * getPushAppId return null, and isReleased returns false. The check-alive and pull intervals are
 * plain mutable statics that do not depend on the file.
 */
package com.syroto.hobbysocial.base;

import android.content.Context;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.util.AppUtil;

import java.io.InputStream;
import java.util.Properties;

/**
 * 应用配置。服务器地址、接口路径和请求公共参数(base)都来自随应用发布的 res/raw/project.properties,
 * 由 AppApplication.onCreate 最先调用 init 读入。
 */
public class Config {

    /** 服务器地址: 带协议头, 无结尾斜杠, 如 http://127.0.0.1:8086 */
    public static String BASE_DEBUG_HOST;

    /** 服务器 host[:port], 不带协议头 */
    public static String QUUYOO_IP;

    // 请求公共参数 base: 接口版本、客户端版本、设备id、平台、版本号
    public static String SVER;
    public static String CVER;
    public static String DID;
    public static String PLT;
    public static String VCD;

    // 手工拼装的请求的接口路径(以"/"开头)
    public static String REQ_REGISTER_PRE_CHECK;
    public static String REQ_FIND_PASSWORD;
    public static String REQ_UPDATE_PASSWORD;
    public static String REQ_ADVICE;
    public static String REQ_SEARCH_FRIEND;
    public static String REQ_UPDATE_CERT_INFO;
    public static String REQ_UPDATE_IMPORTANT_INFO;
    public static String REQ_PUBLISH_PICTURE;
    public static String REQ_PUBLISH_LIFE;
    public static String REQ_ADD_COMMENT;
    public static String REQ_REPLY_COMMENT;

    /** 后台服务保活检查间隔(毫秒) */
    public static long sCheckAliveInterval = 5 * 60 * 1000L;

    /** 每检查这么多次清零一次保活统计 */
    public static int sCheckAliveStatStep = 12;

    /** 两次拉取消息的最小间隔(毫秒) */
    public static long sMinPullInterval = 60 * 1000L;

    /**
     * Kept after init so the getters below can read keys that have no static field.
     */
    private static final Properties sProperties = new Properties();

    public static void init(Context context) {
        try {
            InputStream in = context.getResources().openRawResource(R.raw.project);
            sProperties.load(in);
            in.close();
        } catch (Exception e) {
            // Any failure opening or parsing the resource becomes an unchecked exception carrying
            // the cause, and none of the fields below is assigned in that case.
            throw new RuntimeException("读取 project.properties 失败", e);
        }
        // 测试时可用系统属性 hobbysocial.host 指向本机另起的服务端
        BASE_DEBUG_HOST = System.getProperty("hobbysocial.host", sProperties.getProperty("host"));
        QUUYOO_IP = BASE_DEBUG_HOST.substring(BASE_DEBUG_HOST.indexOf("://") + 3);

        SVER = sProperties.getProperty("sver");
        CVER = sProperties.getProperty("cver");
        DID = sProperties.getProperty("did");
        PLT = sProperties.getProperty("plt");
        VCD = sProperties.getProperty("vcd");

        REQ_REGISTER_PRE_CHECK = sProperties.getProperty("REQ_REGISTER_PRE_CHECK");
        REQ_FIND_PASSWORD = sProperties.getProperty("REQ_FIND_PASSWORD");
        REQ_UPDATE_PASSWORD = sProperties.getProperty("REQ_UPDATE_PASSWORD");
        REQ_ADVICE = sProperties.getProperty("REQ_ADVICE");
        REQ_SEARCH_FRIEND = sProperties.getProperty("REQ_SEARCH_FRIEND");
        REQ_UPDATE_CERT_INFO = sProperties.getProperty("REQ_UPDATE_CERT_INFO");
        REQ_UPDATE_IMPORTANT_INFO = sProperties.getProperty("REQ_UPDATE_IMPORTANT_INFO");
        REQ_PUBLISH_PICTURE = sProperties.getProperty("REQ_PUBLISH_PICTURE");
        REQ_PUBLISH_LIFE = sProperties.getProperty("REQ_PUBLISH_LIFE");
        REQ_ADD_COMMENT = sProperties.getProperty("REQ_ADD_COMMENT");
        REQ_REPLY_COMMENT = sProperties.getProperty("REQ_REPLY_COMMENT");
    }

    /** model/v4 各请求的服务器地址, 同 BASE_DEBUG_HOST */
    public static String getHost() {
        // Includes the scheme, unlike QUUYOO_IP.
        return BASE_DEBUG_HOST;
    }

    /** 发布版(out.release.file.type=release)出错时尽量恢复, 其他版本直接抛出 */
    public static boolean isReleased() {
        // The comparison ignores case, so "Release" also counts. A missing key gives false.
        return "release".equalsIgnoreCase(sProperties.getProperty("out.release.file.type"));
    }

    /** 从网页拉起应用时 Uri 的 scheme */
    public static String getScheme() {
        return sProperties.getProperty("scheme");
    }

    public static String getPushAppId() {
        // Null when the key is absent or when called before init.
        return sProperties.getProperty("push.appid");
    }

    public static int getVersionCode() {
        // Comes from AppUtil, not from the properties file.
        return AppUtil.getVersionCode();
    }
}
