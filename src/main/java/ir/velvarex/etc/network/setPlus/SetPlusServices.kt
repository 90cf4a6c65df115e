/*
 * Wraps the SetPlus server endpoints in blocking top-level functions that each return a Retrofit
 * Response. Each call follows one path: read the base URL and host name through
 * NewDataLib.helper.fetchServiceIp, build a new Retrofit client with RetrofitUtil.create2, create
 * the endpoint interface, look up the endpoint path with NewDataLib.helper.fetchData and a fixed
 * key, log, execute, then log the reply. Every call function except callGetRefreshToken runs this
 * inside callApi, which turns any thrown exception into an error Response with a numeric code
 * taken from a string resource. No state is shared between calls, and because execute() blocks the
 * calling thread, these functions must run off the Android main thread.
 */
package ir.velvarex.etc.network.setPlus

import android.content.Context
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.AuthorizingRequest
import com.google.sgom2.CardAuthenticationRequest
import com.google.sgom2.ProcessReportRequest
import ir.velvarex.etc.R
import ir.velvarex.etc.model.RevocationResponse
import ir.velvarex.etc.model.setPlus.AirPollutionResponse
import ir.velvarex.etc.model.setPlus.Balance
import ir.velvarex.etc.model.setPlus.BctsCardDestinationCreateRequest
import ir.velvarex.etc.model.setPlus.BctsCardDestinationCreateResponse
import ir.velvarex.etc.model.setPlus.BctsCardDestinationDeleteResponse
import ir.velvarex.etc.model.setPlus.BctsCardDestinationGetListResponse
import ir.velvarex.etc.model.setPlus.BctsCardDestinationUpdateRequest
import ir.velvarex.etc.model.setPlus.BctsCardDestinationUpdateResponse
import ir.velvarex.etc.model.setPlus.BctsCardOriginCreateRequest
import ir.velvarex.etc.model.setPlus.BctsCardOriginCreateResponse
import ir.velvarex.etc.model.setPlus.BctsCardOriginDeleteResponse
import ir.velvarex.etc.model.setPlus.BctsCardOriginGetListResponse
import ir.velvarex.etc.model.setPlus.BctsCardOriginUpdateRequest
import ir.velvarex.etc.model.setPlus.BctsCardOriginUpdateResponse
import ir.velvarex.etc.model.setPlus.BctsCardTransactionCardHolderResponse
import ir.velvarex.etc.model.setPlus.BctsCardTransactionHarimOtpRequest
import ir.velvarex.etc.model.setPlus.BctsCardTransactionHarimOtpResponse
import ir.velvarex.etc.model.setPlus.BctsCardTransactionReportResponse
import ir.velvarex.etc.model.setPlus.BctsCardTransactionTransferRequest
import ir.velvarex.etc.model.setPlus.BctsCardTransactionTransferResponse
import ir.velvarex.etc.model.setPlus.BpmsBillPaymentRequest
import ir.velvarex.etc.model.setPlus.BpmsBillPaymentResponse
import ir.velvarex.etc.model.setPlus.CarTollDebtInformationResponse
import ir.velvarex.etc.model.setPlus.ChangeProfileRequest
import ir.velvarex.etc.model.setPlus.ChangeProfileRequest2
import ir.velvarex.etc.model.setPlus.ChangeProfileResponse
import ir.velvarex.etc.model.setPlus.CityListResponse
import ir.velvarex.etc.model.setPlus.CreditCashoutRequest
import ir.velvarex.etc.model.setPlus.CtmsAccountBalanceRequest
import ir.velvarex.etc.model.setPlus.CtmsAccountBalanceResponse
import ir.velvarex.etc.model.setPlus.CtmsCalculateFacilityResponse
import ir.velvarex.etc.model.setPlus.CtmsCardInquiryResponse
import ir.velvarex.etc.model.setPlus.CtmsChangePasswordRequest
import ir.velvarex.etc.model.setPlus.CtmsChangePasswordResponse
import ir.velvarex.etc.model.setPlus.CtmsCodeVerificationRequest
import ir.velvarex.etc.model.setPlus.CtmsCodeVerificationResponse
import ir.velvarex.etc.model.setPlus.CtmsConvertCreditDebtFacilityRequest
import ir.velvarex.etc.model.setPlus.CtmsConvertCreditDebtFacilityResponse
import ir.velvarex.etc.model.setPlus.CtmsCustomerInfoResponse
import ir.velvarex.etc.model.setPlus.CtmsFacilityListResponse
import ir.velvarex.etc.model.setPlus.CtmsForgetPasswordResponse
import ir.velvarex.etc.model.setPlus.CtmsInstallmentTableResponse
import ir.velvarex.etc.model.setPlus.CtmsIsRegisterRequest
import ir.velvarex.etc.model.setPlus.CtmsIsRegisterResponse
import ir.velvarex.etc.model.setPlus.CtmsResetPasswordRequest
import ir.velvarex.etc.model.setPlus.CtmsResetPasswordResponse
import ir.velvarex.etc.model.setPlus.CtmsSetDefaultAccountRequest
import ir.velvarex.etc.model.setPlus.CtmsSetDefaultAccountResponse
import ir.velvarex.etc.model.setPlus.CtmsStatementRequest
import ir.velvarex.etc.model.setPlus.CtmsStatementResponse
import ir.velvarex.etc.model.setPlus.CtmsTransactionListRequest
import ir.velvarex.etc.model.setPlus.CtmsTransactionListResponse
import ir.velvarex.etc.model.setPlus.CtmsTransferToCardRequest
import ir.velvarex.etc.model.setPlus.CtmsTransferToCardResponse
import ir.velvarex.etc.model.setPlus.CtmsUserLoginRequest
import ir.velvarex.etc.model.setPlus.CtmsUserLoginResponse
import ir.velvarex.etc.model.setPlus.DsmsNonceResponse
import ir.velvarex.etc.model.setPlus.DsmsRegisterRequest
import ir.velvarex.etc.model.setPlus.DsmsRegisterResponse
import ir.velvarex.etc.model.setPlus.FreewayTollsSummaryResponse
import ir.velvarex.etc.model.setPlus.GetProfileResponse
import ir.velvarex.etc.model.setPlus.ImportFireBaseTokenRequest
import ir.velvarex.etc.model.setPlus.ImportFireBaseTokenResponse
import ir.velvarex.etc.model.setPlus.InquiryBillResponse
import ir.velvarex.etc.model.setPlus.InquiryFineResponse
import ir.velvarex.etc.model.setPlus.InquiryPhoneResponse
import ir.velvarex.etc.model.setPlus.InternetPackagesResponse
import ir.velvarex.etc.model.setPlus.InternetPackagesTopUpChargeRequest
import ir.velvarex.etc.model.setPlus.InternetPackagesTopUpChargeResponse
import ir.velvarex.etc.model.setPlus.IpgBillTokenRequest
import ir.velvarex.etc.model.setPlus.IpgBillTokenResponse
import ir.velvarex.etc.model.setPlus.IpgSaleTokenRequest
import ir.velvarex.etc.model.setPlus.IpgSaleTokenResponse
import ir.velvarex.etc.model.setPlus.ListByTollCityResponse
import ir.velvarex.etc.model.setPlus.MacsBannerGetAllResponse
import ir.velvarex.etc.model.setPlus.MacsBasicInfoMainPageRequest
import ir.velvarex.etc.model.setPlus.MacsBasicInfoMainPageResponse
import ir.velvarex.etc.model.setPlus.MacsBehamrahGetLinkResponse
import ir.velvarex.etc.model.setPlus.MacsBehamrahPaymentRequest
import ir.velvarex.etc.model.setPlus.MacsBehamrahPaymentResponse
import ir.velvarex.etc.model.setPlus.MacsCitiesResponse
import ir.velvarex.etc.model.setPlus.MacsDynamicMenuGetAllResponse
import ir.velvarex.etc.model.setPlus.MacsGamePaymentRequest
import ir.velvarex.etc.model.setPlus.MacsGamePaymentResponse
import ir.velvarex.etc.model.setPlus.MacsInsuranceGetTokenRequest
import ir.velvarex.etc.model.setPlus.MacsInsuranceGetTokenResponse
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
import ir.velvarex.etc.model.setPlus.MplBillTokenRequest
import ir.velvarex.etc.model.setPlus.MplBillTokenResponse
import ir.velvarex.etc.model.setPlus.MplCreditInstallmentPaymentRequest
import ir.velvarex.etc.model.setPlus.MplCreditInstallmentPaymentResponse
import ir.velvarex.etc.model.setPlus.MplCreditPaymentRequest
import ir.velvarex.etc.model.setPlus.MplCreditPaymentResponse
import ir.velvarex.etc.model.setPlus.MplCreditTokenRequest
import ir.velvarex.etc.model.setPlus.MplCreditTokenResponse
import ir.velvarex.etc.model.setPlus.MplSalePaymentRequest
import ir.velvarex.etc.model.setPlus.MplSalePaymentResponse
import ir.velvarex.etc.model.setPlus.MplSaleTokenRequest
import ir.velvarex.etc.model.setPlus.MplSaleTokenResponse
import ir.velvarex.etc.model.setPlus.MyTehranTollsSummaryResponse
import ir.velvarex.etc.model.setPlus.NpmsBuyIssueRequest
import ir.velvarex.etc.model.setPlus.NpmsBuyIssueResponse
import ir.velvarex.etc.model.setPlus.NpmsIssueListResponse
import ir.velvarex.etc.model.setPlus.NpmsMyListByDateResponse
import ir.velvarex.etc.model.setPlus.PayAnnualTollResponse
import ir.velvarex.etc.model.setPlus.PayCarTollRequest
import ir.velvarex.etc.model.setPlus.PayFreewayTollsRequest
import ir.velvarex.etc.model.setPlus.PayFreewayTollsResponse
import ir.velvarex.etc.model.setPlus.PayMyTehranTollResponse
import ir.velvarex.etc.model.setPlus.PaySelfDeclarationRequest
import ir.velvarex.etc.model.setPlus.PaySelfDeclarationResponse
import ir.velvarex.etc.model.setPlus.PayTrafficRequest
import ir.velvarex.etc.model.setPlus.PhoneChargeProductsResponse
import ir.velvarex.etc.model.setPlus.PhoneChargeProductsTopUpChargeRequest
import ir.velvarex.etc.model.setPlus.PhoneChargeProductsTopUpChargeResponse
import ir.velvarex.etc.model.setPlus.PsmsCharityGetAllResponse
import ir.velvarex.etc.model.setPlus.PsmsCharityPayRequest
import ir.velvarex.etc.model.setPlus.PsmsCharityPayResponse
import ir.velvarex.etc.model.setPlus.PsmsGiftUseRequest
import ir.velvarex.etc.model.setPlus.PsmsGiftUseResponse
import ir.velvarex.etc.model.setPlus.PsmsMerchantChargeRequest
import ir.velvarex.etc.model.setPlus.PsmsMerchantChargeResponse
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetAllResponse
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetByCodeResponse
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetPromotionResponse
import ir.velvarex.etc.model.setPlus.PsmsTransactionRequest
import ir.velvarex.etc.model.setPlus.RefreshTokenResponse
import ir.velvarex.etc.model.setPlus.RegisterByPhoneNumberRequest
import ir.velvarex.etc.model.setPlus.RegisterByPhoneNumberResponse
import ir.velvarex.etc.model.setPlus.SetCashoutRequest
import ir.velvarex.etc.model.setPlus.TokenResponse
import ir.velvarex.etc.model.setPlus.TollListResponse
import ir.velvarex.etc.model.setPlus.TransferInquiryResponse
import ir.velvarex.etc.model.setPlus.TransferPayRequest
import ir.velvarex.etc.model.setPlus.TransferPayResponse
import ir.velvarex.etc.model.setPlus.UidsAccreditationRequestResponse
import ir.velvarex.etc.model.setPlus.UidsCheckOtpRequest
import ir.velvarex.etc.model.setPlus.UidsCheckOtpResponse
import ir.velvarex.etc.model.setPlus.UidsCreateSignatureInfoRequest
import ir.velvarex.etc.model.setPlus.UidsCreateSignatureInfoResponse
import ir.velvarex.etc.model.setPlus.UidsGetDigitalProfileResponse
import ir.velvarex.etc.model.setPlus.UidsGetLastAccreditationResponse
import ir.velvarex.etc.model.setPlus.UidsPersonImageResponse
import ir.velvarex.etc.model.setPlus.UidsPersonInfoResponse
import ir.velvarex.etc.model.setPlus.UidsRegisterRequest
import ir.velvarex.etc.model.setPlus.UidsRegisterResponse
import ir.velvarex.etc.model.setPlus.UidsSendOtpRequest
import ir.velvarex.etc.model.setPlus.UidsSendOtpResponse
import ir.velvarex.etc.model.setPlus.UidsShahkarSetResponse
import ir.velvarex.etc.model.setPlus.UidsSignatureContractResponse
import ir.velvarex.etc.model.setPlus.UidsSignatureContractSignRequest
import ir.velvarex.etc.model.setPlus.UidsSignatureContractSignResponse
import ir.velvarex.etc.model.setPlus.UidsSignatureCreateRequest
import ir.velvarex.etc.model.setPlus.UidsSignatureCreateResponse
import ir.velvarex.etc.model.setPlus.UidsValidationTotpRequest
import ir.velvarex.etc.model.setPlus.UidsValidationTotpResponse
import ir.velvarex.etc.model.setPlus.UserBillCreateRequest
import ir.velvarex.etc.model.setPlus.UserBillUpdateRequest
import ir.velvarex.etc.model.setPlus.VehicleChangeStatusRequest
import ir.velvarex.etc.model.setPlus.VehicleCreateRequest
import ir.velvarex.etc.model.setPlus.VehicleUpdateRequest
import ir.velvarex.etc.nativeData.NewDataLib
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Sends the phone-number registration request to the endpoint stored under the key "register" and
 * returns the raw Retrofit response. A thrown exception becomes the synthetic error response that
 * callApi builds. A non-2xx reply from the server comes back unchanged with its real status code.
 * Callers therefore have to read isSuccessful and code() together to tell a server refusal from a
 * client-side failure.
 */
