/*
 * Reports network availability by passing the application instance to
 * CommonMethod.isNetworkAvailable.
 */
package com.syroto.hobbysocial.util;

import com.syroto.hobbysocial.app.AppApplication;

/**
 * 网络状态
 */
public class NetUtil {

    public static boolean isNetworkConnected() {
        return CommonMethod.isNetworkAvailable(AppApplication.getApp());
    }
}
