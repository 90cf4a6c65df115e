package ir.velvarex.etc.network.setPlus

import android.content.Context

import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import ir.velvarex.etc.R
import ir.velvarex.etc.model.setPlus.AirPollutionResponse
import ir.velvarex.etc.model.setPlus.CarTollDebtInformationResponse
import ir.velvarex.etc.model.setPlus.CityListResponse
import ir.velvarex.etc.model.setPlus.FreewayTollsSummaryResponse
import ir.velvarex.etc.model.setPlus.InternetPackagesTopUpChargeRequest
import ir.velvarex.etc.model.setPlus.InternetPackagesTopUpChargeResponse
import ir.velvarex.etc.model.setPlus.MyTehranTollsSummaryResponse
import ir.velvarex.etc.model.setPlus.PayAnnualTollResponse
import ir.velvarex.etc.model.setPlus.PayCarTollRequest
import ir.velvarex.etc.model.setPlus.PayFreewayTollsRequest
import ir.velvarex.etc.model.setPlus.PayFreewayTollsResponse
import ir.velvarex.etc.model.setPlus.PayMyTehranTollResponse
import ir.velvarex.etc.model.setPlus.PaySelfDeclarationRequest
import ir.velvarex.etc.model.setPlus.PaySelfDeclarationResponse
import ir.velvarex.etc.model.setPlus.PayTrafficRequest
import ir.velvarex.etc.model.setPlus.TollListResponse
import ir.velvarex.etc.nativeData.NewDataLib

import retrofit2.Response

// Each function builds one SetPlus API request, runs it through callApi
// and logs the URL, request and response.
fun callInternetPackagesTopUpCharge(
    context: Context,
    request: InternetPackagesTopUpChargeRequest
): Response<InternetPackagesTopUpChargeResponse> = callApi(R.string.global_error_call_internet_package_top_up_charge) {
    val url = NewDataLib.a("setPlusUrl")
    val hostName = NewDataLib.a("setPlusHostName")
    // A new Retrofit instance and service proxy are built on every call. Nothing is cached here
    // between calls, so each call reads url and hostName afresh.
    val retrofit = RetrofitUtil.create2(context, url, hostName)
    val api = retrofit.create(InternetPackagesTopUpChargeApi::class.java)
    val uri = NewDataLib.b("internetCharge")
    // url and uri are joined only for this log line. The call itself gets url through create2 and
    // uri as a separate argument to getResponse.
    AppLogger.debug(AppUtils.string(R.string.debug_url) + url + uri)
    AppLogger.debug(AppUtils.string(R.string.debug_param) + request)
    // execute() runs the call synchronously on the calling thread, so this must never run on the
    // Android main thread. An HTTP error status does not throw here: it comes back as a Response
    // the caller has to check with isSuccessful. A network failure is raised as an IOException by
    // execute().
    val response = api.getResponse(uri, request = request).execute()
    AppLogger.debug(AppUtils.string(R.string.debug_response) + response)
    // body() is null for a non-2xx response, so this line logs null in that case. The error
    // payload is only available through errorBody().
    AppLogger.debug(AppUtils.string(R.string.debug_response_is) + response.body())
    // The response is returned unchanged, whatever its status, as the result of the callApi block.
    return@callApi response
}

