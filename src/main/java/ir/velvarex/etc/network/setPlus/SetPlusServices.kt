package ir.velvarex.etc.network.setPlus

import android.content.Context
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import ir.velvarex.etc.R
import ir.velvarex.etc.model.setPlus.ChangeProfileRequest
import ir.velvarex.etc.model.setPlus.ChangeProfileRequest2
import ir.velvarex.etc.model.setPlus.ChangeProfileResponse
import ir.velvarex.etc.model.setPlus.GetProfileResponse
import ir.velvarex.etc.model.setPlus.ImportFireBaseTokenRequest
import ir.velvarex.etc.model.setPlus.ImportFireBaseTokenResponse
import ir.velvarex.etc.model.setPlus.InternetPackagesResponse
import ir.velvarex.etc.model.setPlus.PhoneChargeProductsResponse
import ir.velvarex.etc.model.setPlus.PhoneChargeProductsTopUpChargeRequest
import ir.velvarex.etc.model.setPlus.PhoneChargeProductsTopUpChargeResponse
import ir.velvarex.etc.model.setPlus.RefreshTokenResponse
import ir.velvarex.etc.model.setPlus.RegisterByPhoneNumberRequest
import ir.velvarex.etc.model.setPlus.RegisterByPhoneNumberResponse
import ir.velvarex.etc.model.setPlus.TokenResponse
import ir.velvarex.etc.nativeData.NewDataLib
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Sends the registration request and returns the raw Retrofit response. Network and parsing errors
 * come back as error responses through callApi.
 */
