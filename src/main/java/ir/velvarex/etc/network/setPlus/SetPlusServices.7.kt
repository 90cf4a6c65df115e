package ir.velvarex.etc.network.setPlus

import android.content.Context

import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import ir.velvarex.etc.R
import ir.velvarex.etc.model.setPlus.BpmsBillPaymentRequest
import ir.velvarex.etc.model.setPlus.BpmsBillPaymentResponse
import ir.velvarex.etc.model.setPlus.MacsGamePaymentRequest
import ir.velvarex.etc.model.setPlus.MacsGamePaymentResponse
import ir.velvarex.etc.model.setPlus.MacsInsuranceGetTokenRequest
import ir.velvarex.etc.model.setPlus.MacsInsuranceGetTokenResponse
import ir.velvarex.etc.model.setPlus.NpmsBuyIssueRequest
import ir.velvarex.etc.model.setPlus.NpmsBuyIssueResponse
import ir.velvarex.etc.model.setPlus.NpmsIssueListResponse
import ir.velvarex.etc.model.setPlus.NpmsMyListByDateResponse
import ir.velvarex.etc.model.setPlus.PsmsCharityGetAllResponse
import ir.velvarex.etc.model.setPlus.PsmsCharityPayRequest
import ir.velvarex.etc.model.setPlus.PsmsCharityPayResponse
import ir.velvarex.etc.model.setPlus.PsmsGiftUseRequest
import ir.velvarex.etc.model.setPlus.PsmsGiftUseResponse
import ir.velvarex.etc.model.setPlus.TransferInquiryResponse
import ir.velvarex.etc.model.setPlus.TransferPayRequest
import ir.velvarex.etc.model.setPlus.TransferPayResponse
import ir.velvarex.etc.nativeData.NewDataLib

import retrofit2.Response
import retrofit2.Retrofit

// Each call builds the set-plus Retrofit client, runs one endpoint and logs the exchange.
fun callTransferInquiry(context: Context, phoneNumber: String): Response<TransferInquiryResponse> = callApi(R.string.exception_set_plus_transfer_inquiry) {
    val baseUrl = NewDataLib.helper.getUrlWithEndpoint("setPlusUrl")
    val hostname = NewDataLib.helper.getUrlWithEndpoint("setPlusHostName")
    // A new Retrofit instance is built on every call, and nothing in this file keeps it between
    // calls.
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(TransferInquiryApi::class.java)
    // The path is looked up by key at call time and passed into the interface method, so the
    // interface itself carries no fixed path.
    val endpoint = NewDataLib.helper.getEndpoint("psmsTransferInquiry")
    // The URL is logged before the request is sent, so it appears in the log even when execute()
    // throws.
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    // execute() runs the request on the calling thread and blocks until the reply arrives, so this
    // must be called off the Android main thread. It throws on a network or I/O failure, but
    // returns a Response for any HTTP status, error codes included.
    val response = api.getResponse(endpoint, phoneNumber = phoneNumber).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    // For a non-2xx status body() is null, so this logs "null" and the server's error payload
    // stays in errorBody(), which is not logged here.
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    // The response is returned whether or not it succeeded, so callers need to check
    // isSuccessful() before using body().
    response
}

/**
 * This follows the same steps as callTransferInquiry, but sends a request body and logs it before
 * the call.
 */
