package ir.velvarex.etc.network.setPlus

import android.content.Context

import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.shared.DcasAuthenticateRequest
import com.google.shared.DcasCardRequest
import com.google.shared.DcasProcessReportRequest

import ir.velvarex.etc.R
import ir.velvarex.etc.model.setPlus.PsmsTransactionRequest
import ir.velvarex.etc.nativeData.NewDataLib

/**
 * Every call rereads setPlusUrl and setPlusHostName and calls RetrofitUtil.create2 again, so a
 * changed config value takes effect on the next call. The block's last expression, the Retrofit
 * Response, is what callApi receives.
 */
fun callPsmsSearchByMerchantId(
    context: Context,
    serviceProvider: Int,
    merchantId: String
) =
    callApi(R.string.psms_search_by_merchant_id_response) {
        val url = NewDataLib.helper.getConfig("setPlusUrl")
        val hostname = NewDataLib.helper.getConfig("setPlusHostName")
        val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
        val service = retrofitBuilder.create(PsmsSearchApi::class.java)
        val requesUrl = "psmsSearch"
        val serviceUrl = NewDataLib.helper.getServicePath(requesUrl)
        AppLogger.debug(AppUtils.getString2(R.string.service_url) + url + serviceUrl)
        AppLogger.debug(AppUtils.getString2(R.string.service_request) + serviceProvider + ", " + merchantId)
        // execute() runs synchronously, so the thread waits until the server answers. A network
        // failure is thrown into callApi rather than returned as a Response.
        val response =
            service.getResponseByMerchantId(serviceUrl, merchantId = merchantId, serviceProvider = serviceProvider)
                .execute()
        AppLogger.debug(AppUtils.getString2(R.string.service_response) + response)
        // For a non-2xx status Retrofit still returns a Response, but body() is null. The log then
        // shows null, and callers must check the status rather than the body.
        AppLogger.debug(AppUtils.getString2(R.string.service_response_body) + response.body())
        response
    }

/**
 * Uses the same psmsSearch path and PsmsSearchApi as the merchant-id search, and only the
 * arguments differ. A change to that path or interface affects both searches.
 */
fun callPsmsSearchByQRCode(context: Context, qrCode: String) =
    callApi(R.string.psms_search_by_qr_code_response) {
        val url = NewDataLib.helper.getConfig("setPlusUrl")
        val hostname = NewDataLib.helper.getConfig("setPlusHostName")
        val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
        val service = retrofitBuilder.create(PsmsSearchApi::class.java)
        val requesUrl = "psmsSearch"
        val serviceUrl = NewDataLib.helper.getServicePath(requesUrl)
        AppLogger.debug(AppUtils.getString2(R.string.service_url) + url + serviceUrl)
        AppLogger.debug(AppUtils.getString2(R.string.service_request) + qrCode)
        val response = service.getResponseByQRCode(serviceUrl, qrdata = qrCode).execute()
        AppLogger.debug(AppUtils.getString2(R.string.service_response) + response)
        AppLogger.debug(AppUtils.getString2(R.string.service_response_body) + response.body())
        response
    }

fun callPsmsTransaction(context: Context, request: PsmsTransactionRequest) =
    callApi(R.string.psms_transaction_response) {
        val url = NewDataLib.helper.getConfig("setPlusUrl")
        val hostname = NewDataLib.helper.getConfig("setPlusHostName")
        val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
        val service = retrofitBuilder.create(PsmsTransactionApi::class.java)
        val requesUrl = "psmsTransaction"
        val serviceUrl = NewDataLib.helper.getServicePath(requesUrl)
        AppLogger.debug(AppUtils.getString2(R.string.service_url) + url + serviceUrl)
        AppLogger.debug(AppUtils.getString2(R.string.service_request) + request)
        val response = service.getResponse(serviceUrl, psmsTransactionRequest = request).execute()
        AppLogger.debug(AppUtils.getString2(R.string.service_response) + response)
        AppLogger.debug(AppUtils.getString2(R.string.service_response_body) + response.body())
        response
    }

