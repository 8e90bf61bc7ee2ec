/*
 * Keeps one user id in a static field, shared process-wide and written through a setter.
 */
package com.syroto.hobbysocial.util;

/**
 * 当前登录用户的 id, 未登录时为 0
 */
public class UserUtil {

    private static long sCurrentUserId;

    public static void setCurrentUserId(long userId) {
        sCurrentUserId = userId;
    }
}
