package ir.velvarex.etc.network.setPlus

import android.content.Context

import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils

import ir.velvarex.etc.R
import ir.velvarex.etc.model.setPlus.Balance
import ir.velvarex.etc.model.setPlus.InquiryBillResponse
import ir.velvarex.etc.model.setPlus.InquiryFineResponse
import ir.velvarex.etc.model.setPlus.InquiryPhoneResponse
import ir.velvarex.etc.model.setPlus.ListByTollCityResponse
import ir.velvarex.etc.model.setPlus.MplBillTokenRequest
import ir.velvarex.etc.model.setPlus.MplBillTokenResponse
import ir.velvarex.etc.model.setPlus.MplSalePaymentRequest
import ir.velvarex.etc.model.setPlus.MplSalePaymentResponse
import ir.velvarex.etc.model.setPlus.MplSaleTokenRequest
import ir.velvarex.etc.model.setPlus.MplSaleTokenResponse
import ir.velvarex.etc.nativeData.NewDataLib

import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Runs the request and turns any thrown Exception into an error Response, so callers only check
 * isSuccessful. Errors that are not Exceptions still propagate. A non-2xx reply from the server
 * throws nothing and is returned unchanged.
 */
fun <T> callApi(
    exceptionStringResourceId: Int,
    api: () -> Response<T>
): Response<T> = try {
    // The anonymous object is declared in callApi's own body, so this logs "callApi", not the name
    // of the wrapper that called it.
    AppLogger.debug("fun : " + object {}.javaClass.getEnclosingMethod().name)
    api()
} catch (e: Exception) {
    AppLogger.debug(
        AppUtils.getString(R.string.loggerExceptionIn)
                + object {}.javaClass.getEnclosingMethod().name
    )
    AppLogger.exceptionLogger(e)
    // Retrofit's Response.error rejects codes below 400 with IllegalArgumentException, so
    // toResponseException must yield a code of at least 400. Otherwise this handler throws from
    // inside the catch. The error body is always empty.
    Response.error(
        exceptionStringResourceId.toResponseException(),
        "".toResponseBody()
    )
}

fun callListByTollCityApi(context: Context, fromCityId: Int, vehicleClassTypeId: Int): Response<ListByTollCityResponse> =
    callApi(R.string.callListByTollCityApiError) {
        // The base URL and host name are read from config on every call, so a config change
        // applies to the next request without a restart.
        val url_base =
            NewDataLib.helper.getConfig("setPlusUrl")
        val hostName =
            NewDataLib.helper.getConfig("setPlusHostName")

        // A new Retrofit instance is built for each call. Nothing is cached between requests.
        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(ListByTollCityApi::class.java)

        val urlendpoint = "listByTollCity"
        // The endpoint key is resolved to a path that is passed to the interface as the request
        // URL. The log line joins it to the base only for display.
        val url = NewDataLib.helper.getEndpoint(urlendpoint)
        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)

        val callApi = apiInterface.getResponse(
            url, fromCityId = fromCityId, vehicleClassTypeId = vehicleClassTypeId
        )
        // execute() blocks the calling thread. On the Android main thread it throws
        // NetworkOnMainThreadException, which the catch in callApi turns into an error Response
        // rather than a crash.
        val response = callApi.execute()
        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        // body() is null for a non-2xx response, so this logs "null" in that case.
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