fun callRegisterByPhoneNumber(
    context: Context,
    request: RegisterByPhoneNumberRequest
): Response<RegisterByPhoneNumberResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_REGISTER_BY_PHONE_NUMBER) {
        // Both values are read again on every call, so this function keeps no copy of the address
        // between requests.
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        // A new Retrofit instance is built for each request. It receives the URL and the host name
        // together, and nothing from it is reused by the next call.
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(RegisterByPhoneNumberApi::class.java)
        val functionName = "register"
        // The path is never written in this file; it comes from the lookup by key. The logged
        // address is the base URL and this path joined as plain strings, so it shows exactly what
        // was concatenated.
        val service = NewDataLib.helper.fetchData(functionName)
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_REQUEST) + request)
        // execute() runs on the current thread and returns once the reply has been read. An HTTP
        // error status does not throw here. Only I/O failures and body conversion failures throw,
        // and both land in callApi's catch block.
        val response = api.getResponse(service, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

/**
 * Exchanges an OTP code for a TokenResponse at the endpoint stored under "token". otpCode goes to
 * the otp argument and token goes to sttsId. Neither value is logged; only the address and the
 * reply are. callGetRefreshToken reads the same key through the RefreshToken interface, so both
 * calls share one path but send different parameters.
 */
fun callGetToken(context: Context, otpCode: String, token: String): Response<TokenResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_GET_TOKEN) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(Token::class.java)
        val functionName = "token"
        val service = NewDataLib.helper.fetchData(functionName)
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        val response = api.getResponse(service, otp = otpCode, sttsId = token).execute()
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

// Unlike the other calls, failures here are logged and reported as null.
fun callGetRefreshToken(context: Context, refreshToken: String): Response<RefreshTokenResponse>? {
    // Follows the same steps as callGetToken but sends only refreshToken. The try block replaces
    // callApi, so no exception class is mapped to a status code. A caller gets either a real
    // server response, which may still be non-2xx, or null for any client-side failure, including
    // a failure to read the URL or build the client.
    return try {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(RefreshToken::class.java)
        val functionName = "token"
        val service = NewDataLib.helper.fetchData(functionName)
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        val response = api.getResponse(service, refreshToken = refreshToken).execute()
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    } catch (e: Exception) {
        // The message text comes from RETROFIT_EXCEPTION_GET_REFRESH_TOKEN and the caught
        // exception is handed to logError with it. The first argument is an empty string here, as
        // it is in callApi.
        AppLogger.logError("", AppUtils.getString(R.string.RETROFIT_EXCEPTION_GET_REFRESH_TOKEN), e)
        null
    }
}

/**
 * Fetches the profile with no argument besides the endpoint path, so there is no request line in
 * the log. If the body cannot be parsed, the exception raised from execute() reaches callApi and
 * is mapped by class name. For example, a JsonSyntaxException becomes the code stored in
 * JSON_SYNTAX_EXCEPTION_ERROR_MESSAGE_TEST_MODE.
 */
fun callGetProfile(context: Context): Response<GetProfileResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_GET_PROFILE) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(GetProfileApi::class.java)
        val functionName = "getProfile"
        val service = NewDataLib.helper.fetchData(functionName)
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        val response = api.getResponse(service).execute()
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

/**
 * Sends a ChangeProfileRequest as requestBody to the endpoint under "changeProfile" through
 * ChangeProfileApi.getResponse. The request object is logged through its string form before the
 * call is made.
 */
fun callChangeProfile(
    context: Context,
    request: ChangeProfileRequest
): Response<ChangeProfileResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_CHANGE_PROFILE) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(ChangeProfileApi::class.java)
        val functionName = "changeProfile"
        val service = NewDataLib.helper.fetchData(functionName)
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_REQUEST) + request)
        val response = api.getResponse(service, requestBody = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

/**
 * Uses the same "changeProfile" key and the same ChangeProfileApi as callChangeProfile, and
 * returns the same ChangeProfileResponse type. The only differences are the interface method
 * (getResponse2) and the request type (ChangeProfileRequest2). A change to the path under that key
 * therefore affects both functions at once.
 */
fun callChangeProfile2(
    context: Context,
    request: ChangeProfileRequest2
): Response<ChangeProfileResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_CHANGE_PROFILE2) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(ChangeProfileApi::class.java)
        val functionName = "changeProfile"
        val service = NewDataLib.helper.fetchData(functionName)
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_REQUEST) + request)
        val response = api.getResponse2(service, requestBody = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

/**
 * Uploads the notification token to the endpoint under the key "notificationToken". The exception
 * resource passed to callApi, RETROFIT_EXCEPTION_REQUEST_FOR_TOKEN, only labels the log entry. The
 * status code of a failed call is still chosen by exception class.
 */
fun callImportFireBaseToken(
    context: Context,
    request: ImportFireBaseTokenRequest
): Response<ImportFireBaseTokenResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_REQUEST_FOR_TOKEN) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(ImportFireBaseTokenApi::class.java)
        val functionName = "notificationToken"
        val service = NewDataLib.helper.fetchData(functionName)
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_REQUEST) + request)
        // The request is passed by name as request, matching the parameter name
        // ImportFireBaseTokenApi.getResponse declares.
        val response = api.getResponse(
            service, request = request
        ).execute()
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

/**
 * Lists the phone charge products from the endpoint under "phoneProducts". There are no inputs, so
 * the only variable parts are the configured address and path.
 */
fun callPhoneChargeProducts(context: Context): Response<PhoneChargeProductsResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_PHONE_CHARGE) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(PhoneChargeProductsApi::class.java)
        val functionName = "phoneProducts"
        val service = NewDataLib.helper.fetchData(functionName)
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        val response = api.getResponse(service).execute()
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

/**
 * Lists internet packages from the endpoint under "internetPackages". The top-up call for packages
 * further down reads a different key, "internetCharge", so listing and charging resolve to
 * separate paths.
 */
fun callInternetPackagesApi(context: Context): Response<InternetPackagesResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_INTERNET_PACKAGES_API) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(InternetPackagesApi::class.java)
        val functionName = "internetPackages"
        val service = NewDataLib.helper.fetchData(functionName)
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        val response = api.getResponse(service).execute()
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

/**
 * Sends a phone top-up request to the endpoint under "phoneCharge". The key does not match the
 * function name, so search by the key string when tracing which configured path this call uses.
 */
fun callPhoneChargeProductsTopUpCharge(
    context: Context,
    request: PhoneChargeProductsTopUpChargeRequest
): Response<PhoneChargeProductsTopUpChargeResponse> {
    return callApi(R.string.RETROFIT_EXCEPTION_PHONE_CHARGE_TOP_UP) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostname)
        val api = retrofit.create(PhoneChargeProductsTopUpChargeApi::class.java)
        val functionName = "phoneCharge"
        val service = NewDataLib.helper.fetchData(functionName)
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_SERVICE_NAME) + url + service)
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_REQUEST) + request)
        val response = api.getResponse(service, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.RETROFIT_LOG_HEADERS) + response)
        AppLogger.debug(
            AppUtils.getString(R.string.RETROFIT_LOG_BODY) +
                response.body()
        )
        response
    }
}

