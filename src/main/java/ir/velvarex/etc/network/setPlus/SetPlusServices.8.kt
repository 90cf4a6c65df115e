package ir.velvarex.etc.network.setPlus

import android.content.Context
import com.google.sgom2.c61
import com.google.sgom2.z51
import ir.velvarex.etc.R
import ir.velvarex.etc.model.setPlus.CtmsIsRegisterRequest
import ir.velvarex.etc.model.setPlus.CtmsIsRegisterResponse
import ir.velvarex.etc.model.setPlus.CtmsUserLoginRequest
import ir.velvarex.etc.model.setPlus.CtmsUserLoginResponse
import ir.velvarex.etc.model.setPlus.MacsBannerGetAllResponse
import ir.velvarex.etc.model.setPlus.MacsBasicInfoMainPageRequest
import ir.velvarex.etc.model.setPlus.MacsBasicInfoMainPageResponse
import ir.velvarex.etc.model.setPlus.MacsCitiesResponse
import ir.velvarex.etc.model.setPlus.MacsInsurancePaymentRequest
import ir.velvarex.etc.model.setPlus.MacsInsurancePaymentResponse
import ir.velvarex.etc.model.setPlus.MacsProvincesResponse
import ir.velvarex.etc.model.setPlus.MacsReminderCreateRequest
import ir.velvarex.etc.model.setPlus.MacsReminderCreateResponse
import ir.velvarex.etc.model.setPlus.MacsReminderDeleteRequest
import ir.velvarex.etc.model.setPlus.MacsReminderDeleteResponse
import ir.velvarex.etc.model.setPlus.MacsReminderGetByFilterResponse
import ir.velvarex.etc.model.setPlus.MacsReminderUpdateRequest
import ir.velvarex.etc.model.setPlus.MacsReminderUpdateResponse
import ir.velvarex.etc.nativeData.NewDataLib
import retrofit2.Response

// Network call helpers for the set-plus services.
// Each helper builds a request for one service endpoint and runs it through callApi.