fun callInquiryElectricity(
    context: Context,
    electricityBillID: String,
    title: String
): Response<InquiryBillResponse> =
    callApi(R.string.callInquiryElectricityError) {
        val url_base =
            NewDataLib.helper.getConfig("setPlusUrl")
        val hostName =
            NewDataLib.helper.getConfig("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(InquiryElectricityApi::class.java)
        val urlendpoint = "inquiryElectricity"
        val url = NewDataLib.helper.getEndpoint(urlendpoint)
        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)
        // Only the identifier is logged here. The title is sent but not logged.
        AppLogger.debug(AppUtils.getString(R.string.callApiRequest) + electricityBillID)
        val callApi = apiInterface.getResponse(
            url, electricityBillID = electricityBillID, title = title
        )
        val response = callApi.execute()
        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

fun callInquiryWater(
    context: Context,
    waterBillID: String,
    title: String
): Response<InquiryBillResponse> =
    callApi(R.string.callInquiryWaterError) {
        val url_base =
            NewDataLib.helper.getConfig("setPlusUrl")
        val hostName =
            NewDataLib.helper.getConfig("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(InquiryWaterApi::class.java)
        val urlendpoint = "inquiryWater"
        val url = NewDataLib.helper.getEndpoint(urlendpoint)
        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)
        AppLogger.debug(AppUtils.getString(R.string.callApiRequest) + waterBillID)
        val callApi = apiInterface.getResponse(
            url, waterBillID = waterBillID, title = title
        )
        val response = callApi.execute()
        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

fun callInquiryGas(
    context: Context,
    participateCode: String,
    title: String
): Response<InquiryBillResponse> =
    callApi(R.string.callInquiryGasError) {
        val url_base =
            NewDataLib.helper.getConfig("setPlusUrl")
        val hostName =
            NewDataLib.helper.getConfig("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(InquiryGasApi::class.java)
        val urlendpoint = "inquiryGas"
        val url = NewDataLib.helper.getEndpoint(urlendpoint)


        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)
        AppLogger.debug(AppUtils.getString(R.string.callApiRequest) + participateCode)
        val callApi = apiInterface.getResponse(
            url, participateCode = participateCode, title = title
        )
        val response = callApi.execute()
        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

fun callInquiryFixedLine(
    context: Context,
    fixedLineNumber: String,
    title: String
): Response<InquiryPhoneResponse> =
    callApi(R.string.callInquiryFixedLineError) {
        val url_base =
            NewDataLib.helper.getConfig("setPlusUrl")
        val hostName =
            NewDataLib.helper.getConfig("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(InquiryFixedlineApi::class.java)
        val urlendpoint = "inquiryFixedline"
        val url = NewDataLib.helper.getEndpoint(urlendpoint)
        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)
        AppLogger.debug(AppUtils.getString(R.string.callApiRequest) + fixedLineNumber)
        val callApi = apiInterface.getResponse(
            url, fixedLineNumber = fixedLineNumber, title = title
        )
        val response = callApi.execute()
        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

fun callInquiryMobile(
    context: Context,
    mobileNumber: String,
    title: String
): Response<InquiryPhoneResponse> =
    callApi(R.string.callInquiryMobileError) {
        val url_base =
            NewDataLib.helper.getConfig("setPlusUrl")
        val hostName =
            NewDataLib.helper.getConfig("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(InquiryMobileApi::class.java)
        val urlendpoint = "inquiryMobile"
        val url = NewDataLib.helper.getEndpoint(urlendpoint)
        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)
        AppLogger.debug(AppUtils.getString(R.string.callApiRequest) + mobileNumber)
        val callApi = apiInterface.getResponse(
            url, mobileNumber = mobileNumber, title = title
        )
        val response = callApi.execute()
        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

fun callInquiryCarFine(
    context: Context,
    barCode: String
): Response<InquiryFineResponse> =
    callApi(R.string.callInquiryCarFineError) {
        val url_base =
            NewDataLib.helper.getConfig("setPlusUrl")
        val hostName =
            NewDataLib.helper.getConfig("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(InquiryCarFineApi::class.java)
        val urlendpoint = "inquiryCarFine"
        val url = NewDataLib.helper.getEndpoint(urlendpoint)
        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)
        AppLogger.debug(AppUtils.getString(R.string.callApiRequest) + barCode)
        // The car and motorcycle fine calls take only a bar code, with no title.
        val callApi = apiInterface.getResponse(
            url, barCode = barCode
        )
        val response = callApi.execute()
        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

fun callInquiryMotorCycleFine(
    context: Context,
    barCode: String
): Response<InquiryFineResponse> =
    callApi(R.string.callInquiryMotorCycleFineError) {

        val url_base =
            NewDataLib.helper.getConfig("setPlusUrl")
        val hostName =
            NewDataLib.helper.getConfig("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(InquiryMotorCycleFineApi::class.java)
        val urlendpoint = "inquiryMotorCycleFine"
        val url = NewDataLib.helper.getEndpoint(urlendpoint)
        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)
        AppLogger.debug(AppUtils.getString(R.string.callApiRequest) + barCode)
        val callApi = apiInterface.getResponse(
            url, barCode = barCode
        )
        val response = callApi.execute()
        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

fun callMplSaleToken(
    context: Context,
    request: MplSaleTokenRequest
): Response<MplSaleTokenResponse> =
    ir.velvarex.etc.network.setPlus.callApi(R.string.callMplSaleTokenApiError) {

        val url_base =
            NewDataLib.helper.getConfig("setPlusUrl")
        val hostName =
            NewDataLib.helper.getConfig("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(
            MplSaleTokenApi::class.java
        )

        val urlendpoint = "mplSaleToken"
        val url = NewDataLib.helper.getEndpoint(urlendpoint)
        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)
        AppLogger.debug(AppUtils.getString(R.string.callApiRequest) + request)

        // The request object is passed whole to the interface, and the log above prints its
        // toString().
        val callApi = apiInterface.getResponse(
            url,
            request = request
        )
        // The full Response is returned even when it failed, so the caller reads errorBody() and
        // code() from it.
        val response = callApi.execute()
        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

fun callMplSalePayment(
    context: Context,
    request: MplSalePaymentRequest
): Response<MplSalePaymentResponse> =
    ir.velvarex.etc.network.setPlus.callApi(R.string.callMplSalePaymentApiError) {
        val url_base =
            NewDataLib.helper.getConfig("setPlusUrl")
        val hostName =
            NewDataLib.helper.getConfig("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(
            MplSalePaymentApi::class.java
        )

        val urlendpoint = "mplSalePayment"
        val url = NewDataLib.helper.getEndpoint(urlendpoint)
        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)
        AppLogger.debug(AppUtils.getString(R.string.callApiRequest) + request)
        val callApi = apiInterface.getResponse(
            url,
            request = request
        )
        val response = callApi.execute()
        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

fun callMplBillToken(
    context: Context,
    request: MplBillTokenRequest
): Response<MplBillTokenResponse> =
    ir.velvarex.etc.network.setPlus.callApi(R.string.callMplBillTokenApiError) {

        val url_base =
            NewDataLib.helper.getConfig("setPlusUrl")
        val hostName =
            NewDataLib.helper.getConfig("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(
            MplBillTokenApi::class.java
        )

        val urlendpoint = "mplBillToken"
        val url = NewDataLib.helper.getEndpoint(urlendpoint)

        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)
        AppLogger.debug(AppUtils.getString(R.string.callApiRequest) + request)
        val callApi = apiInterface.getResponse(
            url,
            request = request
        )
        val response = callApi.execute()

        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

/**
 * The selector is 1-based: 1 reads index 0 and 2 reads index 1. A selector of 0, or one larger
 * than the list size, throws IndexOutOfBoundsException.
 */
fun List<Balance>.selectBalance(balanceSelector: Int) = this[balanceSelector - 1]
/**
 * Null only when balances is null. An empty balances list throws instead of yielding null.
 */
fun ListByTollCityResponse.getBasicBalance() = balances?.selectBalance(1)?.cost
/**
 * Needs at least two balances; a list with a single entry throws IndexOutOfBoundsException here.
 */
fun ListByTollCityResponse.getReturnBalance() = balances?.selectBalance(2)?.cost

val billIdSampleCost_5: Number = 125100
val repeatBillCost: Number = 2000
