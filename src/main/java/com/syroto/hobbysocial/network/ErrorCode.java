/*
 * Failure kinds of a request, each carrying the text shown to the user; HttpUtils reports
 * SERVER_ERROR when the reply's ecd is non-zero.
 */
package com.syroto.hobbysocial.network;

/**
 * 请求错误类型, getErrorInfo 是给用户看的提示
 */
public enum ErrorCode {

    /** 无网络或网络读写失败 */
    NET_EXCEPTION("网络异常，请检查网络后重试"),

    /** 请求超时 */
    TIMEOUT_EXCEPTION("网络超时，请稍后重试"),

    /** 连接后台服务失败 */
    SERVICE_CONNECTION_ERROR("服务连接失败"),

    /** 服务端返回 ecd 不为 0 */
    SERVER_ERROR("服务器返回错误");

    private final String errorInfo;

    ErrorCode(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