fun callRegisterByPhoneNumber(
    context: Context,
    request: RegisterByPhoneNumberRequest
): Response<RegisterByPhoneNumberResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_REGISTER_BY_PHONE_NUMBER) {
        val url = NewDataLib.helper.a("setPlusUrl")
        val hostname = NewDataLib.helper.a("setPlusHostName")
        // A new Retrofit instance is built on every call from the URL and host name read just
        // above, so any change to those values applies to the next request.
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(RegisterByPhoneNumberApi::class.java)
        val functionName = "register"
        val service = NewDataLib.helper.b(functionName)
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_REQUEST) + request)
        // execute() blocks the calling thread until the reply or an error arrives.
        val response = api.getResponse(service, request = request).execute()
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString2(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

/**
 * Sends the OTP code with the token. This call does not log the request the way the others do; it
 * logs only the service name, response and body.
 */
fun callGetToken(context: Context, otpCode: String, token: String): Response<TokenResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_GET_TOKEN) {
        val url = NewDataLib.helper.a("setPlusUrl")
        val hostname = NewDataLib.helper.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(Token::class.java)
        val functionName = "token"
        val service = NewDataLib.helper.b(functionName)
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        val response = api.getResponse(service, otpCode = otpCode, token = token).execute()
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString2(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

// Unlike the other calls, failures here are logged and reported as null.
fun callGetRefreshToken(context: Context, refreshToken: String): Response<RefreshTokenResponse>? {
    // Nothing is retried here, and the caller must handle null as well as a failed response.
    return try {
        val url = NewDataLib.helper.a("setPlusUrl")
        val hostname = NewDataLib.helper.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(RefreshToken::class.java)
        // This uses the same service name as callGetToken; only the parameters passed to
        // getResponse tell the two requests apart.
        val functionName = "token"
        val service = NewDataLib.helper.b(functionName)
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        val response = api.getResponse(service, refreshToken = refreshToken).execute()
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString2(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    } catch (e: Exception) {
        AppLogger.logError("", AppUtils.getString2(R.string.RETROFIT_EXCEPTION_GET_REFRESH_TOKEN), e)
        null
    }
}

/**
 * Takes no request body; the service name alone selects the call.
 */
fun callGetProfile(context: Context): Response<GetProfileResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_GET_PROFILE) {
        val url = NewDataLib.helper.a("setPlusUrl")
        val hostname = NewDataLib.helper.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(GetProfileApi::class.java)
        val functionName = "getProfile"
        val service = NewDataLib.helper.b(functionName)
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        val response = api.getResponse(service).execute()
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString2(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

/**
 * Same flow as callChangeProfile2 but with a ChangeProfileRequest sent through getResponse.
 */
fun callChangeProfile(
    context: Context,
    request: ChangeProfileRequest
): Response<ChangeProfileResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_CHANGE_PROFILE) {
        val url = NewDataLib.helper.a("setPlusUrl")
        val hostname = NewDataLib.helper.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(ChangeProfileApi::class.java)
        val functionName = "changeProfile"
        val service = NewDataLib.helper.b(functionName)
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_REQUEST) + request)
        val response = api.getResponse(service, request = request).execute()
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString2(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

fun callChangeProfile2(
    context: Context,
    request: ChangeProfileRequest2
): Response<ChangeProfileResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_CHANGE_PROFILE2) {
        val url = NewDataLib.helper.a("setPlusUrl")
        val hostname = NewDataLib.helper.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(ChangeProfileApi::class.java)
        // This uses the same service name as callChangeProfile but a different request type and
        // getResponse2, so the two builders must stay in step with one endpoint.
        val functionName = "changeProfile"
        val service = NewDataLib.helper.b(functionName)
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_REQUEST) + request)
        val response = api.getResponse2(service, request = request).execute()
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString2(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

/**
 * Failures are logged under the request-for-token exception message, not under a message of their
 * own.
 */
fun callImportFireBaseToken(
    context: Context,
    request: ImportFireBaseTokenRequest
): Response<ImportFireBaseTokenResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_REQUEST_FOR_TOKEN) {
        val url = NewDataLib.helper.a("setPlusUrl")
        val hostname = NewDataLib.helper.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(ImportFireBaseTokenApi::class.java)
        val functionName = "notificationToken"
        val service = NewDataLib.helper.b(functionName)
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_REQUEST) + request)
        val response = api.getResponse(
            service, request = request
        ).execute()
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString2(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

/**
 * Takes no request body; the product list comes back in the response body.
 */
fun callPhoneChargeProducts(context: Context): Response<PhoneChargeProductsResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_PHONE_CHARGE) {
        val url = NewDataLib.helper.a("setPlusUrl")
        val hostname = NewDataLib.helper.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(PhoneChargeProductsApi::class.java)
        val functionName = "phoneProducts"
        val service = NewDataLib.helper.b(functionName)
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        val response = api.getResponse(service).execute()
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString2(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

/**
 * Takes no request body; failures are reported through callApi like the other calls.
 */
fun callInternetPackagesApi(context: Context): Response<InternetPackagesResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_INTERNET_PACKAGES_API) {
        val url = NewDataLib.helper.a("setPlusUrl")
        val hostname = NewDataLib.helper.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(InternetPackagesApi::class.java)
        val functionName = "internetPackages"
        val service = NewDataLib.helper.b(functionName)
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        val response = api.getResponse(service).execute()
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString2(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

/**
 * The request is logged in full at debug level before it is sent.
 */
fun callPhoneChargeProductsTopUpCharge(
    context: Context,
    request: PhoneChargeProductsTopUpChargeRequest
): Response<PhoneChargeProductsTopUpChargeResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_PHONE_CHARGE_TOP_UP) {
        val url = NewDataLib.helper.a("setPlusUrl")
        val hostname = NewDataLib.helper.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(PhoneChargeProductsTopUpChargeApi::class.java)
        val functionName = "phoneCharge"
        val service = NewDataLib.helper.b(functionName)
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_REQUEST) + request)
        val response = api.getResponse(service, request = request).execute()
        AppLogger.debug(AppUtils.getString2(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString2(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

// Runs the request; on failure logs it and turns the exception type into an error response
// whose code is read from the matching string resource.
fun <T> callApi(exceptionStringResourceId: Int, api: () -> Response<T>): Response<T> {
    return try {
        api.invoke()
    } catch (e: Exception) {
        // Only the log keeps the original exception; the returned error response holds nothing but
        // the mapped code.
        AppLogger.logError("", AppUtils.getString2(exceptionStringResourceId), e)
        // The first branch whose name occurs in e.toString() wins, and that text holds the
        // exception message as well as the class name, so a message can decide the branch. A new
        // entry must go above any shorter name it contains.
        val errorCode = when {
            e.toString().contains("BindException") -> { AppUtils.getString2(R.string.BINDING_FAIL_TEST_MODE) }

            e.toString().contains("ConnectException") -> { AppUtils.getString2(R.string.CONNECTION_FAIL_TEST_MODE) }
            e.toString().contains("HttpRetryException") -> { AppUtils.getString2(R.string.HTTP_RETRY_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("MalformedURLException") -> { AppUtils.getString2(R.string.MALFORMEDURL_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("NoRouteToHostException") -> { AppUtils.getString2(R.string.NO_ROUTE_TO_HOST_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("PortUnreachableException") -> { AppUtils.getString2(R.string.PORT_UNEACHABLE_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("ProtocolException") -> { AppUtils.getString2(R.string.PROTOCOL_RETRY_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("SocketException") -> { AppUtils.getString2(R.string.SOCKET_RETRY_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("SocketTimeoutException") -> { AppUtils.getString2(R.string.SOCKET_TIMEOUT_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("UnknownHostException") -> { AppUtils.getString2(R.string.UNKNOWN_HOST_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("UnknownServiceException") -> { AppUtils.getString2(R.string.UNKNOWN_SERVICE_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("URISyntaxException") -> { AppUtils.getString2(R.string.URI_SYNTAX_EXCEPTION_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("SSLException") -> { AppUtils.getString2(R.string.SSL_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("SSLHandshakeException") -> { AppUtils.getString2(R.string.SSL_HANDSHAKE_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("SSLKeyException") -> { AppUtils.getString2(R.string.SSLKEY_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("SSLPeerUnverifiedException") -> { AppUtils.getString2(R.string.SSL_PEER_UNVERIFIED_MESSAGE_TEST_MODE) }
            e.toString().contains("SSLProtocolException") -> { AppUtils.getString2(R.string.SSL_PROTOCOL_EXCEPTION_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("JsonParseException") -> { AppUtils.getString2(R.string.JSON_PARSE_EXCEPTION_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("JsonIOException") -> { AppUtils.getString2(R.string.JSON_IO_EXCEPTION_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("JsonSyntaxException") -> { AppUtils.getString2(R.string.JSON_SYNTAX_EXCEPTION_ERROR_MESSAGE_TEST_MODE) }
            else -> { AppUtils.getString2(R.string.OTHER_REQUEST_ERROR_MESSAGE_TEST_MODE) }
        }
        // The code string must parse as an integer, and Retrofit accepts only codes of 400 or more
        // here. Either failure throws from inside the catch, so it reaches the caller instead of
        // becoming a response.
        Response.error(
            errorCode.toInt(), ResponseBody.create(null, "")
        )
    }
}
