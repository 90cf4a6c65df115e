/*
 * Builds Retrofit clients on OkHttp, and every request gets a Bearer header read from SdkConfig at
 * send time. When the server answers with an authentication challenge, OkHttp calls refreshToken.
 * That method asks a separate basic-auth client for new tokens, stores both in SdkConfig, and
 * returns the original request with the new Bearer header. The static retryCount and isRefreshing
 * are shared by all clients: buildClient resets the counter, and refreshToken uses both to limit
 * attempts.
 */
package com.google.sgom2;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okio.ByteString;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

public final class UidApiClient {

    public static Retrofit retrofitClient;

    /**
     * Counts refresh attempts since the last buildClient. refreshToken proceeds while the count is
     * at most 2, so after three attempts it is 3, and every later challenge gets null until a new
     * client is built.
     */
    public static int retryCount;
    /**
     * Set while a refresh runs; a call that finds it set returns null without refreshing.
     */
    public static boolean isRefreshing;

    public static final Interceptor bearerInterceptor = UidApiClient::addBearerToken;
    public static final Authenticator tokenAuthenticator = UidApiClient::refreshToken;

    public static Retrofit createClient() {
        final TimeOutConfig config = SdkConfig.getInstance().getSettings().getHttpTimeOutConfig();
        // A missing normal timeout becomes 30/30/30 and is written back into the shared config, so
        // later calls reuse it; buildClient reads the values as seconds.
        if(config.normalTimeOut == null) config.normalTimeOut = new TimeOut(30,30,30);
        final TimeOut timeOut = config.normalTimeOut;
        return buildClient(timeOut.connectTimeout(),timeOut.readTimeout(),timeOut.writeTimeout());
    }

    public static Retrofit.Builder createRetrofitBuilder() {
        Gson gson = MiscUtils.createGson();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(SdkConfig.getInstance().getBaseUrl());
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        return builder;
    }

    public static Retrofit buildClient(int conTimeOut,int readTimeOut, int wriTimeOut) {
        retryCount = 0;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Authenticator authenticator = UidApiClient.tokenAuthenticator;
        if (authenticator == null) throw new NullPointerException("authenticator == null");

        builder.authenticator(authenticator);
        Interceptor bearerInterceptor = UidApiClient.bearerInterceptor;
        builder.addInterceptor(bearerInterceptor);
        builder.connectTimeout(conTimeOut, TimeUnit.SECONDS);
        builder.readTimeout(readTimeOut, TimeUnit.SECONDS);
        builder.writeTimeout(wriTimeOut, TimeUnit.SECONDS);
        Retrofit.Builder retrofit = createRetrofitBuilder();
        retrofit.client(builder.build());
        return retrofit.build();
    }

    /**
     * The token is read on each request, so requests sent after a refresh carry the new token.
     */
    public static Response addBearerToken(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (request == null) throw null;
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.addHeader("Authorization", "Bearer " + SdkConfig.getInstance().getAccessToken());
        return chain.proceed(requestBuilder.build());
    }

    public static Response addBasicAuth(Interceptor.Chain chain) throws IOException {
        String userName = SdkConfig.getInstance().getClientId();
        String password = SdkConfig.getInstance().getClientSecret();
        String auth;
        try {
            // Client id and secret are joined by a colon, encoded as ISO-8859-1, then Base64; id
            // "a" and secret "b" give "a:b", then "Basic YTpi".
            auth = "Basic " + ByteString.of((userName + ":" + password).getBytes("ISO-8859-1")).base64();
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support ISO-8859-1, so this branch is not expected to run.
            throw new AssertionError();
        }
        Request request = chain.request();
        if (request == null) throw null;
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.addHeader("Authorization", auth);
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Synchronized on the class, so only one refresh runs at a time across all clients. Returning
     * null tells OkHttp to stop and hand the challenge response to the caller.
     */
    public static synchronized Request refreshToken(Route route, Response response) throws IOException {
        if (isRefreshing) return null;
        String accessToken;
        if (retryCount <= 2) {
            isRefreshing = true;
            retryCount++;
            // The refresh client has only the basic-auth interceptor and no authenticator, so a
            // rejected refresh call does not re-enter this method.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Interceptor basicAuth = UidApiClient::addBasicAuth;
            builder.addInterceptor(basicAuth);
            OkHttpClient client = builder.build();
            Retrofit.Builder retrofit = createRetrofitBuilder();
            retrofit.client(client);
            TokenService service = retrofit.build().create(TokenService.class);
            retrofit2.Response<JsonObject> call;
            try {
                call = service.refreshToken("refresh_token", SdkConfig.getInstance().getRefreshToken()).execute();
            } catch (IOException | RuntimeException e) {
                isRefreshing = false;
                throw e;
            }
            JsonObject jsonObject = call.body();
            if (call.isSuccessful() && jsonObject != null) {
                try {
                    // A missing field makes get return null and getAsString throw; the catch logs
                    // it, and the method falls through to return null.
                    accessToken = jsonObject.get("access_token").getAsString();
                    String refreshToken = jsonObject.get("refresh_token").getAsString();
                    SdkConfig.getInstance().setAccessToken(accessToken);
                    SdkConfig.getInstance().setRefreshToken(refreshToken);
                    isRefreshing = false;
                    Request request = response.request();
                    if (request == null) throw null;
                    Request.Builder requestBuilder = request.newBuilder();
                    // header replaces any existing Authorization value, so the retried request
                    // carries only the new token.
                    requestBuilder.header("Authorization", "Bearer " + accessToken);
                    return requestBuilder.build();
                } catch (Throwable e) {
                    Log.e("UidSdk", "#4->", e);
                }
            }
            isRefreshing = false;
        }
        return null;
    }
}