fun callMacsInsurancePayment(
    context: Context,
    request: MacsInsurancePaymentRequest
): Response<MacsInsurancePaymentResponse> {
    return callApi(R.string.exception_payment) {
        // Both settings are read on every call and a new Retrofit instance is built each time, so
        // a changed config value takes effect from the next call on.
        val baseUrl = NewDataLib.helper.getConfig("setPlusUrl")
        val hostName = NewDataLib.helper.getConfig("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsInsurancePaymentApi::class.java)

        val endpointName = "macsInsurancePayment"
        val url = NewDataLib.helper.getEndpoint(endpointName)

        // baseUrl + url is joined only for this log entry; getResponse receives url alone, and
        // baseUrl and hostName reach the request only through the Retrofit instance from create2.
        z51.b(c61.E(R.string.debug_log_messgae_url) + baseUrl + url)

        // The request is logged before execute(), so it is recorded even when the call itself
        // throws.
        z51.b(c61.E(R.string.debug_log_messgae_request) + request)

        // execute() runs the call synchronously, so this block waits on the calling thread until
        // the response arrives or the call throws.
        val apiResponse = apiInterface.getResponse(
            url = url,
            request = request
        ).execute()

        z51.b(c61.E(R.string.debug_log_messgae_response) + apiResponse)

        // Retrofit leaves body() null for non-2xx responses, so on an error status this entry
        // shows "null" rather than the server's error payload.
        z51.b(c61.E(R.string.debug_log_messgae_body) + apiResponse.body())

        // The lambda yields the raw Response whatever its status code; nothing here checks
        // isSuccessful.
        apiResponse
    }
}


/**
 * Only the endpoint path goes to getResponse, so no request log entry is written for this call.
 */
fun callMacsProvinces(
    context: Context
): Response<MacsProvincesResponse> {
    return callApi(R.string.exception_provinces) {
        val baseUrl = NewDataLib.helper.getConfig("setPlusUrl")
        val hostName = NewDataLib.helper.getConfig("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsProvincesApi::class.java)

        val endpointName = "macsProvinces"
        val url = NewDataLib.helper.getEndpoint(endpointName)

        z51.b(c61.E(R.string.debug_log_messgae_url) + baseUrl + url)

        val apiResponse = apiInterface.getResponse(url = url).execute()

        z51.b(c61.E(R.string.debug_log_messgae_response) + apiResponse)

        z51.b(c61.E(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}

/**
 * There is no request object here; provinceId goes to getResponse as its own argument.
 */
fun callMacsCities(
    context: Context,
    provinceId: Int,
): Response<MacsCitiesResponse> {
    return callApi(R.string.exception_cities) {
        val baseUrl = NewDataLib.helper.getConfig("setPlusUrl")
        val hostName = NewDataLib.helper.getConfig("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsCitiesApi::class.java)

        val endpointName = "macsCities"
        val url = NewDataLib.helper.getEndpoint(endpointName)

        z51.b(c61.E(R.string.debug_log_messgae_url) + baseUrl + url)

        // With no request object, the province id is what gets logged as the request.
        z51.b(c61.E(R.string.debug_log_messgae_request) + provinceId)

        val apiResponse = apiInterface.getResponse(
            url = url,
            provinceId = provinceId
        ).execute()

        z51.b(c61.E(R.string.debug_log_messgae_response) + apiResponse)

        z51.b(c61.E(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}


/**
 * All four reminder helpers pass the same string resource, exception_reminder, to callApi, while
 * each other service passes its own.
 */
fun callMacsReminderDelete(
    context: Context,
    request: MacsReminderDeleteRequest
): Response<MacsReminderDeleteResponse> {
    return callApi(R.string.exception_reminder) {
        val baseUrl = NewDataLib.helper.getConfig("setPlusUrl")
        val hostName = NewDataLib.helper.getConfig("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsReminderDeleteApi::class.java)

        // The reminder endpoint keys lack the "macs" prefix the other keys use; getEndpoint
        // receives the key exactly as written, so it has to match the configured name.
        val endpointName = "reminderDelete"
        val url = NewDataLib.helper.getEndpoint(endpointName)

        z51.b(c61.E(R.string.debug_log_messgae_url) + baseUrl + url)

        z51.b(c61.E(R.string.debug_log_messgae_request) + request)

        val apiResponse = apiInterface.getResponse(
            url = url,
            request = request
        ).execute()

        z51.b(c61.E(R.string.debug_log_messgae_response) + apiResponse)

        z51.b(c61.E(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}

/**
 * No filter value is sent; getResponse gets only the endpoint path, and no request log entry is
 * written.
 */
fun callMacsReminderGetByFilter(
    context: Context,
): Response<MacsReminderGetByFilterResponse> {
    return callApi(R.string.exception_reminder) {
        val baseUrl = NewDataLib.helper.getConfig("setPlusUrl")
        val hostName = NewDataLib.helper.getConfig("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsReminderGetByFilterApi::class.java)

        val endpointName = "reminderGetByFilter"
        val url = NewDataLib.helper.getEndpoint(endpointName)

        z51.b(c61.E(R.string.debug_log_messgae_url) + baseUrl + url)

        val apiResponse = apiInterface.getResponse(url = url).execute()

        z51.b(c61.E(R.string.debug_log_messgae_response) + apiResponse)

        z51.b(c61.E(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}

fun callMacsReminderCreate(
    context: Context,
    request: MacsReminderCreateRequest,
): Response<MacsReminderCreateResponse> {
    return callApi(R.string.exception_reminder) {
        val baseUrl = NewDataLib.helper.getConfig("setPlusUrl")
        val hostName = NewDataLib.helper.getConfig("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsReminderCreateApi::class.java)

        val endpointName = "reminderCreate"
        val url = NewDataLib.helper.getEndpoint(endpointName)

        z51.b(c61.E(R.string.debug_log_messgae_url) + baseUrl + url)

        z51.b(c61.E(R.string.debug_log_messgae_request) + request)

        val apiResponse = apiInterface.getResponse(
            url = url,
            request = request
        ).execute()

        z51.b(c61.E(R.string.debug_log_messgae_response) + apiResponse)

        z51.b(c61.E(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}

fun callMacsReminderUpdate(
    context: Context,
    request: MacsReminderUpdateRequest
): Response<MacsReminderUpdateResponse> {
    return callApi(R.string.exception_reminder) {
        val baseUrl = NewDataLib.helper.getConfig("setPlusUrl")
        val hostName = NewDataLib.helper.getConfig("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsReminderUpdateApi::class.java)

        val endpointName = "reminderUpdate"
        val url = NewDataLib.helper.getEndpoint(endpointName)

        z51.b(c61.E(R.string.debug_log_messgae_url) + baseUrl + url)

        z51.b(c61.E(R.string.debug_log_messgae_request) + request)

        val apiResponse = apiInterface.getResponse(
            url = url,
            request = request
        ).execute()

        z51.b(c61.E(R.string.debug_log_messgae_response) + apiResponse)

        z51.b(c61.E(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}


/**
 * Only the endpoint path goes to getResponse, so no request log entry is written for this call.
 */
fun callMacsBannerGetAll(
    context: Context
): Response<MacsBannerGetAllResponse> {
    return callApi(R.string.exception_get_all_banners) {
        val baseUrl = NewDataLib.helper.getConfig("setPlusUrl")
        val hostName = NewDataLib.helper.getConfig("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsBannerGetAllApi::class.java)

        val endpointName = "macsBanner"
        val url = NewDataLib.helper.getEndpoint(endpointName)

        z51.b(c61.E(R.string.debug_log_messgae_url) + baseUrl + url)

        val apiResponse = apiInterface.getResponse(url = url).execute()

        z51.b(c61.E(R.string.debug_log_messgae_response) + apiResponse)

        z51.b(c61.E(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}

fun callMacsBasicInfoMainPage(
    context: Context,
    request: MacsBasicInfoMainPageRequest
): Response<MacsBasicInfoMainPageResponse> {
    return callApi(R.string.exception_plus_home) {
        val baseUrl = NewDataLib.helper.getConfig("setPlusUrl")
        val hostName = NewDataLib.helper.getConfig("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsBasicInfoMainPageApi::class.java)

        val endpointName = "macsMainPage"
        val url = NewDataLib.helper.getEndpoint(endpointName)

        z51.b(c61.E(R.string.debug_log_messgae_url) + baseUrl + url)

        z51.b(c61.E(R.string.debug_log_messgae_request) + request)

        val apiResponse = apiInterface.getResponse(
            url = url,
            request = request
        ).execute()

        z51.b(c61.E(R.string.debug_log_messgae_response) + apiResponse)

        z51.b(c61.E(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}

/**
 * The ctms helpers read the same setPlusUrl and setPlusHostName config keys as the macs helpers.
 */
fun callCtmsIsRegister(
    context: Context,
    request: CtmsIsRegisterRequest
): Response<CtmsIsRegisterResponse> {
    return callApi(R.string.exception_is_register) {
        val baseUrl = NewDataLib.helper.getConfig("setPlusUrl")
        val hostName = NewDataLib.helper.getConfig("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(CtmsIsRegisterApi::class.java)

        val endpointName = "ctmsIsRegister"
        val url = NewDataLib.helper.getEndpoint(endpointName)

        z51.b(c61.E(R.string.debug_log_messgae_url) + baseUrl + url)

        z51.b(c61.E(R.string.debug_log_messgae_request) + request)

        val apiResponse = apiInterface.getResponse(
            url = url,
            request = request
        ).execute()

        z51.b(c61.E(R.string.debug_log_messgae_response) + apiResponse)

        z51.b(c61.E(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}

fun callCtmsUserLogin(
    context: Context,
    request: CtmsUserLoginRequest
): Response<CtmsUserLoginResponse> {
    return callApi(R.string.exception_user_login) {
        val baseUrl = NewDataLib.helper.getConfig("setPlusUrl")
        val hostName = NewDataLib.helper.getConfig("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(CtmsUserLoginApi::class.java)

        val endpointName = "ctmsUserLogin"
        val url = NewDataLib.helper.getEndpoint(endpointName)

        z51.b(c61.E(R.string.debug_log_messgae_url) + baseUrl + url)

        z51.b(c61.E(R.string.debug_log_messgae_request) + request)

        val apiResponse = apiInterface.getResponse(
            url = url,
            request = request
        ).execute()

        z51.b(c61.E(R.string.debug_log_messgae_response) + apiResponse)

        z51.b(c61.E(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}