// Runs the request; on failure logs it and turns the exception type into an error response
// whose code is read from the matching string resource.
fun <T> callApi(exceptionStringResourceId: Int, api: () -> Response<T>): Response<T> {
    // exceptionStringResourceId only names the failing call in the log; it never sets the status
    // code. The lambda covers everything from reading the URL to execute(). A failure in
    // fetchServiceIp, create2 or fetchData is therefore mapped the same way as a network failure.
    // Only Exception subclasses are caught, so an Error still propagates to the caller.
    return try {
        api.invoke()
    } catch (e: Exception) {
        AppLogger.logError("", AppUtils.getString(exceptionStringResourceId), e)
        // The match runs against e.toString(), which holds the class name and the message, and the
        // first branch that matches wins. For example, "java.net.UnknownHostException: host"
        // contains none of the earlier names and lands on the UnknownHostException branch. When
        // one exception name is a substring of another, or a message mentions another class,
        // whichever branch comes first decides the code. Keep that in mind before inserting or
        // reordering branches.
        val errorCode = when {
            e.toString().contains("BindException") -> { AppUtils.getString(R.string.BINDING_FAIL_TEST_MODE) }

            e.toString().contains("ConnectException") -> { AppUtils.getString(R.string.CONNECTION_FAIL_TEST_MODE) }
            e.toString().contains("HttpRetryException") -> { AppUtils.getString(R.string.HTTP_RETRY_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("MalformedURLException") -> { AppUtils.getString(R.string.MALFORMEDURL_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("NoRouteToHostException") -> { AppUtils.getString(R.string.NO_ROUTE_TO_HOST_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("PortUnreachableException") -> { AppUtils.getString(R.string.PORT_UNEACHABLE_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("ProtocolException") -> { AppUtils.getString(R.string.PROTOCOL_RETRY_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("SocketException") -> { AppUtils.getString(R.string.SOCKET_RETRY_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("SocketTimeoutException") -> { AppUtils.getString(R.string.SOCKET_TIMEOUT_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("UnknownHostException") -> { AppUtils.getString(R.string.UNKNOWN_HOST_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("UnknownServiceException") -> { AppUtils.getString(R.string.UNKNOWN_SERVICE_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("URISyntaxException") -> { AppUtils.getString(R.string.URI_SYNTAX_EXCEPTION_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("SSLException") -> { AppUtils.getString(R.string.SSL_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("SSLHandshakeException") -> { AppUtils.getString(R.string.SSL_HANDSHAKE_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("SSLKeyException") -> { AppUtils.getString(R.string.SSLKEY_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("SSLPeerUnverifiedException") -> { AppUtils.getString(R.string.SSL_PEER_UNVERIFIED_MESSAGE_TEST_MODE) }
            e.toString().contains("SSLProtocolException") -> { AppUtils.getString(R.string.SSL_PROTOCOL_EXCEPTION_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("JsonParseException") -> { AppUtils.getString(R.string.JSON_PARSE_EXCEPTION_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("JsonIOException") -> { AppUtils.getString(R.string.JSON_IO_EXCEPTION_ERROR_MESSAGE_TEST_MODE) }
            e.toString().contains("JsonSyntaxException") -> { AppUtils.getString(R.string.JSON_SYNTAX_EXCEPTION_ERROR_MESSAGE_TEST_MODE) }
            else -> { AppUtils.getString(R.string.OTHER_REQUEST_ERROR_MESSAGE_TEST_MODE) }
        }
        // Each resource used above must hold text that toInt() accepts, and the number must be 400
        // or more. Response.error rejects lower codes with an IllegalArgumentException, and toInt
        // throws on non-numeric text. Both would be raised inside this catch block and reach the
        // caller. The error body is empty and has no media type, so code() is the only detail a
        // caller can read.
        Response.error(
            errorCode.toInt(), ResponseBody.create(null, "")
        )
    }
}

// Each function builds one SetPlus API request, runs it through callApi
// and logs the URL, request and response.
fun callInternetPackagesTopUpCharge(
    context: Context,
    request: InternetPackagesTopUpChargeRequest
): Response<InternetPackagesTopUpChargeResponse> = callApi(R.string.global_error_call_internet_package_top_up_charge) {
    // Posts an internet package top-up to the endpoint under "internetCharge". The debug lines use
    // the debug_* label resources rather than the RETROFIT_LOG_* labels used above; only the label
    // text in the log differs.
    val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofit = RetrofitUtil.create2(context, url, hostName)
    val api = retrofit.create(InternetPackagesTopUpChargeApi::class.java)
    val uri = NewDataLib.helper.fetchData("internetCharge")
    AppLogger.debug(AppUtils.getString(R.string.debug_url) + url + uri)
    AppLogger.debug(AppUtils.getString(R.string.debug_param) + request)
    val response = api.getResponse(uri, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.debug_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.debug_response_is) + response.body())
    // return@callApi leaves only the lambda and hands the response to callApi. A bare return would
    // not compile, because callApi is not inline and its lambda cannot return from the enclosing
    // function.
    return@callApi response
}

/**
 * Reads the toll summary for one plate from the endpoint under "tehranTolls". The plate string is
 * sent as given, with no trimming or checks here, and is written to the debug log in full.
 */
fun callMyTehranTollsSummary(context: Context, plateNo: String): Response<MyTehranTollsSummaryResponse> =
    callApi(R.string.global_error_call_my_tehran_tolls_summary) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(MyTehranTollsSummaryApi::class.java)
        val uri = NewDataLib.helper.fetchData("tehranTolls")
        AppLogger.debug(AppUtils.getString(R.string.debug_url) + url + uri)
        AppLogger.debug(AppUtils.getString(R.string.debug_param) + plateNo)
        val response = api.getResponse(uri, plateNo = plateNo).execute()
        AppLogger.debug(AppUtils.getString(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.getString(R.string.debug_response_is) + response.body())
        return@callApi response
    }

/**
 * Reads the freeway toll summary for one plate from the endpoint under "freewayTolls", using the
 * same steps as callMyTehranTollsSummary but a different interface and response type.
 */
fun callFreewayTollsSummary(context: Context, plateNo: String): Response<FreewayTollsSummaryResponse> =
    callApi(R.string.global_error_call_freeway_tolls_summary) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(FreewayTollsSummaryApi::class.java)
        val uri = NewDataLib.helper.fetchData("freewayTolls")
        AppLogger.debug(AppUtils.getString(R.string.debug_url) + url + uri)
        AppLogger.debug(AppUtils.getString(R.string.debug_param) + plateNo)
        val response = api.getResponse(uri, plateNo = plateNo).execute()
        AppLogger.debug(AppUtils.getString(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.getString(R.string.debug_response_is) + response.body())
        return@callApi response
    }

/**
 * Pays freeway tolls by posting a PayFreewayTollsRequest to the endpoint under "payFreewayTolls".
 * The response is returned even when the server reports a failed payment, so the caller decides
 * what counts as paid.
 */
fun callPayFreewayTolls(context: Context, request: PayFreewayTollsRequest): Response<PayFreewayTollsResponse> =
    callApi(R.string.global_error_call_pay_freeway_tolls) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(PayFreewayTollsApi::class.java)
        val uri = NewDataLib.helper.fetchData("payFreewayTolls")
        AppLogger.debug(AppUtils.getString(R.string.debug_url) + url + uri)
        AppLogger.debug(AppUtils.getString(R.string.debug_param) + request)
        val response = api.getResponse(uri, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.getString(R.string.debug_response_is) + response.body())
        return@callApi response
    }

/**
 * Pays a toll using a PayTrafficRequest at the endpoint under "payTraffic" and returns a
 * PayMyTehranTollResponse. The key name and the request type differ from the function name, so
 * match on the key when changing the path.
 */
fun callPayMyTehranToll(context: Context, request: PayTrafficRequest): Response<PayMyTehranTollResponse> =
    callApi(R.string.global_error_call_pay_my_tehran_toll) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(PayMyTehranTollApi::class.java)
        val uri = NewDataLib.helper.fetchData("payTraffic")
        AppLogger.debug(AppUtils.getString(R.string.debug_url) + url + uri)
        AppLogger.debug(AppUtils.getString(R.string.debug_param) + request)
        val response = api.getResponse(uri, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.getString(R.string.debug_response_is) + response.body())
        return@callApi response
    }

/**
 * Asks the endpoint under "airPollution" about one plate. The plate is passed through the
 * queryPlateNo argument, unlike the toll summaries, which use plateNo.
 */
fun callAirPollution(context: Context, plateNo: String): Response<AirPollutionResponse> =
    callApi(R.string.global_error_call_air_pollution) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(AirPollutionApi::class.java)
        val uri = NewDataLib.helper.fetchData("airPollution")
        AppLogger.debug(AppUtils.getString(R.string.debug_url) + url + uri)
        AppLogger.debug(AppUtils.getString(R.string.debug_param) + plateNo)
        val response = api.getResponse(uri, queryPlateNo = plateNo).execute()
        AppLogger.debug(AppUtils.getString(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.getString(R.string.debug_response_is) + response.body())
        return@callApi response
    }

/**
 * Asks for car toll debt at the endpoint under "getCarTollDebtInformation". Plate, VIN, national
 * code and motor are all sent. The log holds only the first three, joined by " , ". For example,
 * plate P, VIN V and code N log as "P , V , N", and motor does not appear.
 */
fun callAnnualToll(
    context: Context,
    plateNo: String,
    vin: String,
    nationalCode: String,
    motor: String
): Response<CarTollDebtInformationResponse> = callApi(R.string.global_error_call_pay_annual_toll) {
    val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofit = RetrofitUtil.create2(context, url, hostName)
    val api = retrofit.create(CarTollDebtInformationApi::class.java)
    val uri = NewDataLib.helper.fetchData("getCarTollDebtInformation")
    AppLogger.debug(AppUtils.getString(R.string.debug_url) + url + uri)
    AppLogger.debug(
        AppUtils.getString(R.string.debug_param) + plateNo + " , " +
                vin + " , " +
                nationalCode
    )
    val response =
        api.getResponse(uri, plate = plateNo, nationalCode = nationalCode, vin = vin, motor = motor)
            .execute()
    AppLogger.debug(AppUtils.getString(R.string.debug_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.debug_response_is) + response.body())
    return@callApi response
}

/**
 * Pays annual tolls by posting a PayCarTollRequest to the endpoint under "payCarTolls". Its
 * failure label global_error_call_pay_annual_toll_2 differs from the one used by callAnnualToll,
 * so the log shows which of the two steps failed.
 */
fun callPayAnnualToll(context: Context, request: PayCarTollRequest): Response<PayAnnualTollResponse> =
    callApi(R.string.global_error_call_pay_annual_toll_2) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(PayAnnualTollApi::class.java)
        val uri = NewDataLib.helper.fetchData("payCarTolls")
        AppLogger.debug(AppUtils.getString(R.string.debug_url) + url + uri)
        AppLogger.debug(AppUtils.getString(R.string.debug_param) + request)
        val response = api.getResponse(uri, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.getString(R.string.debug_response_is) + response.body())
        return@callApi response
    }

/**
 * Posts a PaySelfDeclarationRequest to the endpoint under "paySelfDeclaration" and returns the
 * response as it arrives.
 */
fun callPaySelfDeclaration(context: Context, request: PaySelfDeclarationRequest): Response<PaySelfDeclarationResponse> =
    callApi(R.string.global_error_call_pay_self_declaration) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(PaySelfDeclarationApi::class.java)
        val uri = NewDataLib.helper.fetchData("paySelfDeclaration")
        AppLogger.debug(AppUtils.getString(R.string.debug_url) + url + uri)
        AppLogger.debug(AppUtils.getString(R.string.debug_param) + request)
        val response = api.getResponse(uri, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.getString(R.string.debug_response_is) + response.body())
        return@callApi response
    }

/**
 * Fetches the city list from the endpoint under "cityList". It takes no arguments, so the response
 * depends only on the server and the configured path.
 */
fun callCityList(context: Context): Response<CityListResponse> =
    callApi(R.string.global_error_call_city_list) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(CityListApi::class.java)
        val uri = NewDataLib.helper.fetchData("cityList")
        AppLogger.debug(AppUtils.getString(R.string.debug_url) + url + uri)
        val response = api.getResponse(uri).execute()
        AppLogger.debug(AppUtils.getString(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.getString(R.string.debug_response_is) + response.body())
        return@callApi response
    }

/**
 * Fetches the toll list from the endpoint under "tollList", with the same parameterless pattern as
 * callCityList.
 */
fun callTollList(context: Context): Response<TollListResponse> =
    callApi(R.string.global_error_call_toll_list) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(TollListApi::class.java)
        val uri = NewDataLib.helper.fetchData("tollList")
        AppLogger.debug(AppUtils.getString(R.string.debug_url) + url + uri)
        val response = api.getResponse(uri).execute()
        AppLogger.debug(AppUtils.getString(R.string.debug_response) + response)
        AppLogger.debug(AppUtils.getString(R.string.debug_response_is) + response.body())
        return@callApi response
    }

/**
 * Queries the endpoint under "listByTollCity" with a starting city id and a vehicle class type id.
 * Both are sent as given, so zero or negative ids reach the server unchanged. The response's
 * balances list is what getBasicBalance and getReturnBalance read further down.
 */
fun callListByTollCityApi(context: Context, fromCityId: Int, vehicleClassTypeId: Int): Response<ListByTollCityResponse> =
    callApi(R.string.callListByTollCityApiError) {
        // Here url_base is the server address and url is the endpoint path, which is the reverse
        // of how url is named in the functions above.
        val url_base =
            NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName =
            NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(ListByTollCityApi::class.java)

        val urlendpoint = "listByTollCity"
        val url = NewDataLib.helper.fetchData(urlendpoint)
        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)

        // Building the call and executing it are split into two steps here, which has the same
        // effect as chaining execute() directly.
        val callApi = apiInterface.getResponse(
            url, fromCityId = fromCityId, vehicleClassTypeId = vehicleClassTypeId
        )
        val response = callApi.execute()
        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

/**
 * Asks the endpoint under "inquiryElectricity" about one bill id. The title is sent along with the
 * id but is not logged. The parameter name ElectricityBillID is written with capitals to match the
 * interface declaration.
 */
fun callInquiryElectricity(
    context: Context,
    electricityBillID: String,
    title: String
): Response<InquiryBillResponse> =
    callApi(R.string.callInquiryElectricityError) {
        val url_base =
            NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName =
            NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(InquiryElectricityApi::class.java)
        val urlendpoint = "inquiryElectricity"
        val url = NewDataLib.helper.fetchData(urlendpoint)
        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)
        AppLogger.debug(AppUtils.getString(R.string.callApiRequest) + electricityBillID)
        val callApi = apiInterface.getResponse(
            url, ElectricityBillID = electricityBillID, title = title
        )
        val response = callApi.execute()
        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

/**
 * Asks the endpoint under "inquiryWater" about one water bill id and a title. It returns the same
 * InquiryBillResponse type as the electricity and gas inquiries.
 */
fun callInquiryWater(
    context: Context,
    waterBillID: String,
    title: String
): Response<InquiryBillResponse> =
    callApi(R.string.callInquiryWaterError) {
        val url_base =
            NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName =
            NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(InquiryWaterApi::class.java)
        val urlendpoint = "inquiryWater"
        val url = NewDataLib.helper.fetchData(urlendpoint)
        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)
        AppLogger.debug(AppUtils.getString(R.string.callApiRequest) + waterBillID)
        val callApi = apiInterface.getResponse(
            url, WaterBillID = waterBillID, title = title
        )
        val response = callApi.execute()
        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

/**
 * Asks the endpoint under "inquiryGas" using a participation code rather than a bill id. The title
 * is sent but only the code is logged.
 */
fun callInquiryGas(
    context: Context,
    participateCode: String,
    title: String
): Response<InquiryBillResponse> =
    callApi(R.string.callInquiryGasError) {
        val url_base =
            NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName =
            NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(InquiryGasApi::class.java)
        val urlendpoint = "inquiryGas"
        val url = NewDataLib.helper.fetchData(urlendpoint)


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

/**
 * Asks the endpoint under "inquiryFixedline" about a fixed line number and returns
 * InquiryPhoneResponse, the same type used by callInquiryMobile. Note the lowercase l in both the
 * interface name and the key.
 */
fun callInquiryFixedLine(
    context: Context,
    fixedLineNumber: String,
    title: String
): Response<InquiryPhoneResponse> =
    callApi(R.string.callInquiryFixedLineError) {
        val url_base =
            NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName =
            NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(InquiryFixedlineApi::class.java)
        val urlendpoint = "inquiryFixedline"
        val url = NewDataLib.helper.fetchData(urlendpoint)
        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)
        AppLogger.debug(AppUtils.getString(R.string.callApiRequest) + fixedLineNumber)
        val callApi = apiInterface.getResponse(
            url, FixedLineNumber = fixedLineNumber, title = title
        )
        val response = callApi.execute()
        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

/**
 * Asks the endpoint under "inquiryMobile" about a mobile number plus a title. Only the number is
 * logged.
 */
fun callInquiryMobile(
    context: Context,
    mobileNumber: String,
    title: String
): Response<InquiryPhoneResponse> =
    callApi(R.string.callInquiryMobileError) {
        val url_base =
            NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName =
            NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(InquiryMobileApi::class.java)
        val urlendpoint = "inquiryMobile"
        val url = NewDataLib.helper.fetchData(urlendpoint)
        AppLogger.debug(AppUtils.getString(R.string.callApiUrl) + url_base + url)
        AppLogger.debug(AppUtils.getString(R.string.callApiRequest) + mobileNumber)
        val callApi = apiInterface.getResponse(
            url, MobileNumber = mobileNumber, title = title
        )
        val response = callApi.execute()
        AppLogger.debug(AppUtils.getString(R.string.callApiResponse) + response)
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + response.body())
        response
    }

/**
 * Looks up a car fine by barcode at the endpoint under "inquiryCarFine". The barcode is sent
 * exactly as received.
 */
fun callInquiryCarFine(
    context: Context,
    barCode: String
): Response<InquiryFineResponse> =
    callApi(R.string.callInquiryCarFineError) {
        val url_base =
            NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName =
            NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(InquiryCarFineApi::class.java)
        val urlendpoint = "inquiryCarFine"
        val url = NewDataLib.helper.fetchData(urlendpoint)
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

/**
 * Looks up a motorcycle fine by barcode at the endpoint under "inquiryMotorCycleFine". It returns
 * the same InquiryFineResponse type as callInquiryCarFine.
 */
fun callInquiryMotorCycleFine(
    context: Context,
    barCode: String
): Response<InquiryFineResponse> =
    callApi(R.string.callInquiryMotorCycleFineError) {

        val url_base =
            NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName =
            NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(InquiryMotorCycleFineApi::class.java)
        val urlendpoint = "inquiryMotorCycleFine"
        val url = NewDataLib.helper.fetchData(urlendpoint)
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

/**
 * Requests a sale token by posting an MplSaleTokenRequest to the endpoint under "mplSaleToken".
 * This function only returns the response; any link between this token and callMplSalePayment is
 * made by the caller.
 */
fun callMplSaleToken(
    context: Context,
    request: MplSaleTokenRequest
): Response<MplSaleTokenResponse> =
    callApi(R.string.callMplSaleTokenApiError) {

        val url_base =
            NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName =
            NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(
            MplSaleTokenApi::class.java
        )

        val urlendpoint = "mplSaleToken"
        val url = NewDataLib.helper.fetchData(urlendpoint)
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
 * Posts an MplSalePaymentRequest to the endpoint under "mplSalePayment". Failures are labelled
 * with callMplSalePaymentApiError, which is separate from the label used by the sale token call.
 */
fun callMplSalePayment(
    context: Context,
    request: MplSalePaymentRequest
): Response<MplSalePaymentResponse> =
    callApi(R.string.callMplSalePaymentApiError) {
        val url_base =
            NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName =
            NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(
            MplSalePaymentApi::class.java
        )

        val urlendpoint = "mplSalePayment"
        val url = NewDataLib.helper.fetchData(urlendpoint)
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
 * Requests a bill token by posting an MplBillTokenRequest to the endpoint under "mplBillToken".
 */
fun callMplBillToken(
    context: Context,
    request: MplBillTokenRequest
): Response<MplBillTokenResponse> =
    callApi(R.string.callMplBillTokenApiError) {

        val url_base =
            NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName =
            NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, url_base, hostName)
        val apiInterface = retrofit.create(
            MplBillTokenApi::class.java
        )

        val urlendpoint = "mplBillToken"
        val url = NewDataLib.helper.fetchData(urlendpoint)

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
 * Uses a 1-based index: a selector of 1 reads element 0 and 2 reads element 1. A selector larger
 * than the list size, or 0, throws IndexOutOfBoundsException rather than returning null.
 */
fun List<Balance>.selectBalance(balanceSelector: Int) = this[balanceSelector - 1]
/**
 * The ?. only handles a null balances list. An empty list still reaches selectBalance(1) and
 * throws. With a list of two balances this returns the cost of the first one.
 */
fun ListByTollCityResponse.getBasicBalance() = balances?.selectBalance(1)?.cost
/**
 * Reads the second balance's cost, so the list needs at least two entries. With only one entry,
 * index 1 is out of range and the call throws.
 */
fun ListByTollCityResponse.getReturnBalance() = balances?.selectBalance(2)?.cost

/**
 * Declared as Number, so callers must convert the value with toLong() or toInt() before doing
 * arithmetic on it.
 */
val billIdSampleCost_5: Number = 125100
val repeatBillCost: Number = 2000

/**
 * Posts an MplBillPaymentRequest to the endpoint under "mplBillPayment". The url_string,
 * body_string and responseCode_string resources used here label the log lines of this group of Mpl
 * and Mpg calls.
 */
fun callMplBillPayment(context: Context, request: MplBillPaymentRequest): Response<MplBillPaymentResponse> {
    return callApi(R.string.payBillClientError) {
        val apiUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val apiHostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MplBillPaymentApi::class.java)

        val key = "mplBillPayment"
        val apiEndPoint = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString(R.string.response_string) + response.body())
        response
    }
}

/**
 * Requests a credit token by posting an MplCreditTokenRequest to the endpoint under
 * "mplCreditToken". Failures are labelled with credit_token_client_error.
 */
fun callMplCreditToken(context: Context, request: MplCreditTokenRequest): Response<MplCreditTokenResponse> {
    return callApi(R.string.credit_token_client_error) {
        val apiUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val apiHostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MplCreditTokenApi::class.java)
        val key = "mplCreditToken"
        val apiEndPoint = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString(R.string.response_string) + response.body())
        response
    }
}

/**
 * Posts an MplCreditPaymentRequest to the endpoint under "mplCreditPayment". The response is
 * passed back without being read, so payment status checks happen at the caller.
 */
fun callMplCreditPayment(context: Context, request: MplCreditPaymentRequest): Response<MplCreditPaymentResponse> {
    return callApi(R.string.credit_pay_client_error) {
        val apiUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val apiHostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MplCreditPaymentApi::class.java)
        val key = "mplCreditPayment"
        val apiEndPoint = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString(R.string.response_string) + response.body())
        response
    }
}


/**
 * Posts an MplCreditInstallmentPaymentRequest to the endpoint under "mplCreditInstallmentPayment".
 * Failures are labelled with delayed_payment_client_error.
 */
fun callMplCreditInstallmentPayment(
    context: Context,
    request: MplCreditInstallmentPaymentRequest
): Response<MplCreditInstallmentPaymentResponse> {
    return callApi(R.string.delayed_payment_client_error) {
        val apiUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val apiHostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MplCreditInstallmentPaymentApi::class.java)

        val key = "mplCreditInstallmentPayment"
        val apiEndPoint = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString(R.string.response_string) + response.body())
        response
    }
}


/**
 * The Mpg calls use keys that start with "pgms", here "pgmsSaleToken", not "mpg". Search for the
 * key string, not the function name, when tracing the configured path.
 */
fun callMpgSaleToken(context: Context, request: MpgSaleTokenRequest): Response<MpgSaleTokenResponse> {
    return callApi(R.string.sale_token_client_error) {
        val apiUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val apiHostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MpgSaleTokenApi::class.java)
        val key = "pgmsSaleToken"
        val apiEndPoint = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString(R.string.response_string) + response.body())
        response
    }
}

/**
 * Posts an MpgSalePaymentRequest to the endpoint under "pgmsSalePayment" and returns the reply as
 * it comes.
 */
fun callMpgSalePayment(context: Context, request: MpgSalePaymentRequest): Response<MpgSalePaymentResponse> {
    return callApi(R.string.sale_pay_client_error) {
        val apiUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val apiHostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MpgSalePaymentApi::class.java)

        val key = "pgmsSalePayment"
        val apiEndPoint = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString(R.string.response_string) + response.body())
        response
    }
}

/**
 * Requests a bill token by posting an MpgBillTokenRequest to the endpoint under "pgmsBillToken".
 */
fun callMpgBillToken(context: Context, request: MpgBillTokenRequest): Response<MpgBillTokenResponse> {
    return callApi(R.string.bill_token_client_error) {
        val apiUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val apiHostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MpgBillTokenApi::class.java)
        val key = "pgmsBillToken"
        val apiEndPoint = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString(R.string.response_string) + response.body())
        response
    }
}

/**
 * Posts an MpgBillPaymentRequest to the endpoint under "pgmsBillPayment". Failures are labelled
 * with bill_pay_client_error.
 */
fun callMpgBillPayment(context: Context, request: MpgBillPaymentRequest): Response<MpgBillPaymentResponse> {
    return callApi(R.string.bill_pay_client_error) {
        val apiUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val apiHostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(MpgBillPaymentApi::class.java)

        val key = "pgmsBillPayment"
        val apiEndPoint = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString(R.string.response_string) + response.body())
        response
    }
}

/**
 * Calls the endpoint under "exitApp" and returns a RevocationResponse, which comes from the
 * general model package rather than setPlus. This is the only callApi-based function here with no
 * debug logging at all.
 */
fun callExitApp(context: Context): Response<RevocationResponse> {
    return callApi(R.string.exit_app_client_error) {
        val apiUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val apiHostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(ExitAppApi::class.java)

        val key = "exitApp"
        val apiEndPoint = NewDataLib.helper.fetchData(key)
        val response = apiService.getResponse(apiEndPoint).execute()
        response
    }
}

/**
 * Requests a sale token by posting an IpgSaleTokenRequest to the endpoint under "ipgSaleToken".
 */
fun callIpgSaleToken(context: Context, request: IpgSaleTokenRequest): Response<IpgSaleTokenResponse> {
    return callApi(R.string.ipg_sale_token_client_error) {
        val apiUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val apiHostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(IpgSaleTokenApi::class.java)

        val key = "ipgSaleToken"
        val apiEndPoint = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString(R.string.response_string) + response.body())
        response
    }
}

/**
 * Requests a bill token by posting an IpgBillTokenRequest to the endpoint under "ipgBillToken".
 */
fun callIpgBillToken(context: Context, request: IpgBillTokenRequest): Response<IpgBillTokenResponse> {
    return callApi(R.string.ipg_bill_token_client_error) {
        val apiUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val apiHostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, apiUrl, apiHostName)

        val apiService = retrofit.create(IpgBillTokenApi::class.java)

        val key = "ipgBillToken"
        val apiEndPoint = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.url_string) + apiUrl + apiEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.body_string) + request)
        val response = apiService.getResponse(apiEndPoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.responseCode_string) + response)
        AppLogger.debug(AppUtils.getString(R.string.response_string) + response.body())
        response
    }
}

/**
 * Searches by merchant id through getResponseByMerchantId at the endpoint under "psmsSearch". The
 * return type is not written out; it is inferred from the interface method, so a change there
 * changes this signature too.
 */
fun callPsmsSearchByMerchantId(
    context: Context,
    serviceProvider: Int,
    merchantId: String
) =
    callApi(R.string.psms_search_by_merchant_id_response) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
        val service = retrofitBuilder.create(PsmsSearchApi::class.java)
        val requesUrl = "psmsSearch"
        val serviceUrl = NewDataLib.helper.fetchData(requesUrl)
        AppLogger.debug(AppUtils.getString(R.string.service_url) + url + serviceUrl)
        AppLogger.debug(AppUtils.getString(R.string.service_request) + serviceProvider + ", " + merchantId)
        val response =
            service.getResponseByMerchantId(serviceUrl, merchantId = merchantId, serviceProvider = serviceProvider)
                .execute()
        AppLogger.debug(AppUtils.getString(R.string.service_response) + response)
        AppLogger.debug(AppUtils.getString(R.string.service_response_body) + response.body())
        response
    }

/**
 * Uses the same "psmsSearch" key and the same PsmsSearchApi as the merchant id search, but calls
 * getResponseByQRCode. The two searches share one path and differ only in the parameters sent.
 */
fun callPsmsSearchByQRCode(context: Context, qrCode: String) =
    callApi(R.string.psms_search_by_qr_code_response) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
        val service = retrofitBuilder.create(PsmsSearchApi::class.java)
        val requesUrl = "psmsSearch"
        val serviceUrl = NewDataLib.helper.fetchData(requesUrl)
        AppLogger.debug(AppUtils.getString(R.string.service_url) + url + serviceUrl)
        AppLogger.debug(AppUtils.getString(R.string.service_request) + qrCode)
        val response = service.getResponseByQRCode(serviceUrl, qrCode = qrCode).execute()
        AppLogger.debug(AppUtils.getString(R.string.service_response) + response)
        AppLogger.debug(AppUtils.getString(R.string.service_response_body) + response.body())
        response
    }

/**
 * Posts a PsmsTransactionRequest to the endpoint under "psmsTransaction". Its type is inferred
 * like the other expression-bodied functions in this block.
 */
fun callPsmsTransaction(context: Context, request: PsmsTransactionRequest) =
    callApi(R.string.psms_transaction_response) {
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
        val service = retrofitBuilder.create(PsmsTransactionApi::class.java)
        val requesUrl = "psmsTransaction"
        val serviceUrl = NewDataLib.helper.fetchData(requesUrl)
        AppLogger.debug(AppUtils.getString(R.string.service_url) + url + serviceUrl)
        AppLogger.debug(AppUtils.getString(R.string.service_request) + request)
        val response = service.getResponse(serviceUrl, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.service_response) + response)
        AppLogger.debug(AppUtils.getString(R.string.service_response_body) + response.body())
        response
    }

/**
 * The key "reportingDerail" is passed to fetchData exactly as spelled. The call takes no arguments
 * besides the path.
 */
fun callReportingDetail(context: Context) = callApi(R.string.reporting_detail_response) {
    val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(ReportingDetailApi::class.java)
    val requesUrl = "reportingDerail"
    val serviceUrl = NewDataLib.helper.fetchData(requesUrl)
    AppLogger.debug(AppUtils.getString(R.string.service_url) + url + serviceUrl)
    val response = service.getResponse(serviceUrl).execute()
    AppLogger.debug(AppUtils.getString(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.service_response_body) + response.body())
    response
}

/**
 * Queries the endpoint under "transactionsDetails" with a date range, an offset and an event type
 * list. The dates are sent as the caller formats them. Only the address is logged, not the filter
 * values.
 */
fun callTransactionsDetails(
    context: Context, fromDate: String, toDate: String, offset: Int, eventList: List<String>?
) = callApi(R.string.transactions_details_response) {
    val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(TransactionsDetailsApi::class.java)
    val requesUrl = "transactionsDetails"
    val serviceUrl = NewDataLib.helper.fetchData(requesUrl)
    AppLogger.debug(AppUtils.getString(R.string.service_url) + url + serviceUrl)
    // orEmpty() turns a null eventList into an empty list, so the interface always receives a
    // non-null list. A caller passing null gets the same request as one passing emptyList().
    val response =
        service.getResponse(serviceUrl, fromDate = fromDate, toDate = toDate, offset = offset, eventTypeList = eventList.orEmpty()).execute()
    AppLogger.debug(AppUtils.getString(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.service_response_body) + response.body())
    response
}

/**
 * Sends an IBAN as the iban argument to the endpoint under "ewmsIban". Compare callBatsIBANs,
 * which puts the IBAN into the path instead.
 */
fun callEwmsIban(context: Context, iban: String) = callApi(R.string.ewms_iban_response) {
    val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(EwmsIbanApi::class.java)
    val requesUrl = "ewmsIban"
    val serviceUrl = NewDataLib.helper.fetchData(requesUrl)
    AppLogger.debug(AppUtils.getString(R.string.service_url) + url + serviceUrl)
    AppLogger.debug(AppUtils.getString(R.string.service_request) + iban)
    val response = service.getResponse(serviceUrl, iban = iban).execute()
    AppLogger.debug(AppUtils.getString(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.service_response_body) + response.body())
    response
}

/**
 * Calls the endpoint under "batsIBANs" with the IBAN as part of the path, so the interface method
 * only receives the finished path string.
 */
fun callBatsIBANs(context: Context, iban: String) = callApi(R.string.bats_ibans_response) {
    val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(BatsIBANsApi::class.java)
    val requesUrl = "batsIBANs"
    val serviceUrl = NewDataLib.helper.fetchData(requesUrl)
    // The IBAN is sent as the last path segment
    val finallUrl = "$serviceUrl/$iban"
    // The logged address includes the IBAN segment, so the log shows the full path that was
    // requested. The IBAN is inserted as written: a value containing "/" would add path segments.
    AppLogger.debug(AppUtils.getString(R.string.service_url) + url + finallUrl)
    AppLogger.debug(AppUtils.getString(R.string.service_request) + iban)
    val response = service.getResponse(finallUrl).execute()
    AppLogger.debug(AppUtils.getString(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.service_response_body) + response.body())
    response
}

/**
 * Posts an AuthorizingRequest to the endpoint under "dcasAuthenticate". Unlike the card
 * authentication calls below, it sends no separate token argument.
 */
fun callDcasAuthenticate(
    context: Context, request: AuthorizingRequest
) = callApi(R.string.dcas_authenticate_response) {
    val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(DcasAuthenticateApi::class.java)
    val requesUrl = "dcasAuthenticate"
    val serviceUrl = NewDataLib.helper.fetchData(requesUrl)
    AppLogger.debug(AppUtils.getString(R.string.service_url) + url + serviceUrl)
    AppLogger.debug(AppUtils.getString(R.string.service_request) + request)
    val response = service.getResponse(serviceUrl, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.service_response_body) + response.body())
    response
}

/**
 * Posts a CardAuthenticationRequest with a separate token argument to the endpoint under
 * "dcasFirstAuthenticate". The request is logged but the token is not.
 */
fun callDcasFirstCardAuthenticate(
    context: Context,
    request: CardAuthenticationRequest,
    token: String
) = callApi(R.string.dcas_first_card_authenticate_response) {
    val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(DcasFirstCardAuthenticateApi::class.java)
    val requesUrl = "dcasFirstAuthenticate"
    val serviceUrl = NewDataLib.helper.fetchData(requesUrl)
    AppLogger.debug(AppUtils.getString(R.string.service_url) + url + serviceUrl)
    AppLogger.debug(AppUtils.getString(R.string.service_request) + request)
    val response = service.getResponse(serviceUrl, token = token, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.service_response_body) + response.body())
    response
}

/**
 * Uses the same request type and token argument as the first card authentication, but the key
 * "dcasSecondAuthenticate" and its own interface. The two steps therefore resolve to separate
 * paths.
 */
fun callDcasSecondCardAuthenticate(
    context: Context,
    request: CardAuthenticationRequest,
    token: String
) = callApi(R.string.dcas_second_card_authenticate_response) {
    val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(DcasSecondCardAuthenticateApi::class.java)
    val requesUrl = "dcasSecondAuthenticate"
    val serviceUrl = NewDataLib.helper.fetchData(requesUrl)
    AppLogger.debug(AppUtils.getString(R.string.service_url) + url + serviceUrl)
    AppLogger.debug(AppUtils.getString(R.string.service_request) + request)
    val response = service.getResponse(serviceUrl, token = token, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.service_response_body) + response.body())
    response
}

/**
 * Posts a ProcessReportRequest with a token to the endpoint under "dcasProcessReport". As in the
 * authentication calls, the token is sent but not written to the log.
 */
fun callDcasProcessReport(
    context: Context,
    request: ProcessReportRequest,
    token: String
) = callApi(R.string.dcas_process_report_response) {
    val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofitBuilder = RetrofitUtil.create2(context, url, hostname)
    val service = retrofitBuilder.create(DcasProcessReportApi::class.java)
    val requesUrl = "dcasProcessReport"
    val serviceUrl = NewDataLib.helper.fetchData(requesUrl)
    AppLogger.debug(AppUtils.getString(R.string.service_url) + url + serviceUrl)
    AppLogger.debug(AppUtils.getString(R.string.service_request) + request)
    val response = service.getResponse(serviceUrl, token = token, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.service_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.service_response_body) + response.body())
    response
}

