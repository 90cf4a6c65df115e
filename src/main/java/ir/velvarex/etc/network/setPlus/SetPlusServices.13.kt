package ir.velvarex.etc.network.setPlus

import android.content.Context
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import ir.velvarex.etc.R
import ir.velvarex.etc.model.setPlus.DsmsNonceResponse
import ir.velvarex.etc.model.setPlus.DsmsRegisterRequest
import ir.velvarex.etc.model.setPlus.DsmsRegisterResponse
import ir.velvarex.etc.model.setPlus.MacsBehamrahPaymentRequest
import ir.velvarex.etc.model.setPlus.MacsBehamrahPaymentResponse
import ir.velvarex.etc.model.setPlus.UidsAccreditationRequestResponse
import ir.velvarex.etc.model.setPlus.UidsCheckOtpRequest
import ir.velvarex.etc.model.setPlus.UidsCheckOtpResponse
import ir.velvarex.etc.model.setPlus.UidsCreateSignatureInfoRequest
import ir.velvarex.etc.model.setPlus.UidsCreateSignatureInfoResponse
import ir.velvarex.etc.model.setPlus.UidsGetLastAccreditationResponse
import ir.velvarex.etc.model.setPlus.UidsSendOtpRequest
import ir.velvarex.etc.model.setPlus.UidsSendOtpResponse
import ir.velvarex.etc.model.setPlus.UidsValidationTotpRequest
import ir.velvarex.etc.model.setPlus.UidsValidationTotpResponse
import ir.velvarex.etc.nativeData.NewDataLib
import retrofit2.Response
import retrofit2.Retrofit

// Each function builds a request to a SetPlus endpoint and runs it through callApi.

fun callDsmsNonce(
    context: Context,
    phoneNumber: String
): Response<DsmsNonceResponse> {
    // The lambda's last expression, result, is what callApi hands back, so it must stay the final
    // line. Every function in this file follows the same pattern.
    return callApi(R.string.dsms_nonce) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")

        // Retrofit is rebuilt on every call from the current setPlusUrl and setPlusHostName
        // values, so a changed value takes effect on the next request without any cached client.
        // The cost is one Retrofit instance per request.
        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(DsmsNonceApi::class.java)

        // Only the path comes from getEndpoint. The logged URL is simply baseUrl and endpoint
        // joined as strings.
        val endpoint = NewDataLib.helper.getEndpoint("dsmsNonce")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)
        // This is the one call whose value is a bare phone number rather than a request object, so
        // the string itself is sent and logged.
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallRequestData) + phoneNumber)

        // execute() runs the request synchronously and blocks the calling thread until the server
        // answers. It throws IOException on network failure, but returns a Response for HTTP error
        // codes.
        val result = api.getResponse(
            endpoint = endpoint,
            apiValue = phoneNumber
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseResult) + result)
        // body() is null for any non-2xx response, so this line logs null in that case. The
        // server's error payload stays in errorBody().
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseData) + result.body())

        // A non-2xx response is returned as is, so callers must check isSuccessful before reading
        // the body.
        result
    }
}

fun callDsmsRegister(
    context: Context,
    request: DsmsRegisterRequest
): Response<DsmsRegisterResponse> {
    return callApi(R.string.dsms_register) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")

        // Same per-call Retrofit build as in callDsmsNonce, with the same configuration keys.
        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(DsmsRegisterApi::class.java)

        val endpoint = NewDataLib.helper.getEndpoint("dsmsRegister")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallRequestData) + request)

        // execute() blocks here as well, so this must not run on the main thread.
        val result = api.getResponse(
            endpoint = endpoint,
            apiValue = request
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseResult) + result)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseData) + result.body())

        result
    }
}

