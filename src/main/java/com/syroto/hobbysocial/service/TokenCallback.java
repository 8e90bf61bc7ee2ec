/*
 * Base for response callbacks: a subclass fixes T, and the captured type lets Gson parse the raw
 * JSON reply into T. onError does nothing unless it is overridden.
 */
package com.syroto.hobbysocial.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syroto.hobbysocial.network.ErrorCode;
import com.syroto.hobbysocial.util.GsonUtil;

import java.lang.reflect.Type;

public abstract class TokenCallback<T> extends TypeToken<T> {
    private Type clazz;
    private Gson gson;

    public TokenCallback() {
        gson = GsonUtil.createBuilder();
        // getType returns the subclass's type argument, so callers must subclass with a concrete
        // T, for example new TokenCallback<List<String>>() {...}.
        clazz = getType();
    }

    public abstract void callback(T obj);

    public void callback(String json) {
        callback((T) gson.fromJson(json, clazz));
    }

    public void onError(ErrorCode errorCode) {
    }
}