// Each function builds the URL, logs the request and response, and returns the raw response
// through the shared callApi wrapper.
fun callVehicleCreate(context: Context, request: VehicleCreateRequest) = callApi(R.string.SetPlusServices_callVehicleCreate2_Exception) {
    // Posts a VehicleCreateRequest to the endpoint under "vehicleCreate", using named arguments in
    // an order that differs from the interface's declaration. Its debug lines read the
    // SetPlusServices_callVehicleCreate* label resources. The vehicle, bill, Macs, Bats and
    // campaign calls below reuse the same labels, so editing those strings changes the logs of all
    // of them.
    val setPlusBaseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(VehicleCreateApi::class.java)
    val path = "vehicleCreate"
    val url = NewDataLib.helper.fetchData(path)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate_Exception) + setPlusBaseUrl + url)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate3_Exception) + request)
    val response = apiInterface.getResponse(request = request, url = url).execute()
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate4_Exception) + response)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate5_Exception) + response.body())
    response
}

/**
 * Posts a VehicleUpdateRequest to the endpoint under "vehicleUpdate". Its failure label,
 * SetPlusServices_callVehicleUpdate_Exception, is its own, even though the debug labels are shared
 * with vehicle creation.
 */
fun callVehicleUpdate(context: Context, request: VehicleUpdateRequest) = callApi(R.string.SetPlusServices_callVehicleUpdate_Exception) {
    val setPlusBaseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(VehicleUpdateApi::class.java)
    val path = "vehicleUpdate"
    val url = NewDataLib.helper.fetchData(path)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate_Exception) + setPlusBaseUrl + url)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate3_Exception) + request)
    val response = apiInterface.getResponse(request = request, url = url).execute()
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate4_Exception) + response)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate5_Exception) + response.body())
    response
}

