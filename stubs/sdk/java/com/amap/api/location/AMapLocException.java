// Stand-in for the AMap location SDK (com.amap.api.location), written for this project: outcome of a fix (0 = good).
package com.amap.api.location;

public class AMapLocException {
	private final int errorCode;

	public AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
