package ir.velvarex.etc.network.setPlus

import android.content.Context
import com.google.sgom2.c61
import com.google.sgom2.z51
import ir.velvarex.etc.model.setPlus.CreditCashoutRequest
import ir.velvarex.etc.model.setPlus.SetCashoutRequest
import ir.velvarex.etc.model.setPlus.UserBillCreateRequest
import ir.velvarex.etc.model.setPlus.UserBillUpdateRequest
import ir.velvarex.etc.model.setPlus.VehicleChangeStatusRequest
import ir.velvarex.etc.model.setPlus.VehicleCreateRequest
import ir.velvarex.etc.model.setPlus.VehicleUpdateRequest
import ir.velvarex.etc.nativeData.NewDataLib

// Each function builds the URL, logs the request and response, and returns the raw response
// through the shared callApi wrapper.
fun callVehicleCreate(context: Context, request: VehicleCreateRequest) = callApi(2131822227) {
    // Both config values are read on every call, so a changed base URL or host name takes effect
    // on the next request without rebuilding anything.
    val setPlusBaseUrl = NewDataLib.helper.getConfig("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.getConfig("setPlusHostName")
    // A new Retrofit client is built for each call from the current config instead of being
    // cached, so this always matches the values read just above.
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(VehicleCreateApi::class.java)
    val path = "vehicleCreate"
    // The literal is a key passed to getPath, and only the result is used as the endpoint.
    // Renaming the key changes which endpoint is called, not just a label.
    val url = NewDataLib.helper.getPath(path)
    z51.b.b(c61.a.E(2131821477) + setPlusBaseUrl + url)
    z51.b.b(c61.a.E(2131824003) + request)
    // execute() runs the call synchronously and blocks the calling thread until the server answers
    // or the call fails. Callers must not run this on the Android main thread.
    val response = apiInterface.getResponse(BODY = request, URL = url).execute()
    z51.b.b(c61.a.E(2131824004) + response)
    // The response is returned whether or not the HTTP status is a success. For a non-2xx status
    // Retrofit leaves body() null, so null is logged here and callers must check the status
    // themselves.
    z51.b.b(c61.a.E(2131824005) + response.body())
    response
}

fun callVehicleUpdate(context: Context, request: VehicleUpdateRequest) = callApi(2131822229) {
    val setPlusBaseUrl = NewDataLib.helper.getConfig("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.getConfig("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(VehicleUpdateApi::class.java)
    val path = "vehicleUpdate"
    val url = NewDataLib.helper.getPath(path)
    z51.b.b(c61.a.E(2131821477) + setPlusBaseUrl + url)
    z51.b.b(c61.a.E(2131824003) + request)
    val response = apiInterface.getResponse(BODY = request, URL = url).execute()
    z51.b.b(c61.a.E(2131824004) + response)
    z51.b.b(c61.a.E(2131824005) + response.body())
    response
}

fun callVehicleChangeStatus(context: Context, request: VehicleChangeStatusRequest) = callApi(2131822226) {
    val setPlusBaseUrl = NewDataLib.helper.getConfig("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.getConfig("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(VehicleChangeStatusApi::class.java)
    val path = "vehicleChangeStatus"
    val url = NewDataLib.helper.getPath(path)
    z51.b.b(c61.a.E(2131821477) + setPlusBaseUrl + url)
    z51.b.b(c61.a.E(2131824003) + request)
    val response = apiInterface.getResponse(BODY = request, URL = url).execute()
    z51.b.b(c61.a.E(2131824004) + response)
    z51.b.b(c61.a.E(2131824005) + response.body())
    response
}

/**
 * This filter goes to the service as a parameter of getResponse, not as a request body, which is
 * why no request object is logged.
 */
fun callVehicleListByFilter(context: Context, vehicleClassTypeFilterType: Int) = callApi(2131822228) {
    val setPlusBaseUrl = NewDataLib.helper.getConfig("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.getConfig("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(VehicleListByFilterApi::class.java)
    val path = "vehicleListByFilter"
    val url = NewDataLib.helper.getPath(path)
    z51.b.b(c61.a.E(2131821477) + setPlusBaseUrl + url)
    // Nothing checks or bounds the filter value before it is sent.
    val response = apiInterface.getResponse(URL = url, vehicleClassTypeFilterType = vehicleClassTypeFilterType).execute()
    z51.b.b(c61.a.E(2131824004) + response)
    z51.b.b(c61.a.E(2131824005) + response.body())
    response
}

fun callBpmsUserBillCreate(context: Context, request: UserBillCreateRequest) = callApi(2131822117) {
    val setPlusBaseUrl = NewDataLib.helper.getConfig("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.getConfig("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(BpmsUserBillCreateApi::class.java)
    val path = "bpmsUserBillCreate"
    val url = NewDataLib.helper.getPath(path)
    z51.b.b(c61.a.E(2131821477) + setPlusBaseUrl + url)
    z51.b.b(c61.a.E(2131824003) + request)
    val response = apiInterface.getResponse(BODY = request, URL = url).execute()
    z51.b.b(c61.a.E(2131824004) + response)
    z51.b.b(c61.a.E(2131824005) + response.body())
    response
}

fun callBpmsUserBillUpdate(context: Context, request: UserBillUpdateRequest) = callApi(2131822119) {
    val setPlusBaseUrl = NewDataLib.helper.getConfig("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.getConfig("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(BpmsUserBillUpdateApi::class.java)
    val path = "bpmsUserBillUpdate"
    val url = NewDataLib.helper.getPath(path)
    z51.b.b(c61.a.E(2131821477) + setPlusBaseUrl + url)
    z51.b.b(c61.a.E(2131824003) + request)
    val response = apiInterface.getResponse(BODY = request, URL = url).execute()
    z51.b.b(c61.a.E(2131824004) + response)
    z51.b.b(c61.a.E(2131824005) + response.body())
    response
}

/**
 * This call takes no arguments beyond the context. Only the URL is sent, so each call fetches the
 * full list again.
 */
fun callBpmsUserBillGetAll(context: Context) = callApi(2131822118) {
    val setPlusBaseUrl = NewDataLib.helper.getConfig("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.getConfig("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(BpmsUserBillGetAllApi::class.java)
    val path = "bpmsUserBillGetAll"
    val url = NewDataLib.helper.getPath(path)
    z51.b.b(c61.a.E(2131821477) + setPlusBaseUrl + url)
    val response = apiInterface.getResponse(URL = url).execute()
    z51.b.b(c61.a.E(2131824004) + response)
    z51.b.b(c61.a.E(2131824005) + response.body())
    response
}

fun callMacsGetLatest(context: Context) = callApi(2131822171) {
    val setPlusBaseUrl = NewDataLib.helper.getConfig("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.getConfig("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(MacsGetLatestApi::class.java)
    val path = "macsGetLatest"
    val url = NewDataLib.helper.getPath(path)
    z51.b.b(c61.a.E(2131821477) + setPlusBaseUrl + url)
    val response = apiInterface.getResponse(URL = url).execute()
    z51.b.b(c61.a.E(2131824004) + response)
    z51.b.b(c61.a.E(2131824005) + response.body())
    response
}

/**
 * The trace number travels next to the body as its own argument. Callers choose its value, and it
 * is not derived from the request.
 */
fun callBatsSetCashout(context: Context, traceNumber: String, request: SetCashoutRequest) = callApi(2131822103) {
    val setPlusBaseUrl = NewDataLib.helper.getConfig("setPlusUrl")
    val setPlusHostName = NewDataLib.helper.getConfig("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusHostName)
            .create(BatsSetCashoutApi::class.java)
    val path = "batsSetCashout"
    val url = NewDataLib.helper.getPath(path)
    z51.b.b(c61.a.E(2131821477) + setPlusBaseUrl + url)
    z51.b.b(c61.a.E(2131824003) + request)
    // Named arguments make the order here irrelevant, so it can differ from the parameter order of
    // getResponse.
    val response = apiInterface.getResponse(
            URL = url, BODY = request, TRACE_NUMBER = traceNumber).execute()
    z51.b.b(c61.a.E(2131824004) + response)
    z51.b.b(c61.a.E(2131824005) + response.body())
    response
}

fun callBatsCreditCashout(context: Context, traceNumber: String, request: CreditCashoutRequest) = callApi(2131822101) {
    val setPlusBaseUrl = NewDataLib.helper.getConfig("setPlusUrl")
    val setPlusHostName = NewDataLib.helper.getConfig("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusHostName)
            .create(BatsCreditCashoutApi::class.java)
    val path = "batsCreditCashout"
    val url = NewDataLib.helper.getPath(path)
    z51.b.b(c61.a.E(2131821477) + setPlusBaseUrl + url)
    z51.b.b(c61.a.E(2131824003) + request)
    val response = apiInterface.getResponse(
            URL = url, BODY = request, TRACE_NUMBER = traceNumber).execute()
    z51.b.b(c61.a.E(2131824004) + response)
    z51.b.b(c61.a.E(2131824005) + response.body())
    response
}

fun callAccountCampaignPoint(context: Context) = callApi(2131822097) {
    val setPlusBaseUrl = NewDataLib.helper.getConfig("setPlusUrl")
    val setPlusHostName = NewDataLib.helper.getConfig("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusHostName)
            .create(AccountCampaignPointApi::class.java)
    // The key differs from this function's name, so the endpoint is chosen by this string alone.
    val path = "pcmsAccountPoint"
    val url = NewDataLib.helper.getPath(path)
    z51.b.b(c61.a.E(2131821477) + setPlusBaseUrl + url)
    val response = apiInterface.getResponse(URL = url).execute()
    z51.b.b(c61.a.E(2131824004) + response)
    z51.b.b(c61.a.E(2131824005) + response.body())
    response
}