/**
 * Posts a VehicleChangeStatusRequest to the endpoint under "vehicleChangeStatus" and returns the
 * server's reply unchanged.
 */
fun callVehicleChangeStatus(context: Context, request: VehicleChangeStatusRequest) = callApi(R.string.SetPlusServices_callVehicleChangeStatus_Exception) {
    val setPlusBaseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(VehicleChangeStatusApi::class.java)
    val path = "vehicleChangeStatus"
    val url = NewDataLib.helper.fetchData(path)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate_Exception) + setPlusBaseUrl + url)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate3_Exception) + request)
    val response = apiInterface.getResponse(request = request, url = url).execute()
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate4_Exception) + response)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate5_Exception) + response.body())
    response
}

/**
 * Lists vehicles from the endpoint under "vehicleListByFilter" with one Int filter type. The
 * filter value is sent but not logged; only the address and the reply are.
 */
fun callVehicleListByFilter(context: Context, vehicleClassTypeFilterType: Int) = callApi(R.string.SetPlusServices_callVehicleListByFilter_Exception) {
    val setPlusBaseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(VehicleListByFilterApi::class.java)
    val path = "vehicleListByFilter"
    val url = NewDataLib.helper.fetchData(path)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate_Exception) + setPlusBaseUrl + url)
    val response = apiInterface.getResponse(url = url, vehicleClassTypeFilterType = vehicleClassTypeFilterType).execute()
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate4_Exception) + response)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate5_Exception) + response.body())
    response
}

/**
 * Creates a user bill by passing a UserBillCreateRequest as requestBody, not request, to the
 * endpoint under "bpmsUserBillCreate".
 */
fun callBpmsUserBillCreate(context: Context, request: UserBillCreateRequest) = callApi(R.string.SetPlusServices_callBpmsUserBillCreate_Exception) {
    val setPlusBaseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(BpmsUserBillCreateApi::class.java)
    val path = "bpmsUserBillCreate"
    val url = NewDataLib.helper.fetchData(path)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate_Exception) + setPlusBaseUrl + url)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate3_Exception) + request)
    val response = apiInterface.getResponse(requestBody = request, url = url).execute()
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate4_Exception) + response)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate5_Exception) + response.body())
    response
}

/**
 * Updates a user bill with a UserBillUpdateRequest sent as requestBody to the endpoint under
 * "bpmsUserBillUpdate".
 */
fun callBpmsUserBillUpdate(context: Context, request: UserBillUpdateRequest) = callApi(R.string.SetPlusServices_callBpmsUserBillUpdate_Exception) {
    val setPlusBaseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(BpmsUserBillUpdateApi::class.java)
    val path = "bpmsUserBillUpdate"
    val url = NewDataLib.helper.fetchData(path)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate_Exception) + setPlusBaseUrl + url)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate3_Exception) + request)
    val response = apiInterface.getResponse(requestBody = request, url = url).execute()
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate4_Exception) + response)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate5_Exception) + response.body())
    response
}

/**
 * Reads all user bills from the endpoint under "bpmsUserBillGetAll". There are no paging
 * arguments, so the server decides how much is returned.
 */
fun callBpmsUserBillGetAll(context: Context) = callApi(R.string.SetPlusServices_callBpmsUserBillGetAll_Exception) {
    val setPlusBaseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(BpmsUserBillGetAllApi::class.java)
    val path = "bpmsUserBillGetAll"
    val url = NewDataLib.helper.fetchData(path)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate_Exception) + setPlusBaseUrl + url)
    val response = apiInterface.getResponse(url = url).execute()
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate4_Exception) + response)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate5_Exception) + response.body())
    response
}

/**
 * Calls the endpoint under "macsGetLatest" with no arguments and returns whatever the interface's
 * response type is, since the return type is inferred.
 */
fun callMacsGetLatest(context: Context) = callApi(R.string.SetPlusServices_callMacsGetLatest_Exception) {
    val setPlusBaseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val setPlusBaseHostUrl = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusBaseHostUrl)
            .create(MacsGetLatestApi::class.java)
    val path = "macsGetLatest"
    val url = NewDataLib.helper.fetchData(path)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate_Exception) + setPlusBaseUrl + url)
    val response = apiInterface.getResponse(url = url).execute()
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate4_Exception) + response)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate5_Exception) + response.body())
    response
}

/**
 * Posts a SetCashoutRequest to the endpoint under "batsSetCashout" with traceNumber passed
 * separately as headerTraceNumber. The request body is logged but the trace number is not.
 */
fun callBatsSetCashout(context: Context, traceNumber: String, request: SetCashoutRequest) = callApi(R.string.SetPlusServices_callBatsSetCashout_Exception) {
    val setPlusBaseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val setPlusHostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusHostName)
            .create(BatsSetCashoutApi::class.java)
    val path = "batsSetCashout"
    val url = NewDataLib.helper.fetchData(path)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate_Exception) + setPlusBaseUrl + url)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate3_Exception) + request)
    val response = apiInterface.getResponse(
            url = url, request = request, headerTraceNumber = traceNumber).execute()
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate4_Exception) + response)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate5_Exception) + response.body())
    response
}

/**
 * Posts a CreditCashoutRequest with a separate headerTraceNumber to the endpoint under
 * "batsCreditCashout", using the same steps as callBatsSetCashout.
 */
fun callBatsCreditCashout(context: Context, traceNumber: String, request: CreditCashoutRequest) = callApi(R.string.SetPlusServices_callBatsCreditCashout_Exception) {
    val setPlusBaseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val setPlusHostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusHostName)
            .create(BatsCreditCashoutApi::class.java)
    val path = "batsCreditCashout"
    val url = NewDataLib.helper.fetchData(path)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate_Exception) + setPlusBaseUrl + url)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate3_Exception) + request)
    val response = apiInterface.getResponse(
            url = url, request = request, headerTraceNumber = traceNumber).execute()
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate4_Exception) + response)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate5_Exception) + response.body())
    response
}

/**
 * Reads the account campaign points from the endpoint stored under the key "pcmsAccountPoint",
 * which is spelled differently from the function name.
 */
fun callAccountCampaignPoint(context: Context) = callApi(R.string.SetPlusServices_callAccountCampaignPoint_Exception) {
    val setPlusBaseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val setPlusHostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val apiInterface = RetrofitUtil.create2(
            context, setPlusBaseUrl, setPlusHostName)
            .create(AccountCampaignPointApi::class.java)
    val path = "pcmsAccountPoint"
    val url = NewDataLib.helper.fetchData(path)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate_Exception) + setPlusBaseUrl + url)
    val response = apiInterface.getResponse(url = url).execute()
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate4_Exception) + response)
    AppLogger.debug(AppUtils.getString(R.string.SetPlusServices_callVehicleCreate5_Exception) + response.body())
    response
}

// Each call builds the set-plus Retrofit client, runs one endpoint and logs the exchange.
fun callTransferInquiry(context: Context, phoneNumber: String): Response<TransferInquiryResponse> = callApi(R.string.exception_set_plus_transfer_inquiry) {
    // Asks the endpoint under "psmsTransferInquiry" about a phone number. The number is sent but
    // not logged; only the address and the reply are.
    val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(TransferInquiryApi::class.java)
    val endpoint = NewDataLib.helper.fetchData("psmsTransferInquiry")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    val response = api.getResponse(endpoint, phoneNumber = phoneNumber).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

/**
 * Posts a TransferPayRequest to the endpoint under "psmsTransferPay" and returns the response
 * unchanged, so a refused transfer arrives as a normal Response with the server's status.
 */
fun callTransferPay(context: Context, request: TransferPayRequest): Response<TransferPayResponse> = callApi(R.string.exception_set_plus_transfer_pay) {
    val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(TransferPayApi::class.java)
    val endpoint = NewDataLib.helper.fetchData("psmsTransferPay")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    AppLogger.debug(AppUtils.getString(R.string.log_request) + request)
    val response = api.getResponse(endpoint, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

/**
 * Posts a BpmsBillPaymentRequest as requestBody to the endpoint under "bpmsBillPayment".
 */
fun callBpmsBillPayment(context: Context, request: BpmsBillPaymentRequest): Response<BpmsBillPaymentResponse> = callApi(R.string.exception_set_plus_bpms_bill_pay) {
    val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(BpmsBillPaymentApi::class.java)
    val endpoint = NewDataLib.helper.fetchData("bpmsBillPayment")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    AppLogger.debug(AppUtils.getString(R.string.log_request) + request)
    val response = api.getResponse(endpoint, requestBody = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

/**
 * Lists charities from the endpoint under "psmsCharityGetAll"; there is no request body, so no
 * request line is logged.
 */
fun callPsmsCharityGetAll(context: Context): Response<PsmsCharityGetAllResponse> = callApi(R.string.exception_set_plus_psms_charity_get_all) {
    val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(PsmsCharityGetAllApi::class.java)
    val endpoint = NewDataLib.helper.fetchData("psmsCharityGetAll")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    val response = api.getResponse(endpoint).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

/**
 * Posts a PsmsCharityPayRequest to the endpoint under "psmsCharityPay". Failures are labelled with
 * exception_set_plus_psms_charity_pay.
 */
fun callPsmsCharityPay(context: Context, request: PsmsCharityPayRequest): Response<PsmsCharityPayResponse> = callApi(R.string.exception_set_plus_psms_charity_pay) {
    val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(PsmsCharityPayApi::class.java)
    val endpoint = NewDataLib.helper.fetchData("psmsCharityPay")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    AppLogger.debug(AppUtils.getString(R.string.log_request) + request)
    val response = api.getResponse(endpoint, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

/**
 * Posts a PsmsGiftUseRequest to the endpoint under "psmsGiftUse" and hands back the reply
 * unchanged.
 */
fun callPsmsGiftUse(context: Context, request: PsmsGiftUseRequest): Response<PsmsGiftUseResponse> = callApi(R.string.exception_set_plus_psms_gift_use) {
    val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(PsmsGiftUseApi::class.java)
    val endpoint = NewDataLib.helper.fetchData("psmsGiftUse")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    AppLogger.debug(AppUtils.getString(R.string.log_request) + request)
    val response = api.getResponse(endpoint, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

/**
 * Lists issues from the endpoint stored under the shorter key "npmsList", not one matching the
 * function name.
 */
fun callNpmsIssueList(context: Context): Response<NpmsIssueListResponse> = callApi(R.string.exception_set_plus_npms_issue_list) {
    val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(NpmsIssueListApi::class.java)
    val endpoint = NewDataLib.helper.fetchData("npmsList")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    val response = api.getResponse(endpoint).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

/**
 * Posts an NpmsBuyIssueRequest to the endpoint under "npmsBuyIssue". The response is returned
 * whether or not the server accepted the purchase.
 */
fun callNpmsBuyIssue(context: Context, request: NpmsBuyIssueRequest): Response<NpmsBuyIssueResponse> = callApi(R.string.exception_set_plus_npms_buy_issue) {
    val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(NpmsBuyIssueApi::class.java)
    val endpoint = NewDataLib.helper.fetchData("npmsBuyIssue")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    AppLogger.debug(AppUtils.getString(R.string.log_request) + request)
    val response = api.getResponse(endpoint, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

/**
 * Lists the caller's items for one date from the endpoint under "npmsMyListByDate". The date
 * string is sent exactly as given; no format is applied or checked here.
 */
fun callNpmsMyListByDate(context: Context, date: String): Response<NpmsMyListByDateResponse> = callApi(R.string.exception_set_plus_npms_my_list_by_date) {
    val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(NpmsMyListByDateApi::class.java)
    val endpoint = NewDataLib.helper.fetchData("npmsMyListByDate")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    AppLogger.debug(AppUtils.getString(R.string.log_request) + date)
    val response = api.getResponse(endpoint, date = date).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

/**
 * Posts a MacsGamePaymentRequest to the endpoint under "macsGamePayment".
 */
fun callMacsGamePayment(context: Context, request: MacsGamePaymentRequest): Response<MacsGamePaymentResponse> = callApi(R.string.exception_set_plus_macs_game_payment) {
    val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(MacsGamePaymentApi::class.java)
    val endpoint = NewDataLib.helper.fetchData("macsGamePayment")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    AppLogger.debug(AppUtils.getString(R.string.log_request) + request)
    val response = api.getResponse(endpoint, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

/**
 * Requests an insurance token by posting a MacsInsuranceGetTokenRequest to the endpoint under
 * "macsInsuranceGetToken". The payment that uses it is made separately through
 * callMacsInsurancePayment.
 */
fun callMacsInsuranceGetToken(context: Context, request: MacsInsuranceGetTokenRequest): Response<MacsInsuranceGetTokenResponse> = callApi(R.string.exception_set_plus_macs_insurance_get_token) {
    val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
    val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
    val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
    val api = retrofit.create(MacsInsuranceGetTokenApi::class.java)
    val endpoint = NewDataLib.helper.fetchData("macsInsuranceGetToken")
    AppLogger.debug(AppUtils.getString(R.string.log_url) + baseUrl + endpoint)
    AppLogger.debug(AppUtils.getString(R.string.log_request) + request)
    val response = api.getResponse(endpoint, request = request).execute()
    AppLogger.debug(AppUtils.getString(R.string.log_response) + response)
    AppLogger.debug(AppUtils.getString(R.string.log_response_body) + response.body())
    response
}

// Network call helpers for the set-plus services.
// Each helper builds a request for one service endpoint and runs it through callApi.

fun callMacsInsurancePayment(
    context: Context,
    request: MacsInsurancePaymentRequest
): Response<MacsInsurancePaymentResponse> {
    // Posts a MacsInsurancePaymentRequest to the endpoint under "macsInsurancePayment". Its
    // failure label exception_payment is a general name, so the log line alone does not name
    // insurance.
    return callApi(R.string.exception_payment) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsInsurancePaymentApi::class.java)

        val endpointName = "macsInsurancePayment"
        val url = NewDataLib.helper.fetchData(endpointName)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_url) + baseUrl + url)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_request) + request)

        val apiResponse = apiInterface.getResponse(
            url = url,
            request = request
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_response) + apiResponse)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}


/**
 * Lists provinces from the endpoint under "macsProvinces". An id taken from this reply is what
 * callMacsCities expects as provinceId.
 */
fun callMacsProvinces(
    context: Context
): Response<MacsProvincesResponse> {
    return callApi(R.string.exception_provinces) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsProvincesApi::class.java)

        val endpointName = "macsProvinces"
        val url = NewDataLib.helper.fetchData(endpointName)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_url) + baseUrl + url)

        val apiResponse = apiInterface.getResponse(url = url).execute()

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_response) + apiResponse)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}

/**
 * Lists the cities of one province from the endpoint under "macsCities". The id is sent as given,
 * so an unknown or zero id is left for the server to answer.
 */
fun callMacsCities(
    context: Context,
    provinceId: Int,
): Response<MacsCitiesResponse> {
    return callApi(R.string.exception_cities) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsCitiesApi::class.java)

        val endpointName = "macsCities"
        val url = NewDataLib.helper.fetchData(endpointName)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_url) + baseUrl + url)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_request) + provinceId)

        val apiResponse = apiInterface.getResponse(
            url = url,
            provinceId = provinceId
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_response) + apiResponse)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}


