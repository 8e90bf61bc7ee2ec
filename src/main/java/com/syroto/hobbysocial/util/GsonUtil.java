/*
 * Builds a Gson with default settings; each call returns a new instance.
 */
package com.syroto.hobbysocial.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 解析服务端 JSON 用的 Gson
 */
public class GsonUtil {

    public static Gson createBuilder() {
        return new GsonBuilder().create();
    }
}
