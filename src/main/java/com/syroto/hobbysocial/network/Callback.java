/*
 * Single-method result callback that API's background tasks call on completion.
 */
package com.syroto.hobbysocial.network;

/**
 * 回调接口
 *
 */
@Deprecated
public interface Callback<ResultType> {

    void callback(ResultType result);
}
