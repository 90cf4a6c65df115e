package ir.velvarex.etc.network.setPlus

import android.content.Context
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import ir.velvarex.etc.R
import ir.velvarex.etc.model.setPlus.CtmsCardInquiryResponse
import ir.velvarex.etc.model.setPlus.CtmsConvertCreditDebtFacilityRequest
import ir.velvarex.etc.model.setPlus.CtmsConvertCreditDebtFacilityResponse
import ir.velvarex.etc.model.setPlus.CtmsInstallmentTableResponse
import ir.velvarex.etc.model.setPlus.CtmsTransferToCardRequest
import ir.velvarex.etc.model.setPlus.CtmsTransferToCardResponse
import ir.velvarex.etc.model.setPlus.PsmsMerchantChargeRequest
import ir.velvarex.etc.model.setPlus.PsmsMerchantChargeResponse
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetAllResponse
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetByCodeResponse
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetPromotionResponse
import ir.velvarex.etc.model.setPlus.UidsRegisterRequest
import ir.velvarex.etc.model.setPlus.UidsRegisterResponse
import ir.velvarex.etc.model.setPlus.UidsSignatureCreateRequest
import ir.velvarex.etc.model.setPlus.UidsSignatureCreateResponse
import ir.velvarex.etc.nativeData.NewDataLib
import retrofit2.Response

// Set-plus service calls: each function resolves its endpoint, logs the request,
// runs it through callApi and returns the response.

fun callCtmsInstallmentTable(context: Context, facilityNumber: String): Response<CtmsInstallmentTableResponse> {
    // Every function here follows the same steps; only the interface, the config key and the
    // argument differ. The lambda's last expression, the response, is what callApi hands back.
    return callApi(R.string.APIExCtmsInstallmentTableService) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")
        // A new Retrofit instance is built on every call from the current setPlusUrl and
        // setPlusHostName values, so a changed value takes effect on the next call.
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(CtmsInstallmentTableApi::class.java)
        // Each function has its own key; copying a function without changing it would call the
        // previous endpoint and parse into the new response type.
        val key = "ctmsInstallmentTable"
        val url = NewDataLib.helper.getUrl(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + facilityNumber)
        // execute() is Retrofit's synchronous call, so this blocks the calling thread; on Android
        // it must not run on the main thread.
        val response = apiInterface.getResponse(url, facilityNumber = facilityNumber).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        // The label reads success, but this line runs for any completed HTTP response; for non-2xx
        // codes body() is null, which the nullable cast lets through and logs as "null".
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as CtmsInstallmentTableResponse?))
        response
    }
}

/**
 * Same steps as callCtmsInstallmentTable, with the request object sent instead of a facility
 * number.
 */
fun callCtmsConvertCreditDebtFacility(context: Context, request: CtmsConvertCreditDebtFacilityRequest): Response<CtmsConvertCreditDebtFacilityResponse> {
    return callApi(R.string.APIExCtmsConvertCreditDebtFacilityService) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(CtmsConvertCreditDebtFacilityApi::class.java)
        val key = "ctmsConvertCreditDebtFacility"
        val url = NewDataLib.helper.getUrl(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        // The whole request is logged through its toString(), so every field it prints ends up in
        // the debug log.
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + request)
        val response = apiInterface.getResponse(url, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as CtmsConvertCreditDebtFacilityResponse?))
        response
    }
}

/**
 * Unlike the other calls, the card number travels in the URL path, not as a separate argument to
 * getResponse.
 */
fun callCtmsCardInquiry(context: Context, cardNumber: String): Response<CtmsCardInquiryResponse> {
    return callApi(R.string.APIExCtmsCardInquiryService) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(CtmsCardInquiryApi::class.java)
        val key = "ctmsCardInquiry"
        val url = NewDataLib.helper.getUrl(key)
        // For a configured path "cards" and card number "1111" this gives
        // "cards/1111/cardInquiry".
        val apiUrl = "$url/$cardNumber/cardInquiry"
        // The logged URL contains the card number, so it appears in the debug log as well as in
        // the next line.
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + apiUrl)
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + cardNumber)
        val response = apiInterface.getResponse(apiUrl).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as CtmsCardInquiryResponse?))
        response
    }
}

