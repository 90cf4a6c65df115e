/*
 * Cancelable, cloneable call that yields a retrofit2 Response, either synchronously or through a
 * callback.
 */
package com.google.sgom2;

public interface ApiCall<T> extends Cloneable {
	void enqueue(ResponseCallback<T> responseCallback);
	
	retrofit2.Response<T> execute();
	
	void cancel();

	boolean isCanceled();
	
	ApiCall<T> clone();
}
