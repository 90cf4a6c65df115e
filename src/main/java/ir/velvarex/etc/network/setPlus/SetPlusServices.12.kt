package ir.velvarex.etc.network.setPlus

import android.content.Context

import com.google.sgom2.AppLogger.Companion.logDebug
import com.google.sgom2.AppUtils.Companion.getString
import ir.velvarex.etc.R
import ir.velvarex.etc.model.setPlus.BctsCardDestinationGetListResponse
import ir.velvarex.etc.model.setPlus.BctsCardTransactionCardHolderResponse
import ir.velvarex.etc.model.setPlus.BctsCardTransactionHarimOtpRequest
import ir.velvarex.etc.model.setPlus.BctsCardTransactionHarimOtpResponse
import ir.velvarex.etc.model.setPlus.BctsCardTransactionReportResponse
import ir.velvarex.etc.model.setPlus.BctsCardTransactionTransferRequest
import ir.velvarex.etc.model.setPlus.BctsCardTransactionTransferResponse
import ir.velvarex.etc.model.setPlus.MacsBehamrahGetLinkResponse
import ir.velvarex.etc.model.setPlus.UidsGetDigitalProfileResponse
import ir.velvarex.etc.model.setPlus.UidsPersonImageResponse
import ir.velvarex.etc.model.setPlus.UidsPersonInfoResponse
import ir.velvarex.etc.model.setPlus.UidsShahkarSetResponse
import ir.velvarex.etc.nativeData.NewDataLib

import retrofit2.Response

