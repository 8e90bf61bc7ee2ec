// Stand-in for the Easemob chat SDK 2.x (com.easemob), written for this project: callback with a value.
package com.easemob;

public interface EMValueCallBack<T> {
	void onSuccess(T value);

	void onError(int code, String message);
}
