/*
 * Adapts a Retrofit callback for ApiResponse<T> into four hooks. A network failure goes to
 * onError, and a successful response with a body hands its message field to onDataReceived. Any
 * other response becomes an ApiResponse<String> for onResult. The error body is parsed with Gson
 * and its fields are copied. If that fails, a new response is built that carries only the HTTP
 * status code and a fixed fallback message, and a 401 overrides the message in either case.
 */
package com.google.sgom2;

import android.util.Log;

import com.google.gson.JsonElement;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both callbacks call onComplete first, then exactly one of onDataReceived, onError or onResult.
 */
public abstract class ApiResponseCallback<T> implements Callback<ApiResponse<T>> {
  public abstract void onDataReceived(T data);

  public abstract void onError(Throwable th);

  public abstract void onResult(ApiResponse<String> apiResponse);

  public abstract void onComplete();

  @Override
  public void onFailure(Call<ApiResponse<T>> apiCall, Throwable th) {
    onComplete();
    onError(th);
  }

  @Override
  public void onResponse(
      Call<ApiResponse<T>> apiCall, Response<ApiResponse<T>> apiResponse) {
    Object obj;
    onComplete();
    // Only a non-null body with a.Q() true is delivered as data. Everything else becomes an
    // ApiResponse<String> for onResult.
    if (apiResponse.body() != null && apiResponse.isSuccessful()) {
      ApiResponse<T> apiResponse2 = apiResponse.body();
      onDataReceived(apiResponse2.message);
      return;
    }
    ApiResponse<String> apiResponse22 = null;
    if (apiResponse.errorBody() != null) {
      ResponseBody bufferedBody = apiResponse.errorBody();

      try {
        // An unreadable error body leaves obj null. Gson returns null for a null or empty string,
        // so reading its message throws inside this try, and the catch below leads to the fallback
        // response.
        obj = bufferedBody.string();
      } catch (IOException e) {
        Log.e("UidSdk", "#1->", e);
        obj = null;
      }
      try {
        ApiResponse apiResponse23 = (ApiResponse) MiscUtils.createGson().fromJson((String) obj, new ApiResponseJsonType().getType());
        String asString = "";
        if (apiResponse23.message != null) {
          try {

            Object obj2 = apiResponse23.message;

            // message holds raw JSON here. A primitive gives its text, an object or array throws
            // and is replaced by the fixed fallback text, and a null message leaves asString
            // empty.
            asString = ((JsonElement) obj2).getAsString();
          } catch (Exception e2) {
            Log.e("UidSdk", "#2->", e2);
            asString = "برنامه با مشکل جزئی مواجه شده است. لطفا دوباره تلاش کنید.";
          }
        }
        ApiResponse<String> apiResponse24 = new ApiResponse<>();
        apiResponse24.message = asString;
        apiResponse24.error = apiResponse23.error;
        apiResponse24.path = apiResponse23.path;
        apiResponse24.status = apiResponse23.status;
        apiResponse24.date = apiResponse23.date;
        apiResponse22 = apiResponse24;
      } catch (Throwable th2) {
        Log.e("UidSdk", "#3->", th2);
      }
    }
    if (apiResponse22 == null) {
      ApiResponse<String> apiResponse25 = new ApiResponse<>();

      apiResponse25.status = apiResponse.code();
      apiResponse25.message = "برنامه با مشکل جزئی مواجه شده است. لطفا دوباره تلاش کنید.";

      apiResponse22 = apiResponse25;
    }
    // A 401 replaces whatever message was parsed or built with a fixed unauthorized-access
    // message.
    if (apiResponse.code() == 401) {
      apiResponse22.message = "دسترسی غیر مجاز";
    }

    onResult(apiResponse22);
  }
}
