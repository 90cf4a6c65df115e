package ir.velvarex.etc.network.setPlus

import android.content.Context
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import ir.velvarex.etc.R
import ir.velvarex.etc.model.setPlus.CtmsAccountBalanceRequest
import ir.velvarex.etc.model.setPlus.CtmsAccountBalanceResponse
import ir.velvarex.etc.model.setPlus.CtmsCalculateFacilityResponse
import ir.velvarex.etc.model.setPlus.CtmsChangePasswordRequest
import ir.velvarex.etc.model.setPlus.CtmsChangePasswordResponse
import ir.velvarex.etc.model.setPlus.CtmsCodeVerificationRequest
import ir.velvarex.etc.model.setPlus.CtmsCodeVerificationResponse
import ir.velvarex.etc.model.setPlus.CtmsCustomerInfoResponse
import ir.velvarex.etc.model.setPlus.CtmsFacilityListResponse
import ir.velvarex.etc.model.setPlus.CtmsForgetPasswordResponse
import ir.velvarex.etc.model.setPlus.CtmsResetPasswordRequest
import ir.velvarex.etc.model.setPlus.CtmsResetPasswordResponse
import ir.velvarex.etc.model.setPlus.CtmsSetDefaultAccountRequest
import ir.velvarex.etc.model.setPlus.CtmsSetDefaultAccountResponse
import ir.velvarex.etc.model.setPlus.CtmsStatementRequest
import ir.velvarex.etc.model.setPlus.CtmsStatementResponse
import ir.velvarex.etc.model.setPlus.CtmsTransactionListRequest
import ir.velvarex.etc.model.setPlus.CtmsTransactionListResponse
import ir.velvarex.etc.nativeData.NewDataLib

/**
 * Sends the change-password request to the endpoint keyed "ctmsChangePassword" and returns the raw
 * HTTP response. Every function in this file follows this shape; only the API interface, endpoint
 * key, argument and number passed to callApi differ.
 */
fun callCtmsChangePassword(
    context: Context,
    request: CtmsChangePasswordRequest
): Response<CtmsChangePasswordResponse> {
    // Each endpoint passes its own number to callApi, so copying a function for a new endpoint
    // means giving it a distinct value here.
    return callApi(2131822126) {
        val baseUrl = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        // A new Retrofit instance is built on every call from base URL and host name values
        // fetched just above, so nothing is cached between calls.
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsChangePasswordApi::class.java)
        val endpoint = NewDataLib.b("ctmsChangePassword")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + request)
        // Retrofit's execute() blocks the calling thread until the server answers, so this must
        // not run on the Android main thread. A network failure is thrown here as an IOException
        // rather than returned as a Response.
        val response = api.getResponse(endpoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        // Retrofit gives a null body() for non-2xx responses, so this may log null. The error
        // payload is only in errorBody().
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        // The whole Response is returned, not just the body, so callers see the HTTP status code
        // and must check it before using body().
        response
    }
}

/**
 * No request object is sent. The endpoint string is the only argument to getResponse, so no
 * request-body log line is written.
 */
fun callCtmsForgetPassword(context: Context): Response<CtmsForgetPasswordResponse> {
    return callApi(2131822131) {
        val baseUrl = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsForgetPasswordApi::class.java)
        val endpoint = NewDataLib.b("ctmsForgetPassword")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        val response = api.getResponse(endpoint).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Same steps as callCtmsChangePassword, with the code-verification request and interface.
 */
fun callCtmsCodeVerification(
    context: Context,
    request: CtmsCodeVerificationRequest
): Response<CtmsCodeVerificationResponse> {
    return callApi(2131822127) {
        val baseUrl = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsCodeVerificationdApi::class.java)
        val endpoint = NewDataLib.b("ctmsCodeVerification")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + request)
        val response = api.getResponse(endpoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Same steps as callCtmsChangePassword, with the reset-password request and interface.
 */
fun callCtmsResetPassword(
    context: Context,
    request: CtmsResetPasswordRequest
): Response<CtmsResetPasswordResponse> {
    return callApi(2131822134) {
        val baseUrl = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsResetPasswordApi::class.java)
        val endpoint = NewDataLib.b("ctmsResetPassword")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + request)
        val response = api.getResponse(endpoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Like callCtmsForgetPassword, this sends only the endpoint and no request object.
 */
fun callCtmsCustomerInfo(
    context: Context
): Response<CtmsCustomerInfoResponse> {
    return callApi(2131822129) {
        val baseUrl = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsCustomerInfoApi::class.java)
        val endpoint = NewDataLib.b("ctmsCustomerInfo")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        val response = api.getResponse(endpoint).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Same request-object flow as callCtmsChangePassword; the request is logged before the call.
 */
fun callCtmsAccountBalance(
    context: Context,
    request: CtmsAccountBalanceRequest
): Response<CtmsAccountBalanceResponse> {
    return callApi(2131822123) {
        val baseUrl = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsAccountBalanceApi::class.java)
        val endpoint = NewDataLib.b("ctmsAccountBalance")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + request)
        val response = api.getResponse(endpoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Same request-object flow as callCtmsChangePassword, using the set-default-account request.
 */
fun callCtmsSetDefaultAccount(
    context: Context,
    request: CtmsSetDefaultAccountRequest
): Response<CtmsSetDefaultAccountResponse> {
    return callApi(2131822135) {
        val baseUrl = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsSetDefaultAccountApi::class.java)
        val endpoint = NewDataLib.b("ctmsSetDefaultAccount")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + request)
        val response = api.getResponse(endpoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Same request-object flow as callCtmsChangePassword, using the statement request.
 */
fun callCtmsStatement(
    context: Context,
    request: CtmsStatementRequest
): Response<CtmsStatementResponse> {
    return callApi(2131822136) {
        val baseUrl = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsStatementApi::class.java)
        val endpoint = NewDataLib.b("ctmsStatement")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + request)
        val response = api.getResponse(endpoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Same request-object flow as callCtmsChangePassword, using the transaction-list request.
 */
fun callCtmsTransactionList(
    context: Context,
    request: CtmsTransactionListRequest
): Response<CtmsTransactionListResponse> {
    return callApi(2131822137) {
        val baseUrl = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsTransactionListApi::class.java)
        val endpoint = NewDataLib.b("ctmsTransactionList")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + request)
        val response = api.getResponse(endpoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * amount is a bare Long passed as a named argument instead of a request object. Zero or negative
 * values are passed through unchecked.
 */
fun callCtmsCalculateFacility(
    context: Context,
    amount: Long
): Response<CtmsCalculateFacilityResponse> {
    return callApi(2131822124) {
        val baseUrl = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsCalculateFacilityApi::class.java)
        val endpoint = NewDataLib.b("ctmsCalculateFacility")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        // The line labelled as request body logs only the amount, for example 5000, not a
        // serialized object.
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + amount)
        val response = api.getResponse(endpoint, amount = amount).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * customerId goes to getResponse as a named argument rather than inside a request object. An empty
 * string is passed through unchanged.
 */
fun callCtmsFacilityList(
    context: Context,
    customerId: String
): Response<CtmsFacilityListResponse> {
    return callApi(2131822130) {
        val baseUrl = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsFacilityListApi::class.java)
        val endpoint = NewDataLib.b("ctmsFacilityList")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        // The request-body log line shows only the customerId string.
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + customerId)
        val response = api.getResponse(endpoint, customerId = customerId).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}
