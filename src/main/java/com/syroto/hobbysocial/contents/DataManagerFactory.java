/*
 * Holds one shared instance that create replaces on each call. onStart and onStop are empty hooks.
 */
package com.syroto.hobbysocial.contents;

import android.content.Context;

/**
 * 数据管理器工厂, 随应用创建(onStart)和结束(onStop)。
 * 目前还没有任何数据管理器, 所以 onStart/onStop 不做事。
 */
public class DataManagerFactory {

    private static DataManagerFactory sInstance;

    /**
     * Each call replaces any earlier instance.
     */
    public static void create(Context context) {
        sInstance = new DataManagerFactory();
    }

    /**
     * create 之前调用为 null
     */
    public static DataManagerFactory getInstance() {
        return sInstance;
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
