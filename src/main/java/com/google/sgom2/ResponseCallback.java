/*
 * Receives either the Retrofit response of an ApiCall or the error that ended it.
 */
package com.google.sgom2;

public interface ResponseCallback<T> {
    void onResponse(ApiCall<T> apiCall, retrofit2.Response<T> apiResponse);

    void onFailure(ApiCall<T> apiCall, Throwable th);
}
