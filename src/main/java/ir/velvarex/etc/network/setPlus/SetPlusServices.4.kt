package ir.velvarex.etc.network.setPlus

import android.content.Context
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import ir.velvarex.etc.R
import ir.velvarex.etc.model.RevocationResponse
import ir.velvarex.etc.model.setPlus.IpgBillTokenRequest
import ir.velvarex.etc.model.setPlus.IpgBillTokenResponse
import ir.velvarex.etc.model.setPlus.IpgSaleTokenRequest
import ir.velvarex.etc.model.setPlus.IpgSaleTokenResponse
import ir.velvarex.etc.model.setPlus.MpgBillPaymentRequest
import ir.velvarex.etc.model.setPlus.MpgBillPaymentResponse
import ir.velvarex.etc.model.setPlus.MpgBillTokenRequest
import ir.velvarex.etc.model.setPlus.MpgBillTokenResponse
import ir.velvarex.etc.model.setPlus.MpgSalePaymentRequest
import ir.velvarex.etc.model.setPlus.MpgSalePaymentResponse
import ir.velvarex.etc.model.setPlus.MpgSaleTokenRequest
import ir.velvarex.etc.model.setPlus.MpgSaleTokenResponse
import ir.velvarex.etc.model.setPlus.MplBillPaymentRequest
import ir.velvarex.etc.model.setPlus.MplBillPaymentResponse
import ir.velvarex.etc.model.setPlus.MplCreditInstallmentPaymentRequest
import ir.velvarex.etc.model.setPlus.MplCreditInstallmentPaymentResponse
import ir.velvarex.etc.model.setPlus.MplCreditPaymentRequest
import ir.velvarex.etc.model.setPlus.MplCreditPaymentResponse
import ir.velvarex.etc.model.setPlus.MplCreditTokenRequest
import ir.velvarex.etc.model.setPlus.MplCreditTokenResponse
import ir.velvarex.etc.nativeData.NewDataLib
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Runs the call synchronously through Retrofit's execute(), so it blocks the calling thread and
 * must not be called on the Android main thread. A non-2xx reply is still returned as a Response.
 * Only transport or conversion failures throw, and they surface inside the callApi block.
 */
fun callMplBillPayment(context: Context, request: MplBillPaymentRequest): Response<MplBillPaymentResponse> {
    return callApi(R.string.payBillClientError) {
        // The base URL and host name are read on every call, and a new Retrofit instance is built
        // from them. A changed value from NewDataLib therefore applies from the next call onward.
        val apiUrl = NewDataLib.getValue("setPlusUrl")
        val apiHostName = NewDataLib.getValue("setPlusHostName")

        // The host name is passed separately from the URL, so the two must come from the same
        // configuration.
        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MplBillPaymentApi::class.java)

        val key = "mplBillPayment"
        // The path is looked up by key at call time, not fixed in the API interface, so the key
        // string must match the stored endpoint name exactly.
        val apiEndPoint = NewDataLib.getEndpoint(key)
        AppLogger.debug(AppUtils.getString2(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString2(R.string.body_string) + request)
        // This call blocks until the server answers or the client's timeout ends the call.
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        // Retrofit's Response string shows the status code, message and URL, not the body.
        AppLogger.debug(AppUtils.getString2(R.string.responseCode_string) + response)
        // body() is null for non-2xx replies, because Retrofit puts that content in errorBody(). A
        // logged "null" here usually means the call failed at the HTTP level.
        AppLogger.debug(AppUtils.getString2(R.string.response_string) + response.body())
        // The raw Response is returned whatever the status, so callers must check isSuccessful
        // before reading body().
        response
    }
}