fun callReportingDetail(context: Context) = callApi(R.string.reporting_detail_response) {
    val url = NewDataLib.helper.getConfig("setPlusUrl")
    val hostname = NewDataLib.helper.getConfig("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(ReportingDetailApi::class.java)
    val requesUrl = "reportingDerail"
    val serviceUrl = NewDataLib.helper.getServicePath(requesUrl)
    AppLogger.debug(AppUtils.getString2(R.string.service_url) + url + serviceUrl)
    val response = service.getResponse(serviceUrl).execute()
    AppLogger.debug(AppUtils.getString2(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString2(R.string.service_response_body) + response.body())
    response
}

fun callTransactionsDetails(
    context: Context, fromDate: String, toDate: String, offset: Int, eventList: List<String>?
) = callApi(R.string.transactions_details_response) {
    val url = NewDataLib.helper.getConfig("setPlusUrl")
    val hostname = NewDataLib.helper.getConfig("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(TransactionsDetailsApi::class.java)
    val requesUrl = "transactionsDetails"
    val serviceUrl = NewDataLib.helper.getServicePath(requesUrl)
    AppLogger.debug(AppUtils.getString2(R.string.service_url) + url + serviceUrl)
    val response =
        service.getResponse(serviceUrl, startDate = fromDate, endDate = toDate, offset = offset, eventType = eventList).execute()
    AppLogger.debug(AppUtils.getString2(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString2(R.string.service_response_body) + response.body())
    response
}

fun callEwmsIban(context: Context, iban: String) = callApi(R.string.ewms_iban_response) {
    val url = NewDataLib.helper.getConfig("setPlusUrl")
    val hostname = NewDataLib.helper.getConfig("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(EwmsIbanApi::class.java)
    val requesUrl = "ewmsIban"
    val serviceUrl = NewDataLib.helper.getServicePath(requesUrl)
    AppLogger.debug(AppUtils.getString2(R.string.service_url) + url + serviceUrl)
    AppLogger.debug(AppUtils.getString2(R.string.service_request) + iban)
    val response = service.getResponse(serviceUrl, ibanNumber = iban).execute()
    AppLogger.debug(AppUtils.getString2(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString2(R.string.service_response_body) + response.body())
    response
}

/**
 * Unlike callEwmsIban, which passes the IBAN as a named argument, this call carries it inside the
 * URL itself.
 */
fun callBatsIBANs(context: Context, iban: String) = callApi(R.string.bats_ibans_response) {
    val url = NewDataLib.helper.getConfig("setPlusUrl")
    val hostname = NewDataLib.helper.getConfig("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(BatsIBANsApi::class.java)
    val requesUrl = "batsIBANs"
    val serviceUrl = NewDataLib.helper.getServicePath(requesUrl)
    // The IBAN is sent as the last path segment
    val finallUrl = "$serviceUrl/$iban"
    // Logs finallUrl rather than serviceUrl, so the logged address matches the one actually
    // requested.
    AppLogger.debug(AppUtils.getString2(R.string.service_url) + url + finallUrl)
    AppLogger.debug(AppUtils.getString2(R.string.service_request) + iban)
    val response = service.getResponse(finallUrl).execute()
    AppLogger.debug(AppUtils.getString2(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString2(R.string.service_response_body) + response.body())
    response
}

fun callDcasAuthenticate(
    context: Context, request: DcasAuthenticateRequest
) = callApi(R.string.dcas_authenticate_response) {
    val url = NewDataLib.helper.getConfig("setPlusUrl")
    val hostname = NewDataLib.helper.getConfig("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(DcasAuthenticateApi::class.java)
    val requesUrl = "dcasAuthenticate"
    val serviceUrl = NewDataLib.helper.getServicePath(requesUrl)
    AppLogger.debug(AppUtils.getString2(R.string.service_url) + url + serviceUrl)
    AppLogger.debug(AppUtils.getString2(R.string.service_request) + request)
    val response = service.getResponse(serviceUrl, dcasAuthenticateRequest = request).execute()
    AppLogger.debug(AppUtils.getString2(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString2(R.string.service_response_body) + response.body())
    response
}

/**
 * The token is sent as the dcasAuthenticateResponse argument. The second-card and process-report
 * calls take their token the same way, so a change to how it is passed applies to all three.
 */
fun callDcasFirstCardAuthenticate(
    context: Context,
    request: DcasCardRequest,
    token: String
) = callApi(R.string.dcas_first_card_authenticate_response) {
    val url = NewDataLib.helper.getConfig("setPlusUrl")
    val hostname = NewDataLib.helper.getConfig("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(DcasFirstCardAuthenticateApi::class.java)
    val requesUrl = "dcasFirstAuthenticate"
    val serviceUrl = NewDataLib.helper.getServicePath(requesUrl)
    AppLogger.debug(AppUtils.getString2(R.string.service_url) + url + serviceUrl)
    AppLogger.debug(AppUtils.getString2(R.string.service_request) + request)
    val response = service.getResponse(serviceUrl, dcasAuthenticateResponse = token, dcasCardRequest = request).execute()
    AppLogger.debug(AppUtils.getString2(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString2(R.string.service_response_body) + response.body())
    response
}

fun callDcasSecondCardAuthenticate(
    context: Context,
    request: DcasCardRequest,
    token: String
) = callApi(R.string.dcas_second_card_authenticate_response) {
    val url = NewDataLib.helper.getConfig("setPlusUrl")
    val hostname = NewDataLib.helper.getConfig("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(DcasSecondCardAuthenticateApi::class.java)
    val requesUrl = "dcasSecondAuthenticate"
    val serviceUrl = NewDataLib.helper.getServicePath(requesUrl)
    AppLogger.debug(AppUtils.getString2(R.string.service_url) + url + serviceUrl)
    AppLogger.debug(AppUtils.getString2(R.string.service_request) + request)
    val response = service.getResponse(serviceUrl, dcasAuthenticateResponse = token, dcasCardRequest = request).execute()
    AppLogger.debug(AppUtils.getString2(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString2(R.string.service_response_body) + response.body())
    response
}

fun callDcasProcessReport(
    context: Context,
    request: DcasProcessReportRequest,
    token: String
) = callApi(R.string.dcas_process_report_response) {
    val url = NewDataLib.helper.getConfig("setPlusUrl")
    val hostname = NewDataLib.helper.getConfig("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(DcasProcessReportApi::class.java)
    val requesUrl = "dcasProcessReport"
    val serviceUrl = NewDataLib.helper.getServicePath(requesUrl)
    AppLogger.debug(AppUtils.getString2(R.string.service_url) + url + serviceUrl)
    AppLogger.debug(AppUtils.getString2(R.string.service_request) + request)
    val response = service.getResponse(serviceUrl, dcasAuthenticateResponse = token, dcasProcessReportRequest = request).execute()
    AppLogger.debug(AppUtils.getString2(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString2(R.string.service_response_body) + response.body())
    response
}