/**
 * Deletes a reminder by sending the request under the argument name macsReminderDeleteRequest. All
 * four reminder calls share the failure label exception_reminder, so the log does not tell them
 * apart.
 */
fun callMacsReminderDelete(
    context: Context,
    request: MacsReminderDeleteRequest
): Response<MacsReminderDeleteResponse> {
    return callApi(R.string.exception_reminder) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsReminderDeleteApi::class.java)

        // The reminder endpoint keys lack the "macs" prefix the other keys use; fetchData
        // receives the key exactly as written, so it has to match the configured name.
        val endpointName = "reminderDelete"
        val url = NewDataLib.helper.fetchData(endpointName)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_url) + baseUrl + url)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_request) + request)

        // The argument name is specific to this interface; the other reminder calls use their own
        // names, such as macsReminderCreateRequest.
        val apiResponse = apiInterface.getResponse(
            url = url,
            macsReminderDeleteRequest = request
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_response) + apiResponse)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}

/**
 * Reads reminders from the endpoint under "reminderGetByFilter". Despite the name, only the path
 * is sent; no filter values are passed from here.
 */
fun callMacsReminderGetByFilter(
    context: Context,
): Response<MacsReminderGetByFilterResponse> {
    return callApi(R.string.exception_reminder) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsReminderGetByFilterApi::class.java)

        val endpointName = "reminderGetByFilter"
        val url = NewDataLib.helper.fetchData(endpointName)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_url) + baseUrl + url)

        val apiResponse = apiInterface.getResponse(url = url).execute()

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_response) + apiResponse)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}

/**
 * Creates a reminder by sending a MacsReminderCreateRequest under the argument name
 * macsReminderCreateRequest to the endpoint under "reminderCreate".
 */
fun callMacsReminderCreate(
    context: Context,
    request: MacsReminderCreateRequest,
): Response<MacsReminderCreateResponse> {
    return callApi(R.string.exception_reminder) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsReminderCreateApi::class.java)

        val endpointName = "reminderCreate"
        val url = NewDataLib.helper.fetchData(endpointName)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_url) + baseUrl + url)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_request) + request)

        val apiResponse = apiInterface.getResponse(
            url = url,
            macsReminderCreateRequest = request
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_response) + apiResponse)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}

/**
 * Updates a reminder with a MacsReminderUpdateRequest sent as macsReminderUpdateRequest to the
 * endpoint under "reminderUpdate".
 */
fun callMacsReminderUpdate(
    context: Context,
    request: MacsReminderUpdateRequest
): Response<MacsReminderUpdateResponse> {
    return callApi(R.string.exception_reminder) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsReminderUpdateApi::class.java)

        val endpointName = "reminderUpdate"
        val url = NewDataLib.helper.fetchData(endpointName)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_url) + baseUrl + url)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_request) + request)

        val apiResponse = apiInterface.getResponse(
            url = url,
            macsReminderUpdateRequest = request
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_response) + apiResponse)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}


/**
 * Reads all banners from the endpoint stored under the key "macsBanner".
 */
fun callMacsBannerGetAll(
    context: Context
): Response<MacsBannerGetAllResponse> {
    return callApi(R.string.exception_get_all_banners) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsBannerGetAllApi::class.java)

        val endpointName = "macsBanner"
        val url = NewDataLib.helper.fetchData(endpointName)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_url) + baseUrl + url)

        val apiResponse = apiInterface.getResponse(url = url).execute()

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_response) + apiResponse)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}

/**
 * Sends a MacsBasicInfoMainPageRequest to the endpoint stored under "macsMainPage". The key is
 * shorter than the function name, and failures are labelled exception_plus_home.
 */
fun callMacsBasicInfoMainPage(
    context: Context,
    request: MacsBasicInfoMainPageRequest
): Response<MacsBasicInfoMainPageResponse> {
    return callApi(R.string.exception_plus_home) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(MacsBasicInfoMainPageApi::class.java)

        val endpointName = "macsMainPage"
        val url = NewDataLib.helper.fetchData(endpointName)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_url) + baseUrl + url)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_request) + request)

        val apiResponse = apiInterface.getResponse(
            url = url,
            request = request
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_response) + apiResponse)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}

/**
 * Asks the endpoint under "ctmsIsRegister" whether the user in the CtmsIsRegisterRequest is
 * registered. The answer stays inside the response body for the caller to read.
 */
fun callCtmsIsRegister(
    context: Context,
    request: CtmsIsRegisterRequest
): Response<CtmsIsRegisterResponse> {
    return callApi(R.string.exception_is_register) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(CtmsIsRegisterApi::class.java)

        val endpointName = "ctmsIsRegister"
        val url = NewDataLib.helper.fetchData(endpointName)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_url) + baseUrl + url)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_request) + request)

        val apiResponse = apiInterface.getResponse(
            url = url,
            request = request
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_response) + apiResponse)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}

/**
 * Posts a CtmsUserLoginRequest to the endpoint under "ctmsUserLogin". Like the other calls, the
 * whole request object is written to the debug log through its string form.
 */
fun callCtmsUserLogin(
    context: Context,
    request: CtmsUserLoginRequest
): Response<CtmsUserLoginResponse> {
    return callApi(R.string.exception_user_login) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)

        val apiInterface = retrofit.create(CtmsUserLoginApi::class.java)

        val endpointName = "ctmsUserLogin"
        val url = NewDataLib.helper.fetchData(endpointName)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_url) + baseUrl + url)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_request) + request)

        val apiResponse = apiInterface.getResponse(
            url = url,
            request = request
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_response) + apiResponse)

        AppLogger.debug(AppUtils.getString(R.string.debug_log_messgae_body) + apiResponse.body())

        apiResponse
    }
}

fun callCtmsChangePassword(
    context: Context,
    request: CtmsChangePasswordRequest
): Response<CtmsChangePasswordResponse> {
    // Sends the password change request under the argument name requestCtmsChangePassword. The
    // sgom2_logging_* label resources used for the debug lines are shared by the Ctms calls that
    // follow.
    return callApi(R.string.SetPlusServices_callCtmsChangePassword_Exception) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsChangePasswordApi::class.java)
        val endpoint = NewDataLib.helper.fetchData("ctmsChangePassword")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + request)
        val response = api.getResponse(endpoint, requestCtmsChangePassword = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Calls the endpoint under "ctmsForgetPassword" with no body or parameters.
 */
fun callCtmsForgetPassword(context: Context): Response<CtmsForgetPasswordResponse> {
    return callApi(R.string.SetPlusServices_callCtmsForgetPassword_Exception) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsForgetPasswordApi::class.java)
        val endpoint = NewDataLib.helper.fetchData("ctmsForgetPassword")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        val response = api.getResponse(endpoint).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Sends a CtmsCodeVerificationRequest as requestCtmsCodeVerification through the interface named
 * CtmsCodeVerificationdApi, to the endpoint under "ctmsCodeVerification".
 */
fun callCtmsCodeVerification(
    context: Context,
    request: CtmsCodeVerificationRequest
): Response<CtmsCodeVerificationResponse> {
    return callApi(R.string.SetPlusServices_callCtmsCodeVerification_Exception) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsCodeVerificationdApi::class.java)
        val endpoint = NewDataLib.helper.fetchData("ctmsCodeVerification")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + request)
        val response = api.getResponse(endpoint, requestCtmsCodeVerification = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Posts a CtmsResetPasswordRequest to the endpoint under "ctmsResetPassword", using the plain
 * argument name request.
 */
fun callCtmsResetPassword(
    context: Context,
    request: CtmsResetPasswordRequest
): Response<CtmsResetPasswordResponse> {
    return callApi(R.string.SetPlusServices_callCtmsResetPassword_Exception) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsResetPasswordApi::class.java)
        val endpoint = NewDataLib.helper.fetchData("ctmsResetPassword")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + request)
        val response = api.getResponse(endpoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Reads customer information from the endpoint under "ctmsCustomerInfo" with no inputs besides the
 * path.
 */
fun callCtmsCustomerInfo(
    context: Context
): Response<CtmsCustomerInfoResponse> {
    return callApi(R.string.SetPlusServices_callCtmsCustomerInfo_Exception) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsCustomerInfoApi::class.java)
        val endpoint = NewDataLib.helper.fetchData("ctmsCustomerInfo")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        val response = api.getResponse(endpoint).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Sends a CtmsAccountBalanceRequest under the argument name requestCtmsAccountBalance to the
 * endpoint under "ctmsAccountBalance".
 */
fun callCtmsAccountBalance(
    context: Context,
    request: CtmsAccountBalanceRequest
): Response<CtmsAccountBalanceResponse> {
    return callApi(R.string.SetPlusServices_callCtmsAccountBalance_Exception) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsAccountBalanceApi::class.java)
        val endpoint = NewDataLib.helper.fetchData("ctmsAccountBalance")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + request)
        val response = api.getResponse(endpoint, requestCtmsAccountBalance = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Posts a CtmsSetDefaultAccountRequest to the endpoint under "ctmsSetDefaultAccount".
 */
fun callCtmsSetDefaultAccount(
    context: Context,
    request: CtmsSetDefaultAccountRequest
): Response<CtmsSetDefaultAccountResponse> {
    return callApi(R.string.SetPlusServices_callCtmsSetDefaultAccount_Exception) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsSetDefaultAccountApi::class.java)
        val endpoint = NewDataLib.helper.fetchData("ctmsSetDefaultAccount")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + request)
        val response = api.getResponse(endpoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Posts a CtmsStatementRequest to the endpoint under "ctmsStatement" and returns the reply
 * unchanged.
 */
fun callCtmsStatement(
    context: Context,
    request: CtmsStatementRequest
): Response<CtmsStatementResponse> {
    return callApi(R.string.SetPlusServices_callCtmsStatement_Exception) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsStatementApi::class.java)
        val endpoint = NewDataLib.helper.fetchData("ctmsStatement")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + request)
        val response = api.getResponse(endpoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Posts a CtmsTransactionListRequest to the endpoint under "ctmsTransactionList". Any paging or
 * date range is carried inside the request object.
 */
fun callCtmsTransactionList(
    context: Context,
    request: CtmsTransactionListRequest
): Response<CtmsTransactionListResponse> {
    return callApi(R.string.SetPlusServices_callCtmsTransactionList_Exception) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsTransactionListApi::class.java)
        val endpoint = NewDataLib.helper.fetchData("ctmsTransactionList")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + request)
        val response = api.getResponse(endpoint, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Asks the endpoint under "ctmsCalculateFacility" about one amount, passed as a Long. It is sent
 * as given, so zero or negative amounts reach the server unchanged.
 */
fun callCtmsCalculateFacility(
    context: Context,
    amount: Long
): Response<CtmsCalculateFacilityResponse> {
    return callApi(R.string.SetPlusServices_callCtmsCalculateFacility_Exception) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsCalculateFacilityApi::class.java)
        val endpoint = NewDataLib.helper.fetchData("ctmsCalculateFacility")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + amount)
        val response = api.getResponse(endpoint, amount = amount).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