/**
 * Same steps as callCtmsConvertCreditDebtFacility, with its own key and interface.
 */
fun callCtmsTransferToCard(context: Context, request: CtmsTransferToCardRequest): Response<CtmsTransferToCardResponse> {
    return callApi(R.string.APIExCtmsTransferToCardService) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(CtmsTransferToCardApi::class.java)
        val key = "ctmsTransferToCard"
        val url = NewDataLib.helper.getUrl(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + request)
        val response = apiInterface.getResponse(url, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as CtmsTransferToCardResponse?))
        response
    }
}

/**
 * Takes no input, so there is no request log before the call.
 */
fun callPsmsMerchantGetAll(context: Context): Response<PsmsMerchantGetAllResponse> {
    return callApi(R.string.APIExPsmsMerchantGetAllService) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(PsmsMerchantGetAllApi::class.java)
        val key = "psmsMerchantGetAll"
        val url = NewDataLib.helper.getUrl(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        val response = apiInterface.getResponse(url).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as PsmsMerchantGetAllResponse?))
        response
    }
}

/**
 * code is passed as a named argument; where it lands in the HTTP request is decided by
 * PsmsMerchantGetByCodeApi.
 */
fun callPsmsMerchantGetByCode(context: Context, code: Int): Response<PsmsMerchantGetByCodeResponse> {
    return callApi(R.string.APIExPsmsMerchantGetByCodeService) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(PsmsMerchantGetByCodeApi::class.java)
        val key = "psmsMerchantGetByCode"
        val url = NewDataLib.helper.getUrl(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + code)
        val response = apiInterface.getResponse(url, code = code).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as PsmsMerchantGetByCodeResponse?))
        response
    }
}

/**
 * Same shape as callPsmsMerchantGetAll: no input and no request log.
 */
fun callPsmsMerchantGetPromotion(context: Context): Response<PsmsMerchantGetPromotionResponse> {
    return callApi(R.string.APIExPsmsMerchantGetPromotionService) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(PsmsMerchantGetPromotionApi::class.java)
        val key = "psmsMerchantGetPromotion"
        val url = NewDataLib.helper.getUrl(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        val response = apiInterface.getResponse(url).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as PsmsMerchantGetPromotionResponse?))
        response
    }
}

/**
 * Same steps as the other request-body calls, with its own key and interface.
 */
fun callPsmsMerchantCharge(context: Context, request: PsmsMerchantChargeRequest): Response<PsmsMerchantChargeResponse> {
    return callApi(R.string.APIExPsmsMerchantChargeService) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(PsmsMerchantChargeApi::class.java)
        val key = "psmsMerchantCharge"
        val url = NewDataLib.helper.getUrl(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + request)
        val response = apiInterface.getResponse(url, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as PsmsMerchantChargeResponse?))
        response
    }
}

/**
 * Same steps as the other request-body calls; UidsRegistereApi and APIExUIDSsRegisterService must
 * stay spelled as declared for this to compile.
 */
fun callUidsRegister(context: Context, request: UidsRegisterRequest): Response<UidsRegisterResponse> {
    return callApi(R.string.APIExUIDSsRegisterService) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(UidsRegistereApi::class.java)
        val key = "uidsRegister"
        val url = NewDataLib.helper.getUrl(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + request)
        val response = apiInterface.getResponse(url, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as UidsRegisterResponse?))
        response
    }
}

/**
 * Same steps as callUidsRegister, with the signature key and interface.
 */
fun callUidsSignatureCreate(context: Context, request: UidsSignatureCreateRequest): Response<UidsSignatureCreateResponse> {
    return callApi(R.string.APIExUIDSsSignatureCreateService) {
        val baseUrl = NewDataLib.helper.getValue("setPlusUrl")
        val hostname = NewDataLib.helper.getValue("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(UidsSignatureCreateApi::class.java)
        val key = "uidsSignatureCreate"
        val url = NewDataLib.helper.getUrl(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + request)
        val response = apiInterface.getResponse(url, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as UidsSignatureCreateResponse?))
        response
    }
}