fun callMacsBehamrahPayment(
    context: Context,
    request: MacsBehamrahPaymentRequest
): Response<MacsBehamrahPaymentResponse> {
    return callApi(R.string.macs_behamrah_payment) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(MacsBehamrahPaymentApi::class.java)

        val endpoint = NewDataLib.helper.getEndpoint("macsBehamrahPayment")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallRequestData) + request)

        // This payment request is sent once per invocation. Nothing here retries it or checks it
        // for duplicates.
        val result = api.getResponse(
            endpoint = endpoint,
            apiValue = request
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseResult) + result)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseData) + result.body())

        result
    }
}

fun callUidsSendOtp(
    context: Context,
    request: UidsSendOtpRequest
): Response<UidsSendOtpResponse> {
    return callApi(R.string.uids_send_otp) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(UidsSendOtpApi::class.java)

        val endpoint = NewDataLib.helper.getEndpoint("uidsSendOtp")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallRequestData) + request)

        // The OTP request is sent on every invocation, with no guard against repeated calls.
        val result = api.getResponse(
            endpoint = endpoint,
            apiValue = request
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseResult) + result)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseData) + result.body())

        result
    }
}

fun callUidsCheckOtp(
    context: Context,
    request: UidsCheckOtpRequest
): Response<UidsCheckOtpResponse> {
    return callApi(R.string.uids_check_otp) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(UidsCheckOtpApi::class.java)

        val endpoint = NewDataLib.helper.getEndpoint("uidsCheckOtp")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallRequestData) + request)

        // HTTP errors come back in the returned Response rather than being thrown.
        val result = api.getResponse(
            endpoint = endpoint,
            apiValue = request
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseResult) + result)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseData) + result.body())

        result
    }
}

fun callUidsAccreditationRequest(
    context: Context
): Response<UidsAccreditationRequestResponse> {
    return callApi(R.string.uids_accreditation_request) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(UidsAccreditationRequestApi::class.java)

        val endpoint = NewDataLib.helper.getEndpoint("uidsAccreditationRequest")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)

        // This endpoint takes no request value, so the only varying input is the endpoint path,
        // and there is no request data to log.
        val result = api.getResponse(
            endpoint = endpoint
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseResult) + result)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseData) + result.body())

        result
    }
}

fun callUidsCreateSignatureInfo(
    context: Context,
    request: UidsCreateSignatureInfoRequest
): Response<UidsCreateSignatureInfoResponse> {
    return callApi(R.string.uids_create_signature_info) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val api = retrofit.create(UidsCreateSignatureInfoApi::class.java)
        val endpoint = NewDataLib.helper.getEndpoint("uidsCreateSignatureInfo")

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallRequestData) + request)

        // A failure here, as anywhere in this file, surfaces either as an exception from execute()
        // or as an unsuccessful Response.
        val result = api.getResponse(endpoint = endpoint, apiValue = request).execute()

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseResult) + result)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseData) + result.body())

        result
    }
}

fun callUidsValidationTotp(
    context: Context,
    request: UidsValidationTotpRequest
): Response<UidsValidationTotpResponse> {
    return callApi(R.string.uids_validation_totp) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(UidsValidationTotpApi::class.java)

        val endpoint = NewDataLib.helper.getEndpoint("uidsValidationTotp")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallRequestData) + request)

        // A rejected TOTP arrives as whatever status the server returns. The response is passed
        // through unchanged.
        val result = api.getResponse(
            endpoint = endpoint,
            apiValue = request
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseResult) + result)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseData) + result.body())

        result
    }
}

fun callUidsGetLastAccreditation(
    context: Context
): Response<UidsGetLastAccreditationResponse> {
    return callApi(R.string.uids_get_last_accreditation) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(UidsGetLastAccreditationApi::class.java)

        val endpoint = NewDataLib.helper.getEndpoint("uidsGetLastAccreditation")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)

        // Like the accreditation request, this call sends no request value, only the endpoint
        // path.
        val result = api.getResponse(
            endpoint = endpoint
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseResult) + result)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseData) + result.body())

        result
    }
}