/**
 * Lists facilities for one customer id from the endpoint under "ctmsFacilityList". The id string
 * is logged and then sent unchanged.
 */
fun callCtmsFacilityList(
    context: Context,
    customerId: String
): Response<CtmsFacilityListResponse> {
    return callApi(R.string.SetPlusServices_callCtmsFacilityList_Exception) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val api = retrofit.create(CtmsFacilityListApi::class.java)
        val endpoint = NewDataLib.helper.fetchData("ctmsFacilityList")
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_url_is_NEWLINE) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_request_body_is_NEWLINE) + customerId)
        val response = api.getResponse(endpoint, customerId = customerId).execute()
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_is_NEWLINE) + response)
        AppLogger.debug(AppUtils.getString(R.string.sgom2_logging_logging_response_body_is_NEWLINE) + response.body())
        response
    }
}

// Set-plus service calls: each function resolves its endpoint, logs the request,
// runs it through callApi and returns the response.

fun callCtmsInstallmentTable(context: Context, facilityNumber: String): Response<CtmsInstallmentTableResponse> {
    // Reads the installment table for one facility number from the endpoint under
    // "ctmsInstallmentTable". The API_* label resources used here are shared with the Ctms, Psms
    // and Uids calls that follow in this block.
    return callApi(R.string.APIExCtmsInstallmentTableService) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(CtmsInstallmentTableApi::class.java)
        val key = "ctmsInstallmentTable"
        val url = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + facilityNumber)
        val response = apiInterface.getResponse(url, facilityNumber = facilityNumber).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        // The cast to a nullable type matches what body() already returns, so a missing body is
        // logged as "null" rather than throwing.
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as CtmsInstallmentTableResponse?))
        response
    }
}

fun callCtmsConvertCreditDebtFacility(context: Context, request: CtmsConvertCreditDebtFacilityRequest): Response<CtmsConvertCreditDebtFacilityResponse> {
    // Sends a CtmsConvertCreditDebtFacilityRequest as requestBody to the endpoint under
    // "ctmsConvertCreditDebtFacility".
    return callApi(R.string.APIExCtmsConvertCreditDebtFacilityService) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(CtmsConvertCreditDebtFacilityApi::class.java)
        val key = "ctmsConvertCreditDebtFacility"
        val url = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + request)
        val response = apiInterface.getResponse(url, requestBody = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as CtmsConvertCreditDebtFacilityResponse?))
        response
    }
}

fun callCtmsCardInquiry(context: Context, cardNumber: String): Response<CtmsCardInquiryResponse> {
    // Builds the path from the looked-up base path and the card number, so the interface method
    // receives one finished string.
    return callApi(R.string.APIExCtmsCardInquiryService) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(CtmsCardInquiryApi::class.java)
        val key = "ctmsCardInquiry"
        val url = NewDataLib.helper.fetchData(key)
        // For a looked-up path P and card number 1234, the request goes to "P/1234/cardInquiry".
        // The card number is inserted without encoding.
        val apiUrl = "$url/$cardNumber/cardInquiry"
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + apiUrl)
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + cardNumber)
        val response = apiInterface.getResponse(apiUrl).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as CtmsCardInquiryResponse?))
        response
    }
}

fun callCtmsTransferToCard(context: Context, request: CtmsTransferToCardRequest): Response<CtmsTransferToCardResponse> {
    // Posts a CtmsTransferToCardRequest to the endpoint under "ctmsTransferToCard". The card
    // inquiry above is a separate call that the caller makes first if it needs one.
    return callApi(R.string.APIExCtmsTransferToCardService) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(CtmsTransferToCardApi::class.java)
        val key = "ctmsTransferToCard"
        val url = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + request)
        val response = apiInterface.getResponse(url, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as CtmsTransferToCardResponse?))
        response
    }
}

fun callPsmsMerchantGetAll(context: Context): Response<PsmsMerchantGetAllResponse> {
    // Lists merchants from the endpoint under "psmsMerchantGetAll"; there is no request, so no
    // request line is logged.
    return callApi(R.string.APIExPsmsMerchantGetAllService) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(PsmsMerchantGetAllApi::class.java)
        val key = "psmsMerchantGetAll"
        val url = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        val response = apiInterface.getResponse(url).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as PsmsMerchantGetAllResponse?))
        response
    }
}

fun callPsmsMerchantGetByCode(context: Context, code: Int): Response<PsmsMerchantGetByCodeResponse> {
    // Looks up one merchant by its Int code at the endpoint under "psmsMerchantGetByCode".
    return callApi(R.string.APIExPsmsMerchantGetByCodeService) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(PsmsMerchantGetByCodeApi::class.java)
        val key = "psmsMerchantGetByCode"
        val url = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + code)
        val response = apiInterface.getResponse(url, code = code).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as PsmsMerchantGetByCodeResponse?))
        response
    }
}

fun callPsmsMerchantGetPromotion(context: Context): Response<PsmsMerchantGetPromotionResponse> {
    // Reads merchant promotions from the endpoint under "psmsMerchantGetPromotion" with no
    // parameters.
    return callApi(R.string.APIExPsmsMerchantGetPromotionService) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(PsmsMerchantGetPromotionApi::class.java)
        val key = "psmsMerchantGetPromotion"
        val url = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        val response = apiInterface.getResponse(url).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as PsmsMerchantGetPromotionResponse?))
        response
    }
}

fun callPsmsMerchantCharge(context: Context, request: PsmsMerchantChargeRequest): Response<PsmsMerchantChargeResponse> {
    // Posts a PsmsMerchantChargeRequest to the endpoint under "psmsMerchantCharge".
    return callApi(R.string.APIExPsmsMerchantChargeService) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(PsmsMerchantChargeApi::class.java)
        val key = "psmsMerchantCharge"
        val url = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + request)
        val response = apiInterface.getResponse(url, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as PsmsMerchantChargeResponse?))
        response
    }
}

fun callUidsRegister(context: Context, request: UidsRegisterRequest): Response<UidsRegisterResponse> {
    // Posts a UidsRegisterRequest through the interface named UidsRegistereApi to the endpoint
    // under "uidsRegister".
    return callApi(R.string.APIExUIDSsRegisterService) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(UidsRegistereApi::class.java)
        val key = "uidsRegister"
        val url = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + request)
        val response = apiInterface.getResponse(url, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as UidsRegisterResponse?))
        response
    }
}

fun callUidsSignatureCreate(context: Context, request: UidsSignatureCreateRequest): Response<UidsSignatureCreateResponse> {
    // Posts a UidsSignatureCreateRequest to the endpoint under "uidsSignatureCreate". Failures are
    // labelled APIExUIDSsSignatureCreateService.
    return callApi(R.string.APIExUIDSsSignatureCreateService) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val apiInterface = retrofit.create(UidsSignatureCreateApi::class.java)
        val key = "uidsSignatureCreate"
        val url = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.API_URL) + baseUrl + url)
        AppLogger.debug(AppUtils.getString(R.string.API_GETTING_DATA) + request)
        val response = apiInterface.getResponse(url, request = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_TEXT) + response)
        AppLogger.debug(AppUtils.getString(R.string.API_RESULT_SUCCESS_DATA_TEXT) + (response.body() as UidsSignatureCreateResponse?))
        response
    }
}