fun callMplCreditToken(context: Context, request: MplCreditTokenRequest): Response<MplCreditTokenResponse> {
    // Each operation passes its own error string resource to callApi, so failures of different
    // calls can be told apart.
    return callApi(R.string.credit_token_client_error) {
        val apiUrl = NewDataLib.getValue("setPlusUrl")
        val apiHostName = NewDataLib.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MplCreditTokenApi::class.java)
        val key = "mplCreditToken"
        val apiEndPoint = NewDataLib.getEndpoint(key)
        AppLogger.debug(AppUtils.getString2(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString2(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString2(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString2(R.string.response_string) + response.body())
        response
    }
}

fun callMplCreditPayment(context: Context, request: MplCreditPaymentRequest): Response<MplCreditPaymentResponse> {
    return callApi(R.string.credit_pay_client_error) {
        val apiUrl = NewDataLib.getValue("setPlusUrl")
        val apiHostName = NewDataLib.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MplCreditPaymentApi::class.java)
        val key = "mplCreditPayment"
        val apiEndPoint = NewDataLib.getEndpoint(key)
        AppLogger.debug(AppUtils.getString2(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString2(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString2(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString2(R.string.response_string) + response.body())
        response
    }
}


fun callMplCreditInstallmentPayment(
    context: Context,
    request: MplCreditInstallmentPaymentRequest
): Response<MplCreditInstallmentPaymentResponse> {
    // This uses the delayed-payment error string even though the endpoint key names an installment
    // payment. Keep the pairing when editing.
    return callApi(R.string.delayed_payment_client_error) {
        val apiUrl = NewDataLib.getValue("setPlusUrl")
        val apiHostName = NewDataLib.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MplCreditInstallmentPaymentApi::class.java)

        val key = "mplCreditInstallmentPayment"
        val apiEndPoint = NewDataLib.getEndpoint(key)
        AppLogger.debug(AppUtils.getString2(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString2(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString2(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString2(R.string.response_string) + response.body())
        response
    }
}


fun callMpgSaleToken(context: Context, request: MpgSaleTokenRequest): Response<MpgSaleTokenResponse> {
    return callApi(R.string.sale_token_client_error) {
        val apiUrl = NewDataLib.getValue("setPlusUrl")
        val apiHostName = NewDataLib.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MpgSaleTokenApi::class.java)
        // The MPG calls use "pgms"-prefixed keys, not "mpg", so renaming the function must not
        // change this key.
        val key = "pgmsSaleToken"
        val apiEndPoint = NewDataLib.getEndpoint(key)
        AppLogger.debug(AppUtils.getString2(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString2(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString2(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString2(R.string.response_string) + response.body())
        response
    }
}

fun callMpgSalePayment(context: Context, request: MpgSalePaymentRequest): Response<MpgSalePaymentResponse> {
    return callApi(R.string.sale_pay_client_error) {
        val apiUrl = NewDataLib.getValue("setPlusUrl")
        val apiHostName = NewDataLib.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MpgSalePaymentApi::class.java)

        val key = "pgmsSalePayment"
        val apiEndPoint = NewDataLib.getEndpoint(key)
        AppLogger.debug(AppUtils.getString2(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString2(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString2(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString2(R.string.response_string) + response.body())
        response
    }
}

fun callMpgBillToken(context: Context, request: MpgBillTokenRequest): Response<MpgBillTokenResponse> {
    return callApi(R.string.bill_token_client_error) {
        val apiUrl = NewDataLib.getValue("setPlusUrl")
        val apiHostName = NewDataLib.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MpgBillTokenApi::class.java)
        val key = "pgmsBillToken"
        val apiEndPoint = NewDataLib.getEndpoint(key)
        AppLogger.debug(AppUtils.getString2(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString2(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString2(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString2(R.string.response_string) + response.body())
        response
    }
}

fun callMpgBillPayment(context: Context, request: MpgBillPaymentRequest): Response<MpgBillPaymentResponse> {
    return callApi(R.string.bill_pay_client_error) {
        val apiUrl = NewDataLib.getValue("setPlusUrl")
        val apiHostName = NewDataLib.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MpgBillPaymentApi::class.java)

        val key = "pgmsBillPayment"
        val apiEndPoint = NewDataLib.getEndpoint(key)
        AppLogger.debug(AppUtils.getString2(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString2(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString2(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString2(R.string.response_string) + response.body())
        response
    }
}

/**
 * Sends no request body and, unlike the other calls, writes nothing to the debug log.
 */
fun callExitApp(context: Context): Response<RevocationResponse> {
    return callApi(R.string.exit_app_client_error) {
        val apiUrl = NewDataLib.getValue("setPlusUrl")
        val apiHostName = NewDataLib.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(ExitAppApi::class.java)

        val key = "exitApp"
        val apiEndPoint = NewDataLib.getEndpoint(key)
        // getResponse here takes only the endpoint, so ExitAppApi declares no body parameter.
        val response = apiService.getResponse(apiEndPoint).execute()
        response
    }
}

/**
 * Same flow as the MPG and MPL calls, but it targets the IPG sale-token endpoint on the same base
 * URL and host.
 */
fun callIpgSaleToken(context: Context, request: IpgSaleTokenRequest): Response<IpgSaleTokenResponse> {
    return callApi(R.string.ipg_sale_token_client_error) {
        val apiUrl = NewDataLib.getValue("setPlusUrl")
        val apiHostName = NewDataLib.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(IpgSaleTokenApi::class.java)

        val key = "ipgSaleToken"
        val apiEndPoint = NewDataLib.getEndpoint(key)
        AppLogger.debug(AppUtils.getString2(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString2(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString2(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString2(R.string.response_string) + response.body())
        response
    }
}

/**
 * Same flow as callIpgSaleToken, with the bill-token key and its own error string.
 */
fun callIpgBillToken(context: Context, request: IpgBillTokenRequest): Response<IpgBillTokenResponse> {
    return callApi(R.string.ipg_bill_token_client_error) {
        val apiUrl = NewDataLib.getValue("setPlusUrl")
        val apiHostName = NewDataLib.getValue("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(IpgBillTokenApi::class.java)

        val key = "ipgBillToken"
        val apiEndPoint = NewDataLib.getEndpoint(key)
        AppLogger.debug(AppUtils.getString2(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString2(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString2(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString2(R.string.response_string) + response.body())
        response
    }
}
