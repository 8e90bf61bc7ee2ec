package com.android.volley;

import com.syroto.hobbysocial.network.ErrorCode;

/**
 * Project class (not part of Volley): the server answered, but its envelope carries an error
 * (ecd != 0). Holds the error code and the server's message (msg).
 */
public class ResponseContentError extends VolleyError {

    private final ErrorCode errorCode;

    private final String errorStr;

    /**
     * errorStr is also passed up as the exception message, so getMessage() returns the same text
     * as getErrorStr().
     */
    public ResponseContentError(ErrorCode errorCode, String errorStr) {
        super(errorStr);
        this.errorCode = errorCode;
        this.errorStr = errorStr;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorStr() {
        return errorStr;
    }
}