fun callMyTehranTollsSummary(context: Context, plateNo: String): Response<MyTehranTollsSummaryResponse> =
    callApi(R.string.global_error_call_my_tehran_tolls_summary) {
        val url = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(MyTehranTollsSummaryApi::class.java)
        val uri = NewDataLib.b("tehranTolls")
        AppLogger.debug(AppUtils.string(R.string.debug_url) + url + uri)
        AppLogger.debug(AppUtils.string(R.string.debug_param) + plateNo)
        val response = api.getResponse(uri, plateNo = plateNo).execute()
        AppLogger.debug(AppUtils.string(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.string(R.string.debug_response_is) + response.body())
        return@callApi response
    }

fun callFreewayTollsSummary(context: Context, plateNo: String): Response<FreewayTollsSummaryResponse> =
    callApi(R.string.global_error_call_freeway_tolls_summary) {
        val url = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(FreewayTollsSummaryApi::class.java)
        val uri = NewDataLib.b("freewayTolls")
        AppLogger.debug(AppUtils.string(R.string.debug_url) + url + uri)
        AppLogger.debug(AppUtils.string(R.string.debug_param) + plateNo)
        val response = api.getResponse(uri, plateNo = plateNo).execute()
        AppLogger.debug(AppUtils.string(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.string(R.string.debug_response_is) + response.body())
        return@callApi response
    }

fun callPayFreewayTolls(context: Context, request: PayFreewayTollsRequest): Response<PayFreewayTollsResponse> =
    callApi(R.string.global_error_call_pay_freeway_tolls) {
        val url = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(PayFreewayTollsApi::class.java)
        val uri = NewDataLib.b("payFreewayTolls")
        AppLogger.debug(AppUtils.string(R.string.debug_url) + url + uri)
        AppLogger.debug(AppUtils.string(R.string.debug_param) + request)
        // Nothing in this function retries the call, so each invocation sends this payment request
        // once from here. A caller that repeats it after a failure may submit the payment twice.
        val response = api.getResponse(uri, request = request).execute()
        AppLogger.debug(AppUtils.string(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.string(R.string.debug_response_is) + response.body())
        return@callApi response
    }

fun callPayMyTehranToll(context: Context, request: PayTrafficRequest): Response<PayMyTehranTollResponse> =
    callApi(R.string.global_error_call_pay_my_tehran_toll) {
        val url = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(PayMyTehranTollApi::class.java)
        val uri = NewDataLib.b("payTraffic")
        AppLogger.debug(AppUtils.string(R.string.debug_url) + url + uri)
        AppLogger.debug(AppUtils.string(R.string.debug_param) + request)
        val response = api.getResponse(uri, request = request).execute()
        AppLogger.debug(AppUtils.string(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.string(R.string.debug_response_is) + response.body())
        return@callApi response
    }

fun callAirPollution(context: Context, plateNo: String): Response<AirPollutionResponse> =
    callApi(R.string.global_error_call_air_pollution) {
        val url = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(AirPollutionApi::class.java)
        val uri = NewDataLib.b("airPollution")
        AppLogger.debug(AppUtils.string(R.string.debug_url) + url + uri)
        AppLogger.debug(AppUtils.string(R.string.debug_param) + plateNo)
        val response = api.getResponse(uri, plateNo = plateNo).execute()
        AppLogger.debug(AppUtils.string(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.string(R.string.debug_response_is) + response.body())
        return@callApi response
    }

fun callAnnualToll(
    context: Context,
    plateNo: String,
    vin: String,
    nationalCode: String,
    motor: String
): Response<CarTollDebtInformationResponse> = callApi(R.string.global_error_call_pay_annual_toll) {
    val url = NewDataLib.a("setPlusUrl")
    val hostName = NewDataLib.a("setPlusHostName")
    val retrofit = RetrofitUtil.create2(context, url, hostName)
    val api = retrofit.create(CarTollDebtInformationApi::class.java)
    val uri = NewDataLib.b("getCarTollDebtInformation")
    AppLogger.debug(AppUtils.string(R.string.debug_url) + url + uri)
    // motor is sent with the request but is not part of this log line.
    AppLogger.debug(
        AppUtils.string(R.string.debug_param) + plateNo + " , " +
                vin + " , " +
                nationalCode
    )
    // The argument names differ from the local ones: vin is sent as chassis, nationalCode as
    // natCode and motor as permissionNo.
    val response =
        api.getResponse(uri, plateNo = plateNo, natCode = nationalCode, chassis = vin, permissionNo = motor)
            .execute()
    AppLogger.debug(AppUtils.string(R.string.debug_response) + response)
    AppLogger.debug(AppUtils.string(R.string.debug_response_is) + response.body())
    return@callApi response
}

fun callPayAnnualToll(context: Context, request: PayCarTollRequest): Response<PayAnnualTollResponse> =
    callApi(R.string.global_error_call_pay_annual_toll_2) {
        val url = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(PayAnnualTollApi::class.java)
        val uri = NewDataLib.b("payCarTolls")
        AppLogger.debug(AppUtils.string(R.string.debug_url) + url + uri)
        AppLogger.debug(AppUtils.string(R.string.debug_param) + request)
        // As with the other payment calls, this function makes a single attempt and returns
        // whatever status comes back.
        val response = api.getResponse(uri, request = request).execute()
        AppLogger.debug(AppUtils.string(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.string(R.string.debug_response_is) + response.body())
        return@callApi response
    }

fun callPaySelfDeclaration(context: Context, request: PaySelfDeclarationRequest): Response<PaySelfDeclarationResponse> =
    callApi(R.string.global_error_call_pay_self_declaration) {
        val url = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(PaySelfDeclarationApi::class.java)
        val uri = NewDataLib.b("paySelfDeclaration")
        AppLogger.debug(AppUtils.string(R.string.debug_url) + url + uri)
        AppLogger.debug(AppUtils.string(R.string.debug_param) + request)
        val response = api.getResponse(uri, request = request).execute()
        AppLogger.debug(AppUtils.string(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.string(R.string.debug_response_is) + response.body())
        return@callApi response
    }

fun callCityList(context: Context): Response<CityListResponse> =
    callApi(R.string.global_error_call_city_list) {
        val url = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(CityListApi::class.java)
        val uri = NewDataLib.b("cityList")
        AppLogger.debug(AppUtils.string(R.string.debug_url) + url + uri)
        // The city list takes no parameters, so only the URL is logged before the call.
        val response = api.getResponse(uri).execute()
        AppLogger.debug(AppUtils.string(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.string(R.string.debug_response_is) + response.body())
        return@callApi response
    }

fun callTollList(context: Context): Response<TollListResponse> =
    callApi(R.string.global_error_call_toll_list) {
        val url = NewDataLib.a("setPlusUrl")
        val hostName = NewDataLib.a("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(TollListApi::class.java)
        val uri = NewDataLib.b("tollList")
        AppLogger.debug(AppUtils.string(R.string.debug_url) + url + uri)
        // Like the city list, this request has no parameters beyond the uri.
        val response = api.getResponse(uri).execute()
        AppLogger.debug(AppUtils.string(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.string(R.string.debug_response_is) + response.body())
        return@callApi response
    }
