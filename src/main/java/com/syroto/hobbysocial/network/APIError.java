/*
 * Exception that carries an ErrorCode for a failed API call; errorStr is filled only by the
 * three-argument constructor, and toString shows the code's error info instead of the message.
 */
package com.syroto.hobbysocial.network;

/**
 * API异常类
 */
public class APIError extends Exception {

	private ErrorCode errorCode;

	private String errorStr;

	public APIError(ErrorCode errorCode, String detailMessage) {
		super(detailMessage);
		this.errorCode = errorCode;

	}
	public APIError(ErrorCode errorCode, String detailMessage, Throwable throwable) {
		super(detailMessage,throwable);
		this.errorCode = errorCode;

		this.errorStr = detailMessage;
	}
	public APIError(ErrorCode errorCode, Throwable throwable) {
		super(throwable);
		this.errorCode = errorCode;
	}

    public ErrorCode getErrorCode() {
        return errorCode;
    }

	public String getErrorStr() {
		return errorStr;
	}

	/**
	 * Throws if errorCode is null, since it calls getErrorInfo on it.
	 */
	public String toString() {
		return errorCode.getErrorInfo();
	}
}