fun callBctsCardDestinationGetList(context: Context,
                                   page:Int,
                                   count: Int
): Response<BctsCardDestinationGetListResponse> {
    // Everything in this block runs on the calling thread, because execute() is synchronous.
    // Android rejects network work on the main thread, so callers must already be on a background
    // thread.
    val response = callApi(R.string.setplus_bctsCardDestinationGetList_error) {
        val baseUrl = NewDataLib.helper.a("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.a("setPlusHostName") //setplus
        // A new Retrofit instance and API proxy are built on every call and nothing is cached. A
        // changed value for "setPlusUrl" or "setPlusHostName" is picked up on the next call.
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val bctsCardDestinationGetListApi = retrofit.create(BctsCardDestinationGetListApi::class.java)

        // The lookup key is a plain string, so a misspelled key is not caught at compile time.
        val endPoint = NewDataLib.helper.b("bctsCardDestinationGetList")

        logDebug(getString(R.string.setplus_call_url) + baseUrl + endPoint)
        logDebug(getString(R.string.setplus_request_body) + page + ", " + count)
        // Page and count go to the server unchecked, so zero or negative values are not rejected
        // here.
        val callEndPoint = bctsCardDestinationGetListApi.getResponse(
            endpoint = endPoint,
            page = page,
            count = count).execute()
        // Response.toString() includes the status code, the message and the request URL.
        logDebug(getString(R.string.setplus_response_code) + callEndPoint)
        // Retrofit leaves body() null for non-2xx responses, so this logs null on server errors.
        // The error payload is only in errorBody().
        logDebug(getString(R.string.setplus_response_body) + callEndPoint.body())
        // The block hands back the Response without checking isSuccessful, so the status code has
        // to be checked before body() is read.
        callEndPoint
    }

    return response
}

fun callBctsCardTransactionTransfer(context: Context,
                                    request: BctsCardTransactionTransferRequest
): Response<BctsCardTransactionTransferResponse> {
    val response = callApi(R.string.setplus_bctsCardTransactionTransfer_error) {
        val baseUrl = NewDataLib.helper.a("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.a("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val bctsCardTransactionTransferApi = retrofit.create(BctsCardTransactionTransferApi::class.java)

        val endPoint = NewDataLib.helper.b("bctsCardTransactionTransfer")

        logDebug(getString(R.string.setplus_call_url) + baseUrl + endPoint)

        // String concatenation logs the request's toString() output, so what appears depends on
        // how that class renders itself.
        logDebug(getString(R.string.setplus_request_body) + request)
        val callEndPoint = bctsCardTransactionTransferApi.getResponse(
            endPoint = endPoint,
            request = request).execute()
        logDebug(getString(R.string.setplus_response_code) + callEndPoint)
        logDebug(getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

fun callBctsCardTransactionCardHolder(context: Context,
                                      panOrigin: String,
                                      panDestination: String,
                                      bankType: Int,
                                      amount: Long
): Response<BctsCardTransactionCardHolderResponse> {
    val response = callApi(R.string.setplus_bctsCardTransactionCardHolder_error) {
        val baseUrl = NewDataLib.helper.a("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.a("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val bctsCardTransactionCardHolderApi = retrofit.create(BctsCardTransactionCardHolderApi::class.java)

        val endPoint = NewDataLib.helper.b("bctsCardTransactionCardHolder")
        logDebug(getString(R.string.setplus_call_url) + baseUrl + endPoint)
        logDebug(getString(R.string.setplus_request_body) + panOrigin + " , " + panDestination + " , " + bankType)
        val callEndPoint = bctsCardTransactionCardHolderApi.getResponse(
                endpoint = endPoint,
                cardOriginNumber = panOrigin,
                cardDestinationNumber = panDestination,
                action = bankType,
                amount = amount).execute()
        logDebug(getString(R.string.setplus_response_code) + callEndPoint)
        logDebug(getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

fun callBctsCardTransactionReport(context: Context,
                                  creationDateStart: String,
                                  creationDateEnd: String,
                                  page: Int,
                                  count: Int
): Response<BctsCardTransactionReportResponse> {
    val response = callApi(R.string.setplus_bctsCardTransactionReport_error) {
        val baseUrl = NewDataLib.helper.a("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.a("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val bctsCardTransactionReportApi = retrofit.create(BctsCardTransactionReportApi::class.java)

        val endPoint = NewDataLib.helper.b("bctsCardTransactionReport")
        logDebug(getString(R.string.setplus_call_url) + baseUrl + endPoint)
        // Only page and count are logged. The date range is sent but does not appear in this line.
        logDebug(getString(R.string.setplus_request_body) + page + " , " + count)
        val callEndPoint = bctsCardTransactionReportApi.getResponse(
                endpoint = endPoint,
                creationDateStart = creationDateStart,
                creationDateEnd = creationDateEnd,
                page = page, count = count).execute()
        logDebug(getString(R.string.setplus_response_code) + callEndPoint)
        logDebug(getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

fun callBctsCardTransactionHarimOtp(context: Context,
                                    request: BctsCardTransactionHarimOtpRequest
): Response<BctsCardTransactionHarimOtpResponse> {
    val response = callApi(R.string.setplus_bctsCardTransactionHarimOtp_error) {
        val baseUrl = NewDataLib.helper.a("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.a("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val bctsCardTransactionHarimOtpApi = retrofit.create(BctsCardTransactionHarimOtpApi::class.java)

        val endPoint = NewDataLib.helper.b("bctsCardTransactionHarimOtp")

        logDebug(getString(R.string.setplus_call_url) + baseUrl + endPoint)
        logDebug(getString(R.string.setplus_request_body) + request)
        val callEndPoint = bctsCardTransactionHarimOtpApi.getResponse(
            endPoint = endPoint,
            request = request).execute()
        logDebug(getString(R.string.setplus_response_code) + callEndPoint)
        logDebug(getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

fun callUidsGetDigitalProfile(context: Context
): Response<UidsGetDigitalProfileResponse> {
    val response = callApi(R.string.setplus_uidsGetDigitalProfile_error) {
        val baseUrl = NewDataLib.helper.a("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.a("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val uidsGetDigitalProfileApi = retrofit.create(UidsGetDigitalProfileApi::class.java)

        // The key ends in "Set", unlike the function name. It must stay as written to resolve the
        // same endpoint.
        val endPoint = NewDataLib.helper.b("uidsGetDigitalProfileSet")
        logDebug(getString(R.string.setplus_call_url) + baseUrl + endPoint)
        val callEndPoint = uidsGetDigitalProfileApi.getResponse(
                endpoint = endPoint).execute()
        logDebug(getString(R.string.setplus_response_code) + callEndPoint)
        logDebug(getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

fun callUidsShahkarSet(context: Context,
                       nationalCode: String
): Response<UidsShahkarSetResponse> {
    val response = callApi(R.string.setplus_uidsShahkarSet_error) {
        val baseUrl = NewDataLib.helper.a("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.a("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val uidsShahkarSetApi = retrofit.create(UidsShahkarSetApi::class.java)

        val endPoint = NewDataLib.helper.b("uidsShahkarSet")

        logDebug(getString(R.string.setplus_call_url) + baseUrl + endPoint)
        logDebug(getString(R.string.setplus_request_body) + nationalCode)
        val callEndPoint = uidsShahkarSetApi.getResponse(
                endpoint = endPoint,
                username = nationalCode).execute()
        logDebug(getString(R.string.setplus_response_code) + callEndPoint)
        logDebug(getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

fun callUidsPersonInfo(context: Context,
                       nationalCode: String,
                       birthDate: String
): Response<UidsPersonInfoResponse> {
    val response = callApi(R.string.setplus_uidsPersonInfo_error) {
        val baseUrl = NewDataLib.helper.a("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.a("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val uidsPersonInfoApi = retrofit.create(UidsPersonInfoApi::class.java)

        val endPoint = NewDataLib.helper.b("uidsPersonInfo")

        logDebug(getString(R.string.setplus_call_url) + baseUrl + endPoint)
        logDebug(getString(R.string.setplus_request_body) + nationalCode + ", " + birthDate)
        val callEndPoint = uidsPersonInfoApi.getResponse(
                endpoint = endPoint,
                nid = nationalCode,
                birthdate = birthDate).execute()
        logDebug(getString(R.string.setplus_response_code) + callEndPoint)
        logDebug(getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

fun callUidsPersonImage(context: Context,
                        nationalCode: String,
                        serialCode: String
): Response<UidsPersonImageResponse> {
    val response = callApi(R.string.setplus_uidsPersonImage_error) {
        val baseUrl = NewDataLib.helper.a("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.a("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val uidsPersonImageApi = retrofit.create(UidsPersonImageApi::class.java)
        val endPoint = NewDataLib.helper.b("uidsPersonImage")

        logDebug(getString(R.string.setplus_call_url) + baseUrl + endPoint)
        logDebug(getString(R.string.setplus_request_body) + nationalCode + ", " + serialCode)
        val callEndPoint = uidsPersonImageApi.getResponse(
                endpoint = endPoint,
                nationalCode = nationalCode,
                seriealNo =  serialCode).execute()
        logDebug(getString(R.string.setplus_response_code) + callEndPoint)
        logDebug(getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

fun callMacsBehamrahGetLink(context: Context
): Response<MacsBehamrahGetLinkResponse> {
    val response = callApi(R.string.setplus_macsBehamrahGetLink_error) {
        val baseUrl = NewDataLib.helper.a("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.a("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val macsBehamrahGetLinkApi = retrofit.create(MacsBehamrahGetLinkApi::class.java)

        val endPoint = NewDataLib.helper.b("macsBehamrahGetLink")
        logDebug(getString(R.string.setplus_call_url) + baseUrl + endPoint)

        val callEndPoint = macsBehamrahGetLinkApi.getResponse(
                endpoint = endPoint).execute()
        logDebug(getString(R.string.setplus_response_code) + callEndPoint)
        logDebug(getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}