fun callTransferPay(context: Context, request: TransferPayRequest): Response<TransferPayResponse> = callApi(R.string.exception_set_plus_transfer_pay) {
    val baseUrl = NewDataLib.helper.getUrlWithEndpoint("setPlusUrl")
    val hostname = NewDataLib.helper.getUrlWithEndpoint("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(TransferPayApi::class.java)
    val endpoint = NewDataLib.helper.getEndpoint("psmsTransferPay")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    // The request is logged through its toString(), before it is sent.
    AppLogger.debug(AppUtils.getString(R.string.log_request) + request)
    val response = api.getResponse(endpoint, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

fun callBpmsBillPayment(context: Context, request: BpmsBillPaymentRequest): Response<BpmsBillPaymentResponse> = callApi(R.string.exception_set_plus_bpms_bill_pay) {
    val baseUrl = NewDataLib.helper.getUrlWithEndpoint("setPlusUrl")
    val hostname = NewDataLib.helper.getUrlWithEndpoint("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(BpmsBillPaymentApi::class.java)
    val endpoint = NewDataLib.helper.getEndpoint("bpmsBillPayment")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    AppLogger.debug(AppUtils.getString(R.string.log_request) + request)
    val response = api.getResponse(endpoint, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

fun callPsmsCharityGetAll(context: Context): Response<PsmsCharityGetAllResponse> = callApi(R.string.exception_set_plus_psms_charity_get_all) {
    val baseUrl = NewDataLib.helper.getUrlWithEndpoint("setPlusUrl")
    val hostname = NewDataLib.helper.getUrlWithEndpoint("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(PsmsCharityGetAllApi::class.java)
    val endpoint = NewDataLib.helper.getEndpoint("psmsCharityGetAll")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    // No body or extra parameter is sent; only the endpoint path is passed.
    val response = api.getResponse(endpoint).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

fun callPsmsCharityPay(context: Context, request: PsmsCharityPayRequest): Response<PsmsCharityPayResponse> = callApi(R.string.exception_set_plus_psms_charity_pay) {
    val baseUrl = NewDataLib.helper.getUrlWithEndpoint("setPlusUrl")
    val hostname = NewDataLib.helper.getUrlWithEndpoint("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(PsmsCharityPayApi::class.java)
    val endpoint = NewDataLib.helper.getEndpoint("psmsCharityPay")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    AppLogger.debug(AppUtils.getString(R.string.log_request) + request)
    val response = api.getResponse(endpoint, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

fun callPsmsGiftUse(context: Context, request: PsmsGiftUseRequest): Response<PsmsGiftUseResponse> = callApi(R.string.exception_set_plus_psms_gift_use) {
    val baseUrl = NewDataLib.helper.getUrlWithEndpoint("setPlusUrl")
    val hostname = NewDataLib.helper.getUrlWithEndpoint("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(PsmsGiftUseApi::class.java)
    val endpoint = NewDataLib.helper.getEndpoint("psmsGiftUse")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    AppLogger.debug(AppUtils.getString(R.string.log_request) + request)
    val response = api.getResponse(endpoint, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

fun callNpmsIssueList(context: Context): Response<NpmsIssueListResponse> = callApi(R.string.exception_set_plus_npms_issue_list) {
    val baseUrl = NewDataLib.helper.getUrlWithEndpoint("setPlusUrl")
    val hostname = NewDataLib.helper.getUrlWithEndpoint("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(NpmsIssueListApi::class.java)
    val endpoint = NewDataLib.helper.getEndpoint("npmsList")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    // As with the charity list, only the endpoint path is passed.
    val response = api.getResponse(endpoint).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

fun callNpmsBuyIssue(context: Context, request: NpmsBuyIssueRequest): Response<NpmsBuyIssueResponse> = callApi(R.string.exception_set_plus_npms_buy_issue) {
    val baseUrl = NewDataLib.helper.getUrlWithEndpoint("setPlusUrl")
    val hostname = NewDataLib.helper.getUrlWithEndpoint("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(NpmsBuyIssueApi::class.java)
    val endpoint = NewDataLib.helper.getEndpoint("npmsBuyIssue")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    AppLogger.debug(AppUtils.getString(R.string.log_request) + request)
    val response = api.getResponse(endpoint, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

fun callNpmsMyListByDate(context: Context, date: String): Response<NpmsMyListByDateResponse> = callApi(R.string.exception_set_plus_npms_my_list_by_date) {
    val baseUrl = NewDataLib.helper.getUrlWithEndpoint("setPlusUrl")
    val hostname = NewDataLib.helper.getUrlWithEndpoint("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(NpmsMyListByDateApi::class.java)
    val endpoint = NewDataLib.helper.getEndpoint("npmsMyListByDate")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    // There is no request object for this call, so the raw date string is logged under the request
    // label.
    AppLogger.debug(AppUtils.getString(R.string.log_request) + date)
    // The date is passed on exactly as given, and no format check is made here.
    val response = api.getResponse(endpoint, date = date).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

fun callMacsGamePayment(context: Context, request: MacsGamePaymentRequest): Response<MacsGamePaymentResponse> = callApi(R.string.exception_set_plus_macs_game_payment) {
    val baseUrl = NewDataLib.helper.getUrlWithEndpoint("setPlusUrl")
    val hostname = NewDataLib.helper.getUrlWithEndpoint("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(MacsGamePaymentApi::class.java)
    val endpoint = NewDataLib.helper.getEndpoint("macsGamePayment")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    AppLogger.debug(AppUtils.getString(R.string.log_request) + request)
    val response = api.getResponse(endpoint, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

fun callMacsInsuranceGetToken(context: Context, request: MacsInsuranceGetTokenRequest): Response<MacsInsuranceGetTokenResponse> = callApi(R.string.exception_set_plus_macs_insurance_get_token) {
    val baseUrl = NewDataLib.helper.getUrlWithEndpoint("setPlusUrl")
    val hostname = NewDataLib.helper.getUrlWithEndpoint("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(MacsInsuranceGetTokenApi::class.java)
    val endpoint = NewDataLib.helper.getEndpoint("macsInsuranceGetToken")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    AppLogger.debug(AppUtils.getString(R.string.log_request) + request)
    val response = api.getResponse(endpoint, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}
