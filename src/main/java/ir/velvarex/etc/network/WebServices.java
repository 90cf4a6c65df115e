/*
 * Sends the app's HTTP requests synchronously and wraps each outcome in a Response<JsonObject>.
 * Each Companion method looks up a service entry by key, where element 0 sets the base address
 * used to get a Retrofit client and element 1 is passed as @Url. It then creates the matching
 * ApiInterface proxy, adds headers built from stored preferences and the device id, and runs the
 * call on the current thread. A returned body is re-parsed into a JsonObject and a missing body
 * becomes an empty one. A non-timeout exception becomes code 6001, and a timeout yields null.
 */
package ir.velvarex.etc.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.sgom2.RsaEncryptor;
import kotlin.text.StringsKt;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.nativeData.DataLib;
import ir.velvarex.etc.nativeData.RCL;

import retrofit2.Retrofit;

/**
 * Holds no state of its own; all requests go through the static Companion instance.
 */
public final class WebServices {

    /**
     * Shared Companion built through the marker constructor; it has no fields, so each call gets
     * its client from RetrofitClient and creates its own proxy.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * POSTs obj as the body to the TMS entry for key, with a bearer token, the MOBILE
         * preference as Mobile-Key and the encrypted Android id as deviceId. It returns the status
         * with the parsed body, the status with {} when no body arrives, Response(6001, e, {}) on
         * other exceptions, or null after a timeout.
         */
        public final Response<JsonObject> callPostService(
                Context context,
                String key,
                Object obj) {

            // Stays null unless a branch below assigns it, which is why a timeout ends in a null
            // return.
            Response response = null;
            try {
                // Element [0] of fetchServiceIps(key) configures the client's base address, and
                // element [1] is sent as @Url; an array with fewer than two entries throws an
                // index error, which the catch turns into 6001.
                Retrofit retrofit = RetrofitClient.Companion.
                        getClientTMS(context, DataLib.helper.fetchServiceIps(key)[0]);

                // Retrofit returns a dynamic proxy implementing TmsPost; calling getResponse only
                // prepares a Call, and nothing goes over the network until execute().
                ApiInterface.TmsPost apiInterface = retrofit.create(ApiInterface.TmsPost.class);
                AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(
                        R.string.server_ip)+ DataLib.helper.fetchServiceIps(key)[0] + DataLib.helper.fetchServiceIps(key)[1]);
                // The request object is logged before any headers are built, so it appears in the
                // log even if a later step throws.
                AppLogger.INSTANCE.logRequest(obj);

                // The token is read on every call, so a new token saved in preferences applies to
                // the next request; a null token would be concatenated as the text "bearer null".
                String auth = "bearer " + G.Companion.getPreferenceHelper().getToken();
                String deviceIdOriginal = AppUtils.INSTANCE.getAndroidId(context);
                // Only the encrypted form is sent in the deviceId header; the plain id appears
                // only in the debug log below.
                String deviceIdEncrypted = RsaEncryptor.INSTANCE.encrypt(deviceIdOriginal);
                AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(R.string.deviceId)+deviceIdOriginal);
                AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(R.string.deviceIdEncrypted)+deviceIdEncrypted);
                // execute() blocks the calling thread until the exchange finishes or fails, so
                // callers must run this off Android's main thread; a missing MOBILE preference
                // sends an empty Mobile-Key.
                retrofit2.Response<Object> call = apiInterface.getResponse(
                        DataLib.helper.fetchServiceIps(key)[1],
                        AppUtils.INSTANCE.getUserAgent(),
                        "application/json",
                        auth,
                        G.Companion.getPreferences().getString("MOBILE",""),
                        deviceIdEncrypted,
                        obj).execute();
                // Retrofit fills body() only for successful (2xx) responses that carry content;
                // the Object is written back to JSON with Gson and parsed again so callers always
                // get a JsonObject tree, and a top-level JSON array makes that parse throw and end
                // as 6001.
                if (call.body() != null) {
                    response = new Response(
                            call.code(),
                            null,
                            new Gson().fromJson(
                                    new Gson().toJson(call.body()),
                                    JsonObject.class));
                } else {
                    // E.g. an HTTP 401 arrives here as Response(401, null, {}), so callers must
                    // check the code, not the exception, to see that the server refused the
                    // request.
                    response = new Response(
                            call.code(),
                            null,
                            new JsonObject());
                }
                // Reached only after a Response was built; failures are logged in the catch
                // instead.
                AppLogger.INSTANCE.logResponse(response);
            } catch (Exception e) {
                // The message text is the only thing that separates a timeout from other failures;
                // the exception type is not checked.
                String message = e.getMessage();
                // The match is case-sensitive: "timeout" and "timed out" (as in "Read timed out")
                // match, while "Timeout" or a null message fall through to the 6001 branch.
                if (message != null && (StringsKt.contains(message, "timeout", false) || StringsKt.contains(message, "timed out", false))) {
                    // Timeouts are logged, but no Response is created, so the method returns null
                    // and callers must handle that apart from a 6001 result.
                    AppLogger.logError$default(
                            AppLogger.INSTANCE,
                            AppUtils.INSTANCE.getString(R.string.timedoutError),
                            AppUtils.INSTANCE.getString(R.string.POST_EXCEPTION_REQUEST),
                            e,
                            null,
                            8,
                            null
                    );
                } else {
                    AppLogger.logError$default(
                            AppLogger.INSTANCE,
                            AppUtils.INSTANCE.getString(R.string.NetworkException),
                            AppUtils.INSTANCE.getString(R.string.POST_EXCEPTION_REQUEST),
                            e,
                            null,
                            8,
                            null
                    );
                    // 6001 marks a request that failed for a reason other than a timeout
                    response = new Response(
                            6001,
                            e,
                            new JsonObject());
                }

            }
            // One of four results: server status with body, server status with {}, 6001 with the
            // exception, or null after a timeout.
            return response;
        }

        /**
         * Same flow as callPostService through TmsGet, with the same bearer, Mobile-Key and
         * encrypted deviceId headers but no request body, so no request is logged.
         */
        public final Response<JsonObject> callGetService(Context context, String key) {
            // Left null on a timeout, as in callPostService.
            Response callGetService = null;
            try {
                Retrofit retrofit = RetrofitClient.Companion.
                        getClientTMS(context, DataLib.helper.fetchServiceIps(key)[0]);


                ApiInterface.TmsGet apiInterface = retrofit.create(ApiInterface.TmsGet.class);
                AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(
                        R.string.server_ip)+ DataLib.helper.fetchServiceIps(key)[0] + DataLib.helper.fetchServiceIps(key)[1]);
                // As in the POST, the token is read from preferences at call time.
                String auth = "bearer " + G.Companion.getPreferenceHelper().getToken();
                String deviceId_original = AppUtils.INSTANCE.getAndroidId(context);
                String deviceIdEncrypted = RsaEncryptor.INSTANCE.encrypt(deviceId_original);
                AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(R.string.deviceId)+deviceId_original);
                AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(R.string.deviceIdEncrypted)+deviceIdEncrypted);

                // Content-Type is still sent as application/json on this bodyless GET; execute()
                // blocks here as well.
                retrofit2.Response<Object> call = apiInterface.getResponse(
                        DataLib.helper.fetchServiceIps(key)[1], AppUtils.INSTANCE.getUserAgent(), "application/json", auth,
                        G.Companion.getPreferences().getString("MOBILE",""), deviceIdEncrypted).execute();
                // A body goes through the same Gson round trip into a JsonObject; a non-2xx status
                // gives {} with that status.
                if (call.body() != null) {
                    callGetService = new Response(
                            call.code(),
                            null,
                            new Gson().fromJson(
                                    new Gson().toJson(call.body()),
                                    JsonObject.class));
                } else {
                    callGetService = new Response(
                            call.code(),
                            null,
                            new JsonObject());
                }
                AppLogger.INSTANCE.logResponse(callGetService);
            } catch (Exception e) {
                String message = e.getMessage();
                // Same case-sensitive timeout test: a timeout leaves callGetService null, and any
                // other exception becomes 6001 below.
                if (message != null && (StringsKt.contains(message, "timeout", false) || StringsKt.contains(message, "timed out", false))) {
                    AppLogger.logError$default(
                            AppLogger.INSTANCE,
                            AppUtils.INSTANCE.getString(R.string.timedoutError),
                            AppUtils.INSTANCE.getString(R.string.POST_EXCEPTION_REQUEST),
                            e,
                            null,
                            8,
                            null
                            );

                } else{
                    AppLogger.logError$default(
                            AppLogger.INSTANCE,
                            AppUtils.INSTANCE.getString(R.string.NetworkException),
                            AppUtils.INSTANCE.getString(R.string.POST_EXCEPTION_REQUEST),
                            e,
                            null,
                            8,
                            null
                    );
                    // Carries the exception so callers can inspect the cause behind the 6001 code.
                    callGetService = new Response(
                            6001,
                            e,
                            new JsonObject());
                }
            }
            return callGetService;
        }


        /**
         * Sends the registration body through RegisterVerify with no Authorization or deviceId
         * header; the caller's mobileNo, not the stored MOBILE preference, fills Mobile-Key, and
         * appName is always "ETC".
         */
        public final Response<JsonObject> registration(Context context,String key, Object obj, String mobileNo) {
            Response callService = null;
            try {
                // Here the address and request are logged before the client is built, so they
                // appear even if getting the client throws.
                AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(
                        R.string.server_ip)+ DataLib.helper.fetchServiceIps(key)[0] + DataLib.helper.fetchServiceIps(key)[1]);
                AppLogger.INSTANCE.logRequest(obj);
                Retrofit retrofit = RetrofitClient.Companion.
                        getClientTMS(context, DataLib.helper.fetchServiceIps(key)[0]);


                ApiInterface.RegisterVerify apiInterface = retrofit.create(ApiInterface.RegisterVerify.class);
                // execute() blocks until the server answers; mobileNo is passed as given, so a
                // null value is handed to Retrofit unchanged.
                retrofit2.Response<Object> call = apiInterface.getResponse(
                        DataLib.helper.fetchServiceIps(key)[1], AppUtils.INSTANCE.getUserAgent(), "application/json",
                        mobileNo,
                        "ETC",
                        obj).execute();

                    // Same body handling as the other methods: Gson round trip when a body exists,
                    // {} with the status otherwise.
                    if (call.body() != null) {
                        callService = new Response(
                                call.code(),
                                null,
                                new Gson().fromJson(
                                        new Gson().toJson(call.body()),
                                        JsonObject.class
                                        )
                        );
                    } else {
                        callService = new Response(
                                call.code(),
                                null,
                                new JsonObject()
                        );
                    }
                AppLogger.INSTANCE.logResponse(callService);

            } catch (Exception e) {
                String message = e.getMessage();
                // A timeout leaves callService null; other exceptions become 6001 below.
                if (message != null && (StringsKt.contains(message, "timeout", false) || StringsKt.contains(message, "timed out", false))) {
                    AppLogger.logError$default(
                            AppLogger.INSTANCE,
                            AppUtils.INSTANCE.getString(R.string.timedoutError),
                            AppUtils.INSTANCE.getString(R.string.REGISTER_EXCEPTION_REQUEST),
                            e,
                            null,
                            8,
                            null
                    );
                } else {
                    AppLogger.logError$default(
                            AppLogger.INSTANCE,
                            AppUtils.INSTANCE.getString(R.string.NetworkException),
                            AppUtils.INSTANCE.getString(R.string.REGISTER_EXCEPTION_REQUEST),
                            e,
                            null,
                            8,
                            null
                    );
                    // Non-timeout failures, such as a missing service entry or a failed
                    // connection, end up here with the exception kept.
                    callService = new Response(
                            6001,
                            e,
                            new JsonObject());
                }
            }
            // Null after a timeout; otherwise a Response with a status or 6001.
            return callService;
        }


        /**
         * Same as registration except that Mobile-Key comes from the stored MOBILE preference,
         * which is the empty string if it was never saved.
         */
        public final Response<JsonObject> verify(Context context, String key, Object obj) {
            Response callService = null;
            try {
                AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(
                        R.string.server_ip) + DataLib.helper.fetchServiceIps(key)[0] + DataLib.helper.fetchServiceIps(key)[1]);
                AppLogger.INSTANCE.logRequest(obj);
                Retrofit retrofit = RetrofitClient.Companion.
                        getClientTMS(context, DataLib.helper.fetchServiceIps(key)[0]);


                ApiInterface.RegisterVerify apiInterface = retrofit.create(ApiInterface.RegisterVerify.class);
                // The body goes out with the fixed appName "ETC" and no Authorization or deviceId
                // header.
                retrofit2.Response<Object> call = apiInterface.getResponse(
                        DataLib.helper.fetchServiceIps(key)[1], AppUtils.INSTANCE.getUserAgent(), "application/json",
                        G.Companion.getPreferences().getString("MOBILE", ""),
                        "ETC",
                        obj).execute();

                // A successful reply is parsed into a JsonObject; a non-2xx status gives {} with
                // that status.
                if (call.body() != null) {
                    callService = new Response(
                            call.code(),
                            null,
                            new Gson().fromJson(
                                    new Gson().toJson(call.body()),
                                    JsonObject.class
                            )
                    );
                } else {
                    callService = new Response(
                            call.code(),
                            null,
                            new JsonObject()
                    );
                }
                AppLogger.INSTANCE.logResponse(callService);

            } catch (Exception e) {
                String message = e.getMessage();
                // Same case-sensitive timeout check as the other methods; only the log label
                // differs.
                if (message != null && (StringsKt.contains(message, "timeout", false) || StringsKt.contains(message, "timed out", false))) {
                    AppLogger.logError$default(
                            AppLogger.INSTANCE,
                            AppUtils.INSTANCE.getString(R.string.timedoutError),
                            AppUtils.INSTANCE.getString(R.string.VERIFY_EXCEPTION_REQUEST),
                            e,
                            null,
                            8,
                            null
                    );
                } else {
                    AppLogger.logError$default(
                            AppLogger.INSTANCE,
                            AppUtils.INSTANCE.getString(R.string.NetworkException),
                            AppUtils.INSTANCE.getString(R.string.VERIFY_EXCEPTION_REQUEST),
                            e,
                            null,
                            8,
                            null
                    );
                    // 6001 with the exception attached, the same shape the other methods return.
                    callService = new Response(
                            6001,
                            e,
                            new JsonObject());
                }
            }
            // Null after a timeout, otherwise a Response.
            return callService;

        }


        /**
         * Password grant: username, pass, grant_type and appName go as form fields with a
         * form-urlencoded Content-Type, the MOBILE preference as Mobile-Key and no Authorization
         * header.
         */
        public final Response<JsonObject> token(Context context, String key, JsonObject obj, String username, String pass, String grant_type, String appName) {
            Response callService = null;
            try {
                AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(
                        R.string.server_ip) + DataLib.helper.fetchServiceIps(key)[0] + DataLib.helper.fetchServiceIps(key)[1]);
                AppLogger.INSTANCE.logRequest(obj);
                Retrofit retrofit = RetrofitClient.Companion.
                        getClientTMS(context, DataLib.helper.fetchServiceIps(key)[0]);


                ApiInterface.Token apiInterface = retrofit.create(ApiInterface.Token.class);
                // The reply comes back as a JsonObject, and this method writes nothing to
                // preferences, so storing any returned token is up to the caller.
                retrofit2.Response<Object> call = apiInterface.getResponse(
                        DataLib.helper.fetchServiceIps(key)[1],
                        AppUtils.INSTANCE.getUserAgent(),
                        "application/x-www-form-urlencoded",
                        G.Companion.getPreferences().getString("MOBILE", ""),
                        username,
                        pass,
                        grant_type,
                        appName
                ).execute();

                // Gson round trip as elsewhere; a rejected login with a non-2xx status yields {}
                // with that status code.
                if (call.body() != null) {
                    callService = new Response(
                            call.code(),
                            null,
                            new Gson().fromJson(
                                    new Gson().toJson(call.body()),
                                    JsonObject.class
                            )
                    );
                } else {
                    callService = new Response(
                            call.code(),
                            null,
                            new JsonObject()
                    );
                }
                AppLogger.INSTANCE.logResponse(callService);

            } catch (Exception e) {
                String message = e.getMessage();
                // A timeout leaves callService null; other exceptions become 6001 below.
                if (message != null && (StringsKt.contains(message, "timeout", false) || StringsKt.contains(message, "timed out", false))) {
                    AppLogger.logError$default(
                            AppLogger.INSTANCE,
                            AppUtils.INSTANCE.getString(R.string.timedoutError),
                            AppUtils.INSTANCE.getString(R.string.TOKEN_EXCEPTION_REQUEST),
                            e,
                            null,
                            8,
                            null
                    );
                } else {
                    AppLogger.logError$default(
                            AppLogger.INSTANCE,
                            AppUtils.INSTANCE.getString(R.string.NetworkException),
                            AppUtils.INSTANCE.getString(R.string.TOKEN_EXCEPTION_REQUEST),
                            e,
                            null,
                            8,
                            null
                    );
                    // 6001 with the exception attached for failures other than timeouts.
                    callService = new Response(
                            6001,
                            e,
                            new JsonObject());
                }

            }
            // Null after a timeout, otherwise a Response.
            return callService;
        }

        /**
         * Sends refToken and grant_type as form fields through RefreshToken, with the same
         * User-Agent, Content-Type and Mobile-Key as token() and no Authorization header.
         */
        public final Response<JsonObject> refreshToken(Context context, String key, JsonObject obj, String refToken, String grant_type) {
            Response callService = null;
            try {
                AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(
                        R.string.server_ip) + DataLib.helper.fetchServiceIps(key)[0] + DataLib.helper.fetchServiceIps(key)[1]);
                AppLogger.INSTANCE.logRequest(obj);
                Retrofit retrofit = RetrofitClient.Companion.
                        getClientTMS(context, DataLib.helper.fetchServiceIps(key)[0]);

                ApiInterface.RefreshToken apiInterface = retrofit.create(ApiInterface.RefreshToken.class);
                // execute() blocks; the form carries only the two fields passed in.
                retrofit2.Response<Object> call = apiInterface.getResponse(
                        DataLib.helper.fetchServiceIps(key)[1],
                        AppUtils.INSTANCE.getUserAgent(),
                        "application/x-www-form-urlencoded",
                        G.Companion.getPreferences().getString("MOBILE", ""),
                        refToken,
                        grant_type).execute();

                // As in token(), the parsed reply is returned to the caller and nothing is stored
                // here.
                if (call.body() != null) {
                    callService = new Response(
                            call.code(),
                            null,
                            new Gson().fromJson(
                                    new Gson().toJson(call.body()),
                                    JsonObject.class
                            )
                    );
                } else {
                    callService = new Response(
                            call.code(),
                            null,
                            new JsonObject()
                    );
                }
                AppLogger.INSTANCE.logResponse(callService);

            } catch (Exception e) {
                String message = e.getMessage();
                // Same case-sensitive timeout check: a timeout leaves callService null.
                if (message != null && (StringsKt.contains(message, "timeout", false) || StringsKt.contains(message, "timed out", false))) {
                    AppLogger.logError$default(
                            AppLogger.INSTANCE,
                            AppUtils.INSTANCE.getString(R.string.timedoutError),
                            AppUtils.INSTANCE.getString(R.string.REFRESH_TOKEN_EXCEPTION_REQUEST),
                            e,
                            null,
                            8,
                            null
                    );
                } else {
                    AppLogger.logError$default(
                            AppLogger.INSTANCE,
                            AppUtils.INSTANCE.getString(R.string.NetworkException),
                            AppUtils.INSTANCE.getString(R.string.REFRESH_TOKEN_EXCEPTION_REQUEST),
                            e,
                            null,
                            8,
                            null
                    );
                    // 6001 with the exception attached for failures other than timeouts.
                    callService = new Response(
                            6001,
                            e,
                            new JsonObject());
                }

            }
            // Null after a timeout, otherwise a Response.
            return callService;

        }

        /**
         * This method uses RCL.fetchServiceIps(key) and getClientRCL instead of the endpoint table. The
         * token goes into Authorization exactly as given, with no "bearer " prefix added, so the
         * caller supplies the full header value. rclType fills the "type" header.
         */
        public final Response<JsonObject> callRCLService(Context context, String key, String token, String rclType, Object obj) {
            // Stays null on a timeout, as in the TMS methods.
            Response response = null;
            try {
                // RCL.fetchServiceIps(key)[0] sets the base address for getClientRCL, and element
                // [1] is sent as @Url.
                Retrofit retrofit = RetrofitClient.Companion.
                        getClientRCL(context, RCL.fetchServiceIps(key)[0]);


                ApiInterface.RCLService apiInterface = retrofit.create(ApiInterface.RCLService.class);
                AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(
                        R.string.server_ip) + RCL.fetchServiceIps(key)[0] + RCL.fetchServiceIps(key)[1]);
                AppLogger.INSTANCE.logRequest(obj);
                // The device id is encrypted the same way as in the TMS calls; only the encrypted
                // form is sent.
                String deviceId_original = AppUtils.INSTANCE.getAndroidId(context);
                String deviceIdEncrypted = RsaEncryptor.INSTANCE.encrypt(deviceId_original);
                AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(R.string.deviceId)+deviceId_original);
                AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(R.string.deviceIdEncrypted)+deviceIdEncrypted);

                String mobile = G.Companion.getPreferences().getString("MOBILE", "");
                // If getString yields null, checkNotNull throws here inside the try, and the catch
                // handles it like any other failure.
                Intrinsics.checkNotNull(mobile);

                // Argument order follows RCLService: token goes to Authorization unchanged,
                // rclType to type, mobile to Mobile-Key and the encrypted id to deviceId.
                retrofit2.Response<Object> call = apiInterface.getResponse(
                        RCL.fetchServiceIps(key)[1],
                        AppUtils.INSTANCE.getUserAgent(),
                        "application/json",
                        token,
                        rclType,
                        mobile,
                        deviceIdEncrypted,
                        obj).execute();
                // Same Gson round trip into a JsonObject; {} with the status when there is no
                // body.
                if (call.body() != null) {
                    response = new Response(
                            call.code(),
                            null,
                            new Gson().fromJson(
                                    new Gson().toJson(call.body()),
                                    JsonObject.class));
                } else {
                    response = new Response(
                            call.code(),
                            null,
                            new JsonObject());
                }
                AppLogger.INSTANCE.logResponse(response);
            } catch (Exception e) {
                String message = e.getMessage();
                // A timeout leaves response null; other exceptions become 6001 below.
                if (message != null && (StringsKt.contains(message, "timeout", false) || StringsKt.contains(message, "timed out", false))) {
                    AppLogger.logError$default(
                            AppLogger.INSTANCE,
                            AppUtils.INSTANCE.getString(R.string.timedoutError),
                            AppUtils.INSTANCE.getString(R.string.RCL_SERVICE_CALL_REQUEST_EXCEPTION),
                            e,
                            null,
                            8,
                            null
                    );
                } else{
                    AppLogger.logError$default(
                            AppLogger.INSTANCE,
                            AppUtils.INSTANCE.getString(R.string.NetworkException),
                            AppUtils.INSTANCE.getString(R.string.RCL_SERVICE_CALL_REQUEST_EXCEPTION),
                            e,
                            null,
                            8,
                            null
                    );
                    // 6001 with the exception attached, matching the TMS methods.
                    response = new Response(
                            6001,
                            e,
                            new JsonObject());
                }
            }
            // Null after a timeout, otherwise a Response with a status or 6001.
            return response;
        }
    }
}