fun callUidsSignatureContract(
    context: Context,
    nationalCode: String
): Response<UidsSignatureContractResponse> {
    // The type argument is written explicitly here; it matches what the lambda returns, so leaving
    // it out would infer the same type.
    return callApi<UidsSignatureContractResponse>(R.string.invalidServerResponseForUidsSignatureContract) {
        // create retrofit instance and api interface
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(UidsSignatureContractApi::class.java)
        // log
        val key = "uidsSignatureContract"
        val methodPath = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        // The national code is turned into text through a string template before being joined to
        // the label.
        AppLogger.debug(AppUtils.getString(R.string.request) + "$nationalCode")
        // call api
        val response = api.getResponse(methodPath, nationalCode = nationalCode).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

/**
 * Posts a UidsSignatureContractSignRequest to the endpoint under "uidsSignatureContractSign". The
 * contract fetched by callUidsSignatureContract is not passed along here; the caller carries it in
 * the request.
 */
fun callUidsSignatureContractSign(
    context: Context,
    request: UidsSignatureContractSignRequest
): Response<UidsSignatureContractSignResponse> {
    return callApi<UidsSignatureContractSignResponse>(R.string.invalidServerResponseForUidsSignatureContractSign) {
        // create retrofit instance and api interface
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(UidsSignatureContractSignApi::class.java)
        // log
        val key = "uidsSignatureContractSign"
        val methodPath = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        AppLogger.debug(AppUtils.getString(R.string.request) + "$request")
        // call api
        val response = api.getResponse(methodPath, request = request).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

/**
 * Reads all dynamic menu entries from the endpoint under "macsDynamicMenuGetAll" with no
 * parameters.
 */
fun callMacsDynamicMenuGetAll(context: Context): Response<MacsDynamicMenuGetAllResponse> {
    return callApi<MacsDynamicMenuGetAllResponse>(R.string.invalidServerResponseForMacsDynamicMenuGetAll) {
        // create retrofit instance and api interface
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(MacsDynamicMenuGetAllApi::class.java)
        // log
        val key = "macsDynamicMenuGetAll"
        val methodPath = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        // call api
        val response = api.getResponse(methodPath).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

/**
 * Creates an origin card by posting a BctsCardOriginCreateRequest to the endpoint under
 * "bctsCardOriginCreate".
 */
fun callBctsCardOriginCreate(
    context: Context,
    request: BctsCardOriginCreateRequest
): Response<BctsCardOriginCreateResponse> {
    return callApi<BctsCardOriginCreateResponse>(R.string.invalidServerResponseForBctsCardOriginCreate) {
        // create retrofit instance and api interface
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(BctsCardOriginCreateApi::class.java)
        // log
        val key = "bctsCardOriginCreate"
        val methodPath = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        AppLogger.debug(AppUtils.getString(R.string.request) + "$request")
        // call api
        val response = api.getResponse(methodPath, request = request).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

/**
 * Updates an origin card with a BctsCardOriginUpdateRequest at the endpoint under
 * "bctsCardOriginUpdate".
 */
fun callBctsCardOriginUpdate(
    context: Context,
    request: BctsCardOriginUpdateRequest
): Response<BctsCardOriginUpdateResponse> {
    return callApi<BctsCardOriginUpdateResponse>(R.string.invalidServerResponseForBctsCardOriginUpdate) {
        // create retrofit instance and api interface
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(BctsCardOriginUpdateApi::class.java)
        // log
        val key = "bctsCardOriginUpdate"
        val methodPath = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        AppLogger.debug(AppUtils.getString(R.string.request) + "$request")
        // call api
        val response = api.getResponse(methodPath, request = request).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

/**
 * Deletes an origin card by Int id, passed as queryId to the endpoint under
 * "bctsCardOriginDelete". The id is not range-checked here.
 */
fun callBctsCardOriginDelete(context: Context, id: Int): Response<BctsCardOriginDeleteResponse> {
    return callApi<BctsCardOriginDeleteResponse>(R.string.invalidServerResponseForBctsCardOriginDelete) {
        // create retrofit instance and api interface
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(BctsCardOriginDeleteApi::class.java)
        // log
        val key = "bctsCardOriginDelete"
        val methodPath = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        AppLogger.debug(AppUtils.getString(R.string.request) + "$id")
        // call api
        val response = api.getResponse(methodPath, queryId = id).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

/**
 * Pages through origin cards with page and count sent as queryPage and queryCount. Both are
 * forwarded unchanged, so whether pages start at 0 or 1 is decided by the server and the caller.
 */
fun callBctsCardOriginGetList(
    context: Context,
    page: Int,
    count: Int
): Response<BctsCardOriginGetListResponse> {
    return callApi<BctsCardOriginGetListResponse>(R.string.invalidServerResponseForBctsCardOriginGetList) {
        // create retrofit instance and api interface
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(BctsCardOriginGetListApi::class.java)
        // log
        val key = "bctsCardOriginGetList"
        val methodPath = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        AppLogger.debug(AppUtils.getString(R.string.request) + "$page, $count")
        // call api
        val response = api.getResponse(methodPath, queryPage = page, queryCount = count).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

/**
 * Creates a destination card by posting a BctsCardDestinationCreateRequest to the endpoint under
 * "bctsCardDestinationCreate".
 */
fun callBctsCardDestinationCreate(
    context: Context,
    request: BctsCardDestinationCreateRequest
): Response<BctsCardDestinationCreateResponse> {
    return callApi<BctsCardDestinationCreateResponse>(R.string.invalidServerResponseForBctsCardDestinationCreate) {
        // create retrofit instance and api interface
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(BctsCardDestinationCreateApi::class.java)
        // log
        val key = "bctsCardDestinationCreate"
        val methodPath = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        AppLogger.debug(AppUtils.getString(R.string.request) + "$request")
        // call api
        val response = api.getResponse(methodPath, request = request).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

/**
 * Updates a destination card with a BctsCardDestinationUpdateRequest at the endpoint under
 * "bctsCardDestinationUpdate".
 */
fun callBctsCardDestinationUpdate(
    context: Context,
    request: BctsCardDestinationUpdateRequest
): Response<BctsCardDestinationUpdateResponse> {
    return callApi<BctsCardDestinationUpdateResponse>(R.string.invalidServerResponseForBctsCardDestinationUpdate) {
        // create retrofit instance and api interface
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(BctsCardDestinationUpdateApi::class.java)
        // log
        val key = "bctsCardDestinationUpdate"
        val methodPath = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        AppLogger.debug(AppUtils.getString(R.string.request) + "$request")
        // call api
        val response = api.getResponse(methodPath, request = request).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

/**
 * Deletes a destination card by Int id passed as queryId, the same shape as deleting an origin
 * card.
 */
fun callBctsCardDestinationDelete(
    context: Context,
    id: Int
): Response<BctsCardDestinationDeleteResponse> {
    return callApi<BctsCardDestinationDeleteResponse>(R.string.invalidServerResponseForBctsCardDestinationDelete) {
        // create retrofit instance and api interface
        val url = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(BctsCardDestinationDeleteApi::class.java)
        // log
        val key = "bctsCardDestinationDelete"
        val methodPath = NewDataLib.helper.fetchData(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        AppLogger.debug(AppUtils.getString(R.string.request) + "$id")
        // call api
        val response = api.getResponse(methodPath, queryId = id).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

fun callBctsCardDestinationGetList(context: Context,
                                   page:Int,
                                   count: Int
): Response<BctsCardDestinationGetListResponse> {
    // Holds the result in a local before returning it, which gives the same result as returning
    // callApi directly. The paging values are logged as "page, count".
    val response = callApi(R.string.setplus_bctsCardDestinationGetList_error) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val bctsCardDestinationGetListApi = retrofit.create(BctsCardDestinationGetListApi::class.java)

        val endPoint = NewDataLib.helper.fetchData("bctsCardDestinationGetList")

        AppLogger.debug(AppUtils.getString(R.string.setplus_call_url) + baseUrl + endPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_request_body) + page + ", " + count)
        val callEndPoint = bctsCardDestinationGetListApi.getResponse(
            url = endPoint,
            queryPage = page,
            queryCount = count).execute()
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_code) + callEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

fun callBctsCardTransactionTransfer(context: Context,
                                    request: BctsCardTransactionTransferRequest
): Response<BctsCardTransactionTransferResponse> {
    // Posts a BctsCardTransactionTransferRequest as requestBody to the endpoint under
    // "bctsCardTransactionTransfer".
    val response = callApi(R.string.setplus_bctsCardTransactionTransfer_error) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val bctsCardTransactionTransferApi = retrofit.create(BctsCardTransactionTransferApi::class.java)

        val endPoint = NewDataLib.helper.fetchData("bctsCardTransactionTransfer")

        AppLogger.debug(AppUtils.getString(R.string.setplus_call_url) + baseUrl + endPoint)

        AppLogger.debug(AppUtils.getString(R.string.setplus_request_body) + request)
        val callEndPoint = bctsCardTransactionTransferApi.getResponse(
            url = endPoint,
            requestBody = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_code) + callEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_body) + callEndPoint.body())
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
    // Sends origin and destination card numbers, bank type and amount as query values to the
    // endpoint under "bctsCardTransactionCardHolder". The destination goes in queryPan, and the
    // amount is sent but left out of the log line.
    val response = callApi(R.string.setplus_bctsCardTransactionCardHolder_error) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val bctsCardTransactionCardHolderApi = retrofit.create(BctsCardTransactionCardHolderApi::class.java)

        val endPoint = NewDataLib.helper.fetchData("bctsCardTransactionCardHolder")
        AppLogger.debug(AppUtils.getString(R.string.setplus_call_url) + baseUrl + endPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_request_body) + panOrigin + " , " + panDestination + " , " + bankType)
        val callEndPoint = bctsCardTransactionCardHolderApi.getResponse(
                url = endPoint,
                queryPanOrigin = panOrigin,
                queryPan = panDestination,
                queryBankType = bankType,
                queryAmount = amount).execute()
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_code) + callEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_body) + callEndPoint.body())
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
    // Requests a transaction report for a creation date range with paging. Only page and count
    // appear in the log; the two dates are sent but not logged.
    val response = callApi(R.string.setplus_bctsCardTransactionReport_error) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val bctsCardTransactionReportApi = retrofit.create(BctsCardTransactionReportApi::class.java)

        val endPoint = NewDataLib.helper.fetchData("bctsCardTransactionReport")
        AppLogger.debug(AppUtils.getString(R.string.setplus_call_url) + baseUrl + endPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_request_body) + page + " , " + count)
        val callEndPoint = bctsCardTransactionReportApi.getResponse(
                url = endPoint,
                creationDateStart = creationDateStart,
                creationDateEnd = creationDateEnd,
                page = page, count = count).execute()
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_code) + callEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

fun callBctsCardTransactionHarimOtp(context: Context,
                                    request: BctsCardTransactionHarimOtpRequest
): Response<BctsCardTransactionHarimOtpResponse> {
    // Posts a BctsCardTransactionHarimOtpRequest as requestBody to the endpoint under
    // "bctsCardTransactionHarimOtp".
    val response = callApi(R.string.setplus_bctsCardTransactionHarimOtp_error) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val bctsCardTransactionHarimOtpApi = retrofit.create(BctsCardTransactionHarimOtpApi::class.java)

        val endPoint = NewDataLib.helper.fetchData("bctsCardTransactionHarimOtp")

        AppLogger.debug(AppUtils.getString(R.string.setplus_call_url) + baseUrl + endPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_request_body) + request)
        val callEndPoint = bctsCardTransactionHarimOtpApi.getResponse(
            url = endPoint,
            requestBody = request).execute()
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_code) + callEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

fun callUidsGetDigitalProfile(context: Context
): Response<UidsGetDigitalProfileResponse> {
    // Reads the digital profile from the endpoint stored under "uidsGetDigitalProfileSet". This
    // interface takes the path through an argument named path rather than url.
    val response = callApi(R.string.setplus_uidsGetDigitalProfile_error) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val uidsGetDigitalProfileApi = retrofit.create(UidsGetDigitalProfileApi::class.java)

        val endPoint = NewDataLib.helper.fetchData("uidsGetDigitalProfileSet")
        AppLogger.debug(AppUtils.getString(R.string.setplus_call_url) + baseUrl + endPoint)
        val callEndPoint = uidsGetDigitalProfileApi.getResponse(
                path = endPoint).execute()
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_code) + callEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

fun callUidsShahkarSet(context: Context,
                       nationalCode: String
): Response<UidsShahkarSetResponse> {
    // Sends a national code to the endpoint under "uidsShahkarSet" and returns the reply. The code
    // is logged in full.
    val response = callApi(R.string.setplus_uidsShahkarSet_error) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val uidsShahkarSetApi = retrofit.create(UidsShahkarSetApi::class.java)

        val endPoint = NewDataLib.helper.fetchData("uidsShahkarSet")

        AppLogger.debug(AppUtils.getString(R.string.setplus_call_url) + baseUrl + endPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_request_body) + nationalCode)
        val callEndPoint = uidsShahkarSetApi.getResponse(
                url = endPoint,
                nationalCode = nationalCode).execute()
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_code) + callEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

fun callUidsPersonInfo(context: Context,
                       nationalCode: String,
                       birthDate: String
): Response<UidsPersonInfoResponse> {
    // Sends a national code and a birth date to the endpoint under "uidsPersonInfo". The date
    // string is passed exactly as given, with no formatting applied here.
    val response = callApi(R.string.setplus_uidsPersonInfo_error) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val uidsPersonInfoApi = retrofit.create(UidsPersonInfoApi::class.java)

        val endPoint = NewDataLib.helper.fetchData("uidsPersonInfo")

        AppLogger.debug(AppUtils.getString(R.string.setplus_call_url) + baseUrl + endPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_request_body) + nationalCode + ", " + birthDate)
        val callEndPoint = uidsPersonInfoApi.getResponse(
                path = endPoint,
                nationalCode = nationalCode,
                birthDate = birthDate).execute()
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_code) + callEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

fun callUidsPersonImage(context: Context,
                        nationalCode: String,
                        serialCode: String
): Response<UidsPersonImageResponse> {
    // Sends a national code and a serial code to the endpoint under "uidsPersonImage". The reply
    // body is logged in full through its string form.
    val response = callApi(R.string.setplus_uidsPersonImage_error) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val uidsPersonImageApi = retrofit.create(UidsPersonImageApi::class.java)
        val endPoint = NewDataLib.helper.fetchData("uidsPersonImage")

        AppLogger.debug(AppUtils.getString(R.string.setplus_call_url) + baseUrl + endPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_request_body) + nationalCode + ", " + serialCode)
        val callEndPoint = uidsPersonImageApi.getResponse(
                path = endPoint,
                nationalCode = nationalCode,
                serialCode =  serialCode).execute()
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_code) + callEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

fun callMacsBehamrahGetLink(context: Context
): Response<MacsBehamrahGetLinkResponse> {
    // Reads a link from the endpoint under "macsBehamrahGetLink" with no parameters besides the
    // path.
    val response = callApi(R.string.setplus_macsBehamrahGetLink_error) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl") //setplus
        val hostName = NewDataLib.helper.fetchServiceIp("setPlusHostName") //setplus
        val retrofit = RetrofitUtil.create2(context, baseUrl, hostName)
        val macsBehamrahGetLinkApi = retrofit.create(MacsBehamrahGetLinkApi::class.java)

        val endPoint = NewDataLib.helper.fetchData("macsBehamrahGetLink")
        AppLogger.debug(AppUtils.getString(R.string.setplus_call_url) + baseUrl + endPoint)

        val callEndPoint = macsBehamrahGetLinkApi.getResponse(
                url = endPoint).execute()
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_code) + callEndPoint)
        AppLogger.debug(AppUtils.getString(R.string.setplus_response_body) + callEndPoint.body())
        callEndPoint
    }

    return response
}

// Each function builds a request to a SetPlus endpoint and runs it through callApi.

fun callDsmsNonce(
    context: Context,
    phoneNumber: String
): Response<DsmsNonceResponse> {
    // Sends a phone number to the endpoint under "dsmsNonce". The retrofitCall* label resources
    // used for logging here are shared by the Dsms, Macs and Uids calls that follow.
    return callApi(R.string.dsms_nonce) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(DsmsNonceApi::class.java)

        // Only the path comes from fetchData. The logged URL is simply baseUrl and endpoint
        // joined as strings.
        val endpoint = NewDataLib.helper.fetchData("dsmsNonce")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallRequestData) + phoneNumber)

        // The phone number goes through the named phoneNumber argument next to the path.
        val result = api.getResponse(
            url = endpoint,
            phoneNumber = phoneNumber
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseResult) + result)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseData) + result.body())

        result
    }
}

fun callDsmsRegister(
    context: Context,
    request: DsmsRegisterRequest
): Response<DsmsRegisterResponse> {
    // Posts a DsmsRegisterRequest to the endpoint under "dsmsRegister". Whatever the nonce call
    // returned is carried inside the request by the caller, not linked here.
    return callApi(R.string.dsms_register) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(DsmsRegisterApi::class.java)

        val endpoint = NewDataLib.helper.fetchData("dsmsRegister")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallRequestData) + request)

        val result = api.getResponse(
            url = endpoint,
            request = request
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
    // Posts a MacsBehamrahPaymentRequest to the endpoint under "macsBehamrahPayment". A failure is
    // labelled with macs_behamrah_payment.
    return callApi(R.string.macs_behamrah_payment) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(MacsBehamrahPaymentApi::class.java)

        val endpoint = NewDataLib.helper.fetchData("macsBehamrahPayment")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallRequestData) + request)

        val result = api.getResponse(
            url = endpoint,
            request = request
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
    // Posts a UidsSendOtpRequest to the endpoint under "uidsSendOtp". The matching check happens
    // separately in callUidsCheckOtp, which reads its own key.
    return callApi(R.string.uids_send_otp) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(UidsSendOtpApi::class.java)

        val endpoint = NewDataLib.helper.fetchData("uidsSendOtp")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallRequestData) + request)

        val result = api.getResponse(
            url = endpoint,
            request = request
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
    // Posts a UidsCheckOtpRequest to the endpoint under "uidsCheckOtp". The interface takes the
    // path as an argument named path rather than url.
    return callApi(R.string.uids_check_otp) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(UidsCheckOtpApi::class.java)

        val endpoint = NewDataLib.helper.fetchData("uidsCheckOtp")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallRequestData) + request)

        val result = api.getResponse(
            path = endpoint,
            request = request
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseResult) + result)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseData) + result.body())

        result
    }
}

fun callUidsAccreditationRequest(
    context: Context
): Response<UidsAccreditationRequestResponse> {
    // Calls the endpoint under "uidsAccreditationRequest" with only the path; no body is sent from
    // here.
    return callApi(R.string.uids_accreditation_request) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(UidsAccreditationRequestApi::class.java)

        val endpoint = NewDataLib.helper.fetchData("uidsAccreditationRequest")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)

        val result = api.getResponse(
            path = endpoint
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
    // Posts a UidsCreateSignatureInfoRequest to the endpoint under "uidsCreateSignatureInfo",
    // passing the path as path.
    return callApi(R.string.uids_create_signature_info) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)
        val api = retrofit.create(UidsCreateSignatureInfoApi::class.java)
        val endpoint = NewDataLib.helper.fetchData("uidsCreateSignatureInfo")

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallRequestData) + request)

        val result = api.getResponse(path = endpoint, request = request).execute()

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseResult) + result)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseData) + result.body())

        result
    }
}

fun callUidsValidationTotp(
    context: Context,
    request: UidsValidationTotpRequest
): Response<UidsValidationTotpResponse> {
    // Posts a UidsValidationTotpRequest to the endpoint under "uidsValidationTotp". Unlike the
    // neighbouring Uids calls, this interface names its path argument url.
    return callApi(R.string.uids_validation_totp) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(UidsValidationTotpApi::class.java)

        val endpoint = NewDataLib.helper.fetchData("uidsValidationTotp")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallRequestData) + request)

        val result = api.getResponse(
            url = endpoint,
            request = request
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseResult) + result)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseData) + result.body())

        result
    }
}

fun callUidsGetLastAccreditation(
    context: Context
): Response<UidsGetLastAccreditationResponse> {
    // Reads the last accreditation from the endpoint under "uidsGetLastAccreditation" with only
    // the path. A failure is labelled uids_get_last_accreditation.
    return callApi(R.string.uids_get_last_accreditation) {
        val baseUrl = NewDataLib.helper.fetchServiceIp("setPlusUrl")
        val hostname = NewDataLib.helper.fetchServiceIp("setPlusHostName")

        val retrofit: Retrofit = RetrofitUtil.create2(context, baseUrl, hostname)

        val api = retrofit.create(UidsGetLastAccreditationApi::class.java)

        val endpoint = NewDataLib.helper.fetchData("uidsGetLastAccreditation")
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallUrl) + baseUrl + endpoint)

        val result = api.getResponse(
            path = endpoint
        ).execute()

        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseResult) + result)
        AppLogger.debug(AppUtils.getString(R.string.retrofitCallResponseData) + result.body())

        result
    }
}
