package com.google.sgom2;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Builds the REST client for the auth backend. Every request carries the current bearer token, and
 * refreshToken is installed as the authenticator.
 */
public final class UidApiClient {

    public static RestClient retrofitClient;

    /**
     * Shared by every client. Only buildClient resets retryCount, and isRefreshing blocks a second
     * refresh while one is in progress.
     */
    public static int retryCount;
    public static boolean isRefreshing;

    public static final RequestInterceptor bearerInterceptor = UidApiClient::addBearerToken;
    public static final ResponseResolver tokenAuthenticator = UidApiClient::refreshToken;

    public static RestClient createClient() {
        final NetworkConfig config = UidSdk.getInstance().getOptions().getNetworkConfig();
        // Writes the 30-second defaults back into the shared config, so later calls reuse them.
        if(config.normalTimeOut == null) config.normalTimeOut = new TimeoutConfig(30,30,30);
        final TimeoutConfig timeOut = config.normalTimeOut;
        return buildClient(timeOut.getConnectTimeout(),timeOut.getReadTimeout(),timeOut.getWriteTimeout());
    }

    public static RestClient.Builder createRetrofitBuilder() {
        Gson gson = AppUtils3.createGson();
        RestClient.Builder builder = new RestClient.Builder(RuntimePlatform.current());
        RestChecks.checkNotNull("https://auth.backend.example", "baseUrl == null");
        WebUrl.Builder urlBuilder = new WebUrl.Builder();
        WebUrl baseUrl = null;
        if (urlBuilder.parse(null, "https://auth.backend.example") == WebUrl.Builder.ParseOutcome.SUCCESS) {
            baseUrl = urlBuilder.build();
        }
        if (baseUrl == null) {
            throw new IllegalArgumentException("Illegal URL: " + "https://auth.backend.example");
        }
        RestChecks.checkNotNull(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.pathSegments;
        // The base URL must end in "/", which leaves its last path segment empty.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        builder.baseUrl = baseUrl;
        GsonConverterFactory2 converterFactory = new GsonConverterFactory2(gson);
        List<BodyConverter.Factory> factories = builder.converterFactories;
        RestChecks.checkNotNull(converterFactory, "factory == null");
        factories.add(converterFactory);
        return builder;
    }

    public static RestClient buildClient(int conTimeOut,int readTimeOut, int wriTimeOut) {
        // A new client starts with a fresh refresh budget.
        retryCount = 0;
        HttpClient.Builder builder = new HttpClient.Builder();
        ResponseResolver authenticator = UidApiClient.tokenAuthenticator;
        if (authenticator == null) throw new NullPointerException("authenticator == null");

        builder.authenticator = authenticator;
        RequestInterceptor bearerInterceptor = UidApiClient.bearerInterceptor;
        builder.interceptors.add(bearerInterceptor);
        builder.connectTimeout(conTimeOut, TimeUnit.SECONDS);
        builder.readTimeout(readTimeOut, TimeUnit.SECONDS);
        builder.writeTimeout(wriTimeOut, TimeUnit.SECONDS);
        RestClient.Builder retrofit = createRetrofitBuilder();
        retrofit.client(new HttpClient(builder));
        return retrofit.build();
    }

    public static HttpResponse addBearerToken(RequestInterceptor.Chain chain) {
        HttpRequest request = chain.request();
        if (request == null) throw null;
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder(request);
        // The token is read on every request, so requests sent after a refresh carry the new
        // token.
        requestBuilder.addHeader("Authorization", "Bearer " + UidSdk.getInstance().getAccessToken());
        return chain.proceed(requestBuilder.build());
    }

    public static HttpResponse addBasicAuth(RequestInterceptor.Chain chain) {
        String userName = UidSdk.getInstance().getClientId();
        String password = UidSdk.getInstance().getClientSecret();
        String auth;
        try {
            // Every Java runtime must support ISO-8859-1, so this catch cannot run.
            auth = "Basic " + RawBytes.of((userName + ":" + password).getBytes("ISO-8859-1")).base64();
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError();
        }
        HttpRequest request = chain.request();
        if (request == null) throw null;
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder(request);
        requestBuilder.addHeader("Authorization", auth);
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Returns the failed request with a new bearer token, or null to stop retrying. At most three
     * refresh calls are made (retryCount 0, 1, 2) before buildClient resets the count.
     */
    public static HttpRequest refreshToken(NetworkRoute route, HttpResponse response) {
        if (isRefreshing) return null;
        isRefreshing = true;
        String accessToken;
        if (retryCount <= 2) {
            retryCount++;
            HttpClient.Builder builder = new HttpClient.Builder();
            // The refresh call uses its own client with only the Basic auth interceptor, not
            // tokenAuthenticator.
            RequestInterceptor basicAuth = UidApiClient::addBasicAuth;
            builder.interceptors.add(basicAuth);
            HttpClient client = new HttpClient(builder);
            RestClient.Builder retrofit = createRetrofitBuilder();
            retrofit.client(client);
            TokenService service = retrofit.build().create(TokenService.class);
            CallResult call = service.refreshToken("refresh_token", UidSdk.getInstance().getRefreshToken()).execute();
            JsonObject jsonObject = (JsonObject) call.body;
            if (call.rawResponse.isSuccessful() && jsonObject != null) {
                try {
                    accessToken = jsonObject.get("access_token").getAsString();
                    String refreshToken = jsonObject.get("refresh_token").getAsString();
                    UidSdk.getInstance().setAccessToken(accessToken);
                    UidSdk.getInstance().setRefreshToken(refreshToken);
                    isRefreshing = false;
                    HttpRequest request = response.request;
                    if (request == null) throw null;
                    HttpRequest.Builder requestBuilder = new HttpRequest.Builder(request);
                    // setHeader replaces the stale bearer header rather than adding a second one.
                    requestBuilder.setHeader("Authorization", "Bearer " + accessToken);
                    return requestBuilder.build();
                } catch (Throwable e) {
                    Log.e("UidSdk", "#4->", e);
                }
            }
            // Reached after an unsuccessful response, an empty body or a parse failure. The flag
            // is cleared so a later challenge can try again.
            isRefreshing = false;
        }
        return null;
    }
}
