/*
 * Wraps each backend call of the app in a uniform GeneralResponse made of an action code, an
 * action message and optional data. Every public wrapper hands handlerResponse a lambda that
 * performs one call and returns a Retrofit Response. handlerResponse runs that lambda, and on a
 * 401 it may refresh the token and run it once more. It then sorts the final status code three
 * ways: 30000 to 30020 become a mapped action code with no data, 200 and 201 keep the body, and
 * every other code goes to handlerError, which reads the error body. No state is kept at file
 * level, and the wrappers differ only in the call they make, the arguments they forward and the
 * two flags they set.
 */
package ir.velvarex.etc.network.setPlus

import android.app.Activity
import android.content.Context

import com.google.sgom2.ActivityHelper
import com.google.sgom2.ApiRequests
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.AuthorizingRequest
import com.google.sgom2.CardAuthenticationRequest
import com.google.sgom2.ProcessReportRequest

import ir.velvarex.etc.R
import ir.velvarex.etc.dcas.response.AuthorizingResponse
import ir.velvarex.etc.dcas.response.CardAuthenticationResponse
import ir.velvarex.etc.dcas.response.ProcessReportResponse
import ir.velvarex.etc.model.RevocationResponse
import ir.velvarex.etc.model.setPlus.AccountCampaignPointResponse
import ir.velvarex.etc.model.setPlus.AirPollutionResponse
import ir.velvarex.etc.model.setPlus.BatsIBANsResponse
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
import ir.velvarex.etc.model.setPlus.CreditCashoutResponse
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
import ir.velvarex.etc.model.setPlus.EwmsIbanResponse
import ir.velvarex.etc.model.setPlus.FreewayTollsSummaryResponse
import ir.velvarex.etc.model.setPlus.GeneralResponse
import ir.velvarex.etc.model.setPlus.GetLatestResponse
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
import ir.velvarex.etc.model.setPlus.PsmsSearchResponse
import ir.velvarex.etc.model.setPlus.PsmsTransactionRequest
import ir.velvarex.etc.model.setPlus.PsmsTransactionResponse
import ir.velvarex.etc.model.setPlus.RegisterByPhoneNumberRequest
import ir.velvarex.etc.model.setPlus.RegisterByPhoneNumberResponse
import ir.velvarex.etc.model.setPlus.ReportingDetailResponse
import ir.velvarex.etc.model.setPlus.SetCashoutRequest
import ir.velvarex.etc.model.setPlus.SetCashoutResponse
import ir.velvarex.etc.model.setPlus.TokenResponse
import ir.velvarex.etc.model.setPlus.TollListResponse
import ir.velvarex.etc.model.setPlus.TransactionsDetailsResponse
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
import ir.velvarex.etc.model.setPlus.UserBillCreateResponse
import ir.velvarex.etc.model.setPlus.UserBillGetAllResponse
import ir.velvarex.etc.model.setPlus.UserBillUpdateRequest
import ir.velvarex.etc.model.setPlus.UserBillUpdateResponse
import ir.velvarex.etc.model.setPlus.VehicleChangeStatusRequest
import ir.velvarex.etc.model.setPlus.VehicleChangeStatusResponse
import ir.velvarex.etc.model.setPlus.VehicleCreateRequest
import ir.velvarex.etc.model.setPlus.VehicleCreateResponse
import ir.velvarex.etc.model.setPlus.VehicleListByFilterResponse
import ir.velvarex.etc.model.setPlus.VehicleUpdateRequest
import ir.velvarex.etc.model.setPlus.VehicleUpdateResponse

import org.json.JSONObject

import retrofit2.Response

/**
 * Turns a non-success response into an (actionCode, actionMessage) pair. It prefers the two fields
 * from the JSON error body. It falls back to the numeric HTTP code plus the fixed message from
 * AppUtils.getString(R.string.SetPlusUtils_handlerError3_Exception). The fallback covers three cases: a null body (the !! throws
 * NullPointerException, which the catch takes), text that is not JSON, and a JSON object without
 * either name, since JSONObject.get throws JSONException for an absent name. Example: code 502
 * with body "<html>" gives ("502", that fixed message).
 */
fun handlerError(code: Int, errorBody: String?): Pair<String, String> {
    // Both fields are vars because the catch block overwrites them. If actionCode was already read
    // and the actionMessage lookup then throws, the catch replaces both values, so a pair never
    // mixes a body field with the fallback.
    var actionCode: String
    var actionMessage: String
    try {
        // The raw body is logged before parsing, so failures can be traced. A null body shows up
        // in the log as the text "null" because of string concatenation.
        AppLogger.debug(AppUtils.getString(R.string.SetPlusUtils_handlerError2_Exception) + errorBody)
        val error = JSONObject(errorBody!!)
        // get returns whatever type the JSON holds, and toString turns it into text. A body of
        // {"actionCode":30004,"actionMessage":"x"} yields ("30004", "x"), and a JSON null value
        // yields the text "null" rather than taking the fallback.
        actionCode = error.get("actionCode").toString()
        actionMessage = error.get("actionMessage").toString()
    } catch (e: Exception) {
        // The exception is logged at warn level only. The caller still gets a normal pair and
        // never sees the exception.
        AppLogger.warn(AppUtils.getString(R.string.SetPlusUtils_handlerError_Exception), e)
        // The fallback code is the plain HTTP status as text, for example 500 becomes "500".
        // Callers therefore get HTTP codes and server action codes in the same field.
        actionCode = code.toString()
        actionMessage = AppUtils.getString(R.string.SetPlusUtils_handlerError3_Exception)
    }
    return Pair(actionCode, actionMessage)
}

/**
 * Runs one call and always returns a GeneralResponse whose data is non-null only on the 200 or 201
 * path. activity must be non-null whenever isRefreshTokenEnable is true, because a 401 passes it
 * through activity!!. isGetToken picks where the success action code and message come from: the
 * HTTP status line, or fields inside the body. Exceptions from the lambda, from the !! on a
 * success body and from reading missing body fields are not caught here and reach the caller.
 */
fun <T> handlerResponse(
    activity: Activity?,
    isRefreshTokenEnable: Boolean = true,
    isGetToken: Boolean = false,
    api: () -> Response<out T?>
): GeneralResponse<T?> {
    // handlerResponse does not switch threads. It takes the Response straight from the lambda, so
    // it runs on whatever thread the wrapper is called from.
    var response = api()
    // On 401 the token is refreshed and the call is retried once
    if (isRefreshTokenEnable) {
        if (response.code() == 401) {
            // The activity!! throws NullPointerException if a caller passes null and leaves
            // refresh enabled. importFireBaseToken passes null, which works only because it turns
            // refresh off.
            ApiRequests.refreshTokenIfExpired(activity!!)
            // The lambda captures its arguments, so the retry sends the same request object and
            // values again, payment requests included. Whatever this second call returns replaces
            // the first response. A second 401 is not retried and goes to the error branch.
            response = api()
        }
    }
    // Branches are tested top to bottom. Codes 202 to 299 match neither range and land in the
    // error branch. There errorBody() is null for a successful Retrofit response, so handlerError
    // falls back, and a 204 becomes ("204", fixed message) with no data.
    return when (response.code()) {
        in 30000..30020 -> {
            // Status codes in this range carry a server action code
            val actionCode: String
            val actionMessage: String
            // Each condition parses a string resource to Int and compares it with the status. The
            // first equal one supplies that same resource's text as actionCode. Because every test
            // is an equality test, the non-numeric listing order only matters if two resources
            // parse to the same number. A resource that is not numeric text makes toInt throw
            // NumberFormatException out of handlerResponse.
            when (response.code()) {
                AppUtils.getString(R.string.set_plus_action_code_30004).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30004)
                }

                AppUtils.getString(R.string.set_plus_action_code_30005).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30005)
                }

                AppUtils.getString(R.string.set_plus_action_code_30006).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30006)
                }

                AppUtils.getString(R.string.set_plus_action_code_30007).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30007)
                }

                AppUtils.getString(R.string.set_plus_action_code_30008).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30008)
                }

                AppUtils.getString(R.string.set_plus_action_code_30009).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30009)
                }

                AppUtils.getString(R.string.set_plus_action_code_30010).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30010)
                }

                AppUtils.getString(R.string.set_plus_action_code_30011).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30011)
                }

                AppUtils.getString(R.string.set_plus_action_code_30012).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30012)
                }

                AppUtils.getString(R.string.set_plus_action_code_30014).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30014)
                }

                AppUtils.getString(R.string.set_plus_action_code_30015).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30015)
                }

                AppUtils.getString(R.string.set_plus_action_code_30013).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30013)
                }

                AppUtils.getString(R.string.set_plus_action_code_30016).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30016)
                }

                AppUtils.getString(R.string.set_plus_action_code_30017).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30017)
                }

                AppUtils.getString(R.string.set_plus_action_code_30018).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30018)
                }

                AppUtils.getString(R.string.set_plus_action_code_30019).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30019)
                }

                AppUtils.getString(R.string.set_plus_action_code_30020).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30020)
                }

                AppUtils.getString(R.string.set_plus_action_code_30001).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30001)
                }

                AppUtils.getString(R.string.set_plus_action_code_30000).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30000)
                }

                AppUtils.getString(R.string.set_plus_action_code_30002).toInt() -> {
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30002)
                }

                else -> {
                    // Any status in 30000..30020 that no branch above matched ends here and gets
                    // the 30003 resource text as its action code.
                    actionCode = AppUtils.getString(R.string.set_plus_action_code_30003)
                }
            }
            // Every status in this range gets the same message resource and null data. Callers
            // must therefore tell these cases apart by actionCode alone.
            actionMessage = AppUtils.getString(R.string.set_plus_utils_handler_response_message)
            return GeneralResponse(actionCode, actionMessage, null)
        }

        in 200..201 -> {
            // Only getToken sets isGetToken. Every other wrapper takes the else path, which reads
            // the two fields from the body itself.
            return if (isGetToken) {
                val actionCode = response.code().toString()
                // message() is the HTTP reason phrase from the status line, not a server field. It
                // can be empty, for example on HTTP/2 responses.
                val actionMessage = response.message()
                // An empty success body makes the !! throw NullPointerException, which is not
                // caught here.
                val data = response.body()!!
                GeneralResponse(actionCode, actionMessage, data)
            } else {
                // The already parsed body is turned back into JSON text. This lets the two fields
                // be read the same way for every T without T having to declare them.
                val json = ActivityHelper.toJson(response.body()!!)
                val jsonObject = JSONObject(json)
                // get throws JSONException when the body has no actionCode or no actionMessage.
                // That exception reaches the caller, unlike in handlerError. A numeric actionCode
                // such as 0 becomes "0".
                val actionCode = jsonObject.get("actionCode").toString()
                val actionMessage = jsonObject.get("actionMessage").toString()
                // The data returned is the parsed body object itself, not the JSON copy built
                // above.
                val data = response.body()!!
                GeneralResponse(actionCode, actionMessage, data)
            }
        }

        else -> {
            // string() consumes the OkHttp body stream, so the error body can be read only once. A
            // missing error body gives null, which handlerError turns into the fallback pair.
            val errorJson = response.errorBody()?.string()
            val (actionCode, actionMessage) = handlerError(
                code = response.code(),
                errorBody = errorJson
            )
            // Error results never carry data. Callers must check actionCode before using data.
            return GeneralResponse(actionCode, actionMessage, null)
        }
    }
}

/**
 * Refresh is off, so a 401 here is returned as an error result instead of triggering a token
 * refresh. The success action code and message come from fields in the response body.
 */
fun registerByPhoneNumber(activity: Activity, request: RegisterByPhoneNumberRequest): GeneralResponse<RegisterByPhoneNumberResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = false, isGetToken = false) {
        callRegisterByPhoneNumber(
            context = activity,
            request = request
        )
    }
}

@Synchronized
fun getToken(
    activity: Activity,
    otpCode: String,
    token: String
): GeneralResponse<TokenResponse?> {
    // Refresh is off for this call as well, so a 401 goes straight to handlerError.
    return handlerResponse(activity, isRefreshTokenEnable = false, isGetToken = true) {
        callGetToken(
            context = activity,
            otpCode = otpCode,
            token = token
        )
    }
}

/**
 * This is the first wrapper that leaves refresh on. A 401 triggers
 * ApiRequests.refreshTokenIfExpired with this activity and one resend of the profile call.
 */
fun getProfile(activity: Activity): GeneralResponse<GetProfileResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callGetProfile(
            context = activity
        )
    }
}

/**
 * changeProfile and changeProfile2 both return ChangeProfileResponse. They differ only in the
 * request type and in which call function gets it.
 */
fun changeProfile(
    activity: Activity,
    request: ChangeProfileRequest
): GeneralResponse<ChangeProfileResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callChangeProfile(
            context = activity,
            request = request
        )
    }
}

fun changeProfile2(
    activity: Activity,
    request: ChangeProfileRequest2
): GeneralResponse<ChangeProfileResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callChangeProfile2(
            context = activity,
            request = request
        )
    }
}

/**
 * This wrapper takes a plain Context and passes null as the activity. That works only because
 * refresh is off: turning it on would make a 401 throw NullPointerException at activity!!.
 */
fun importFireBaseToken(
    context: Context,
    request: ImportFireBaseTokenRequest
): GeneralResponse<ImportFireBaseTokenResponse?> {
    // Both flags are off, so the result is either the body with its own actionCode and
    // actionMessage, a mapped 30000-range code, or the handlerError pair.
    return handlerResponse(null, isRefreshTokenEnable = false, isGetToken = false) {
        callImportFireBaseToken(
            context = context,
            request = request
        )
    }
}

fun phoneChargeProducts(activity: Activity): GeneralResponse<PhoneChargeProductsResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callPhoneChargeProducts(
            context = activity
        )
    }
}

fun internetPackagesApi(activity: Activity): GeneralResponse<InternetPackagesResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callInternetPackagesApi(
            context = activity
        )
    }
}

/**
 * The request object is forwarded untouched. If a 401 occurs, the same top-up request is sent a
 * second time after the token refresh.
 */
fun phoneChargeProductsTopUpCharge(
    activity: Activity,
    request: PhoneChargeProductsTopUpChargeRequest
): GeneralResponse<PhoneChargeProductsTopUpChargeResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callPhoneChargeProductsTopUpCharge(
            context = activity,
            request = request
        )
    }
}

/**
 * Internet package top-ups follow the same resend-on-401 path as phone charge top-ups. The request
 * is passed through without checks.
 */
fun internetPackagesTopUpCharge(
    activity: Activity,
    request: InternetPackagesTopUpChargeRequest
): GeneralResponse<InternetPackagesTopUpChargeResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callInternetPackagesTopUpCharge(
            context = activity,
            request = request
        )
    }
}

/**
 * plateNo is forwarded as given. Nothing here trims, formats or validates it.
 */
fun myTehranTollsSummary(
    activity: Activity,
    plateNo: String
): GeneralResponse<MyTehranTollsSummaryResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callMyTehranTollsSummary(
            context = activity,
            plateNo = plateNo
        )
    }
}

fun freewayTollsSummary(
    activity: Activity,
    plateNo: String
): GeneralResponse<FreewayTollsSummaryResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callFreewayTollsSummary(
            context = activity,
            plateNo = plateNo
        )
    }
}

/**
 * The result type depends on the Retrofit call the lambda makes. handlerResponse only reads
 * actionCode and actionMessage from the body's JSON.
 */
fun payFreewayTolls(
    activity: Activity,
    request: PayFreewayTollsRequest
): GeneralResponse<PayFreewayTollsResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callPayFreewayTolls(
            context = activity,
            request = request
        )
    }
}

/**
 * The request type is PayTrafficRequest while the result is PayMyTehranTollResponse. The pairing
 * is set by callPayMyTehranToll, not by this wrapper.
 */
fun payMyTehranToll(
    activity: Activity,
    request: PayTrafficRequest
): GeneralResponse<PayMyTehranTollResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callPayMyTehranToll(
            context = activity,
            request = request
        )
    }
}

/**
 * airPollutionApi calls callAirPollution with the plate number. The result is typed
 * AirPollutionResponse.
 */
fun airPollutionApi(
    activity: Activity,
    plateNo: String
): GeneralResponse<AirPollutionResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callAirPollution(
            context = activity,
            plateNo = plateNo
        )
    }
}

/**
 * The four strings are passed by name, so their order here does not need to match callAnnualToll's
 * parameters. The result type is CarTollDebtInformationResponse.
 */
fun annualToll(
    activity: Activity,
    plateNo: String,
    vin: String,
    nationalCode: String,
    motor: String
): GeneralResponse<CarTollDebtInformationResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callAnnualToll(
            context = activity,
            plateNo = plateNo,
            vin = vin,
            nationalCode = nationalCode,
            motor = motor
        )
    }
}

fun payAnnualToll(
    activity: Activity,
    request: PayCarTollRequest
): GeneralResponse<PayAnnualTollResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callPayAnnualToll(
            context = activity,
            request = request
        )
    }
}

/**
 * Like the other payment wrappers, a 401 causes one resend of the same PaySelfDeclarationRequest
 * after the refresh.
 */
fun paySelfDeclaration(
    activity: Activity,
    request: PaySelfDeclarationRequest
): GeneralResponse<PaySelfDeclarationResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callPaySelfDeclaration(
            context = activity,
            request = request
        )
    }
}

/**
 * cityList and tollList take no arguments beyond the activity. Their data is the parsed list
 * response body.
 */
fun cityList(activity: Activity): GeneralResponse<CityListResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callCityList(
            context = activity
        )
    }
}

fun tollList(activity: Activity): GeneralResponse<TollListResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callTollList(
            context = activity
        )
    }
}


/**
 * Both ids are forwarded unchanged. No range check happens here, so zero or negative values reach
 * the call as they are.
 */
fun listByTollCityApi(
    activity: Activity,
    fromCityId: Int,
    vehicleClassTypeId: Int
): GeneralResponse<ListByTollCityResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callListByTollCityApi(
            context = activity,
            fromCityId = fromCityId,
            vehicleClassTypeId = vehicleClassTypeId
        )
    }
}

/**
 * After the named context, the bill id and title are passed by position. Their order must
 * therefore match callInquiryElectricity's parameter order, or the two strings are swapped
 * silently.
 */
fun inquiryElectricity(
    activity: Activity,
    electricityBillID: String,
    title: String
): GeneralResponse<InquiryBillResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callInquiryElectricity(
            context = activity,
            electricityBillID,
            title
        )
    }
}

/**
 * Like inquiryElectricity, waterBillID and title are passed by position after the named context.
 */
fun inquiryWater(
    activity: Activity,
    waterBillID: String,
    title: String
): GeneralResponse<InquiryBillResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callInquiryWater(
            context = activity,
            waterBillID,
            title
        )
    }
}

/**
 * participateCode and title are positional too, and all three bill inquiries share
 * InquiryBillResponse as their result type.
 */
fun inquiryGas(
    activity: Activity,
    participateCode: String,
    title: String
): GeneralResponse<InquiryBillResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callInquiryGas(
            context = activity,
            participateCode,
            title
        )
    }
}

/**
 * Unlike the three bill inquiries above, fixed-line and mobile inquiries pass their arguments by
 * name. Both return InquiryPhoneResponse.
 */
fun inquiryFixedLine(
    activity: Activity,
    fixedLineNumber: String,
    title: String
): GeneralResponse<InquiryPhoneResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callInquiryFixedLine(
            context = activity,
            fixedLineNumber = fixedLineNumber,
            title = title
        )
    }
}

fun inquiryMobile(
    activity: Activity,
    mobileNumber: String,
    title: String
): GeneralResponse<InquiryPhoneResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callInquiryMobile(
            context = activity,
            mobileNumber = mobileNumber,
            title = title
        )
    }
}

/**
 * The car fine and motorcycle fine inquiries both forward only the barCode and share
 * InquiryFineResponse. They differ only in the call function used.
 */
fun inquiryCarFine(
    activity: Activity,
    barCode: String
): GeneralResponse<InquiryFineResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callInquiryCarFine(
            context = activity,
            barCode = barCode
        )
    }
}

fun inquiryMotorCycleFine(
    activity: Activity,
    barCode: String
): GeneralResponse<InquiryFineResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callInquiryMotorCycleFine(
            context = activity,
            barCode = barCode
        )
    }
}

/**
 * Each Mpl token and payment wrapper forwards its own request type. Nothing in these wrappers
 * links a token result to a later payment call.
 */
fun mplSaleToken(
    activity: Activity,
    request: MplSaleTokenRequest
): GeneralResponse<MplSaleTokenResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callMplSaleToken(
            context = activity,
            request = request
        )
    }
}

fun mplSalePayment(
    activity: Activity,
    request: MplSalePaymentRequest
): GeneralResponse<MplSalePaymentResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callMplSalePayment(
            context = activity,
            request = request
        )
    }
}

fun mplBillToken(
    activity: Activity,
    request: MplBillTokenRequest
): GeneralResponse<MplBillTokenResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callMplBillToken(
            context = activity,
            request = request
        )
    }
}

fun mplBillPayment(
    activity: Activity,
    request: MplBillPaymentRequest
): GeneralResponse<MplBillPaymentResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callMplBillPayment(
            context = activity,
            request = request
        )
    }
}

/**
 * The credit token, credit payment and credit installment payment wrappers all use the
 * default-style flags written out in full: refresh on, isGetToken off.
 */
fun mplCreditToken(
    activity: Activity,
    request: MplCreditTokenRequest
): GeneralResponse<MplCreditTokenResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callMplCreditToken(
            context = activity,
            request = request
        )
    }
}

fun mplCreditPayment(
    activity: Activity,
    request: MplCreditPaymentRequest
): GeneralResponse<MplCreditPaymentResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callMplCreditPayment(
            context = activity,
            request = request
        )
    }
}

fun mplCreditInstallmentPayment(
    activity: Activity,
    request: MplCreditInstallmentPaymentRequest
): GeneralResponse<MplCreditInstallmentPaymentResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callMplCreditInstallmentPayment(
            context = activity,
            request = request
        )
    }
}

/**
 * The Mpg wrappers mirror the Mpl ones with their own request and response types. The handling of
 * codes and bodies is identical.
 */
fun mpgSaleToken(
    activity: Activity,
    request: MpgSaleTokenRequest
): GeneralResponse<MpgSaleTokenResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callMpgSaleToken(
            context = activity,
            request = request
        )
    }
}

fun mpgSalePayment(
    activity: Activity,
    request: MpgSalePaymentRequest
): GeneralResponse<MpgSalePaymentResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callMpgSalePayment(
            context = activity,
            request = request
        )
    }
}

fun mpgBillToken(
    activity: Activity,
    request: MpgBillTokenRequest
): GeneralResponse<MpgBillTokenResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callMpgBillToken(
            context = activity,
            request = request
        )
    }
}

fun mpgBillPayment(
    activity: Activity,
    request: MpgBillPaymentRequest
): GeneralResponse<MpgBillPaymentResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callMpgBillPayment(
            context = activity,
            request = request
        )
    }
}

/**
 * The Ipg sale and bill token wrappers, like the rest, return data only for status 200 or 201.
 */
fun ipgSaleToken(
    activity: Activity,
    request: IpgSaleTokenRequest
): GeneralResponse<IpgSaleTokenResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callIpgSaleToken(
            context = activity,
            request = request
        )
    }
}

/**
 * Refresh stays on even for this call. A 401 first triggers refreshTokenIfExpired, and then the
 * call is sent again. The result is typed RevocationResponse.
 */
fun exitApp(
    activity: Activity,
): GeneralResponse<RevocationResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callExitApp(
            context = activity
        )
    }
}

fun ipgBillToken(
    activity: Activity,
    request: IpgBillTokenRequest
): GeneralResponse<IpgBillTokenResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callIpgBillToken(
            context = activity,
            request = request
        )
    }
}

/**
 * serviceProvider is an Int and merchantId a String, both forwarded by name. The QR code variant
 * below returns the same PsmsSearchResponse type.
 */
fun psmsSearchByMerchantId(
    activity: Activity,
    serviceProvider: Int,
    merchantId: String
): GeneralResponse<PsmsSearchResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callPsmsSearchByMerchantId(
            context = activity,
            serviceProvider = serviceProvider,
            merchantId = merchantId
        )
    }
}

fun psmsSearchByQRCode(
    activity: Activity,
    qrCode: String
): GeneralResponse<PsmsSearchResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callPsmsSearchByQRCode(
            context = activity,
            qrCode = qrCode
        )
    }
}

fun psmsTransaction(
    activity: Activity,
    request: PsmsTransactionRequest
): GeneralResponse<PsmsTransactionResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callPsmsTransaction(
            context = activity,
            request = request
        )
    }
}

fun reportingDetail(
    activity: Activity
): GeneralResponse<ReportingDetailResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callReportingDetail(
            context = activity
        )
    }
}

/**
 * The dates are strings in whatever format the call expects. offset and eventList go through
 * unchanged, and an empty eventList is forwarded as empty.
 */
fun transactionsDetails(
    activity: Activity,
    fromDate: String,
    toDate: String,
    offset: Int,
    eventList: List<String>
): GeneralResponse<TransactionsDetailsResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callTransactionsDetails(
            context = activity,
            fromDate = fromDate,
            toDate = toDate,
            offset = offset,
            eventList = eventList
        )
    }
}

/**
 * ewmsIban and batsIBANs both take a single iban string. They differ in the call function and in
 * the result type.
 */
fun ewmsIban(
    activity: Activity,
    iban: String
): GeneralResponse<EwmsIbanResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callEwmsIban(
            context = activity,
            iban = iban
        )
    }
}

fun batsIBANs(
    activity: Activity,
    iban: String
): GeneralResponse<BatsIBANsResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callBatsIBANs(
            context = activity,
            iban = iban
        )
    }
}

/**
 * dcasAuthorizing calls callDcasAuthenticate, so the function names differ. The request type is
 * AuthorizingRequest and the result type is AuthorizingResponse.
 */
fun dcasAuthorizing(
    activity: Activity,
    request: AuthorizingRequest,
): GeneralResponse<AuthorizingResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callDcasAuthenticate(
            context = activity,
            request = request
        )
    }
}

/**
 * The token string is captured by the lambda, so the resend after a 401 uses the same token value.
 * The refresh does not change it.
 */
fun dcasFirstCardAuthenticate(
    activity: Activity,
    request: CardAuthenticationRequest,
    token: String
): GeneralResponse<CardAuthenticationResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callDcasFirstCardAuthenticate(
            context = activity,
            request = request,
            token = token
        )
    }
}

/**
 * The second card authentication uses the same request type and the same captured-token behaviour
 * as the first. Only the call function differs.
 */
fun dcasSecondCardAuthenticate(
    activity: Activity,
    request: CardAuthenticationRequest,
    token: String
): GeneralResponse<CardAuthenticationResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callDcasSecondCardAuthenticate(
            context = activity,
            request = request,
            token = token
        )
    }
}

/**
 * The token is forwarded to callDcasProcessReport, and a retry after 401 reuses it unchanged.
 */
fun dcasProcessReport(
    activity: Activity,
    request: ProcessReportRequest,
    token: String,
): GeneralResponse<ProcessReportResponse?> {
    return handlerResponse(activity, isRefreshTokenEnable = true, isGetToken = false) {
        callDcasProcessReport(
            context = activity,
            request = request,
            token = token
        )
    }
}

/**
 * From here to the end, wrappers call handlerResponse with its default flags (refresh on,
 * isGetToken off). The only exception is macsBasicInfoMainPage.
 */
fun vehicleCreate(
    activity: Activity,
    request: VehicleCreateRequest,
): GeneralResponse<VehicleCreateResponse?> {
    return handlerResponse(activity) {
        callVehicleCreate(
            context = activity,
            request = request
        )
    }
}

fun vehicleUpdate(
    activity: Activity,
    request: VehicleUpdateRequest,
): GeneralResponse<VehicleUpdateResponse?> {
    return handlerResponse(activity) {
        callVehicleUpdate(
            context = activity,
            request = request
        )
    }
}

fun vehicleChangeStatus(
    activity: Activity,
    request: VehicleChangeStatusRequest,
): GeneralResponse<VehicleChangeStatusResponse?> {
    return handlerResponse(activity) {
        callVehicleChangeStatus(
            context = activity,
            request = request
        )
    }
}

/**
 * vehicleClassTypeFilterType is an Int forwarded as is. No allowed values are checked here.
 */
fun vehicleListByFilter(
    activity: Activity,
    vehicleClassTypeFilterType: Int,
): GeneralResponse<VehicleListByFilterResponse?> {
    return handlerResponse(activity) {
        callVehicleListByFilter(
            context = activity,
            vehicleClassTypeFilterType = vehicleClassTypeFilterType
        )
    }
}

fun bpmsUserBillCreate(
    activity: Activity,
    request: UserBillCreateRequest,
): GeneralResponse<UserBillCreateResponse?> {
    return handlerResponse(activity) {
        callBpmsUserBillCreate(
            context = activity,
            request = request
        )
    }
}

fun bpmsUserBillUpdate(
    activity: Activity,
    request: UserBillUpdateRequest,
): GeneralResponse<UserBillUpdateResponse?> {
    return handlerResponse(activity) {
        callBpmsUserBillUpdate(
            context = activity,
            request = request
        )
    }
}

/**
 * This takes no request; the data is the whole UserBillGetAllResponse body.
 */
fun bpmsUserBillGetAll(
    activity: Activity,
): GeneralResponse<UserBillGetAllResponse?> {
    return handlerResponse(activity) {
        callBpmsUserBillGetAll(
            context = activity
        )
    }
}

fun macsGetLatest(
    activity: Activity,
): GeneralResponse<GetLatestResponse?> {
    return handlerResponse(activity) {
        callMacsGetLatest(
            context = activity
        )
    }
}

/**
 * traceNumber is read from request.paymentId each time the lambda runs. The first call and the
 * retry read it from the same request object.
 */
fun batsSetCashout(
    activity: Activity,
    request: SetCashoutRequest,
): GeneralResponse<SetCashoutResponse?> {
    return handlerResponse(activity) {
        callBatsSetCashout(
            context = activity,
            traceNumber = request.paymentId,
            request = request
        )
    }
}

/**
 * Like batsSetCashout, this passes paymentId separately as traceNumber next to the full request.
 */
fun batsCreditCashout(
    activity: Activity,
    request: CreditCashoutRequest,
): GeneralResponse<CreditCashoutResponse?> {
    return handlerResponse(activity) {
        callBatsCreditCashout(
            context = activity,
            traceNumber = request.paymentId,
            request = request
        )
    }
}

/**
 * The function name starts with pcms while the call is callAccountCampaignPoint. The result type
 * is AccountCampaignPointResponse.
 */
fun pcmsAccountCampaignPoint(
    activity: Activity,
    ): GeneralResponse<AccountCampaignPointResponse?> {
    return handlerResponse(activity) {
        callAccountCampaignPoint(
            context = activity
        )
    }
}

/**
 * phoneNumber is forwarded by name without formatting. The matching pay call below takes a
 * TransferPayRequest.
 */
fun psmsTransferInquiry(
    activity: Activity,
    phoneNumber: String
): GeneralResponse<TransferInquiryResponse?> {
    return handlerResponse(activity) {
        callTransferInquiry(
            context = activity,
            phoneNumber = phoneNumber
        )
    }
}

fun psmsTransferPay(
    activity: Activity,
    request: TransferPayRequest
): GeneralResponse<TransferPayResponse?> {
    return handlerResponse(activity) {
        callTransferPay(
            context = activity,
            request = request
        )
    }
}

fun bpmsBillPayment(
    activity: Activity,
    request: BpmsBillPaymentRequest
): GeneralResponse<BpmsBillPaymentResponse?> {
    return handlerResponse(activity) {
        callBpmsBillPayment(
            context = activity,
            request = request
        )
    }
}

fun psmsCharityGetAll(
    activity: Activity,
    ): GeneralResponse<PsmsCharityGetAllResponse?> {
    return handlerResponse(activity) {
        callPsmsCharityGetAll(
            context = activity
        )
    }
}

/**
 * Charity payments, like other payment wrappers with refresh on, resend the same request once
 * after a 401.
 */
fun psmsCharityPay(
    activity: Activity,
    request: PsmsCharityPayRequest,
): GeneralResponse<PsmsCharityPayResponse?> {
    return handlerResponse(activity) {
        callPsmsCharityPay(
            context = activity,
            request = request
        )
    }
}

fun psmsGiftUse(
    activity: Activity,
    request: PsmsGiftUseRequest
): GeneralResponse<PsmsGiftUseResponse?> {
    return handlerResponse(activity) {
        callPsmsGiftUse(
            context = activity,
            request = request
        )
    }
}

fun npmsIssueList(
    activity: Activity,
): GeneralResponse<NpmsIssueListResponse?> {
    return handlerResponse(activity) {
        callNpmsIssueList(
            context = activity
        )
    }
}

fun npmsBuyIssue(
    activity: Activity,
    request: NpmsBuyIssueRequest
): GeneralResponse<NpmsBuyIssueResponse?> {
    return handlerResponse(activity) {
        callNpmsBuyIssue(
            context = activity,
            request = request
        )
    }
}

/**
 * The date string is passed through unchecked; its format is left to callNpmsMyListByDate.
 */
fun npmsMyListByDate(
    activity: Activity,
    date: String
): GeneralResponse<NpmsMyListByDateResponse?> {
    return handlerResponse(activity) {
        callNpmsMyListByDate(
            context = activity,
            date = date
        )
    }
}

fun macsGamePayment(
    activity: Activity,
    request: MacsGamePaymentRequest
): GeneralResponse<MacsGamePaymentResponse?> {
    return handlerResponse(activity) {
        callMacsGamePayment(
            context = activity,
            request = request
        )
    }
}

fun macsInsuranceGetToken(
    activity: Activity,
    request: MacsInsuranceGetTokenRequest
): GeneralResponse<MacsInsuranceGetTokenResponse?> {
    return handlerResponse(activity) {
        callMacsInsuranceGetToken(
            context = activity,
            request = request
        )
    }
}

fun macsInsurancePayment(
    activity: Activity,
    request: MacsInsurancePaymentRequest
): GeneralResponse<MacsInsurancePaymentResponse?> {
    return handlerResponse(activity) {
        callMacsInsurancePayment(
            context = activity,
            request = request
        )
    }
}

fun macsProvinces(
    activity: Activity
): GeneralResponse<MacsProvincesResponse?> {
    return handlerResponse(activity) {
        callMacsProvinces(
            context = activity
        )
    }
}

/**
 * provinceId is forwarded as given, so an id not returned by macsProvinces still reaches the call.
 */
fun macsCities(
    activity: Activity,
    provinceId: Int
): GeneralResponse<MacsCitiesResponse?> {
    return handlerResponse(activity) {
        callMacsCities(
            context = activity,
            provinceId = provinceId
        )
    }
}

fun macsReminderDelete(
    activity: Activity,
    request: MacsReminderDeleteRequest
): GeneralResponse<MacsReminderDeleteResponse?> {
    return handlerResponse(activity) {
        callMacsReminderDelete(
            context = activity,
            request = request
        )
    }
}

/**
 * This takes no filter arguments even though the name says by filter; the call gets only the
 * context.
 */
fun macsReminderGetByFilter(
    activity: Activity,
): GeneralResponse<MacsReminderGetByFilterResponse?> {
    return handlerResponse(activity) {
        callMacsReminderGetByFilter(
            context = activity
        )
    }
}

fun macsReminderCreate(
    activity: Activity,
    request: MacsReminderCreateRequest,
): GeneralResponse<MacsReminderCreateResponse?> {
    return handlerResponse(activity) {
        callMacsReminderCreate(
            context = activity,
            request = request
        )
    }
}

fun macsReminderUpdate(
    activity: Activity,
    request: MacsReminderUpdateRequest,
): GeneralResponse<MacsReminderUpdateResponse?> {
    return handlerResponse(activity) {
        callMacsReminderUpdate(
            context = activity,
            request = request
        )
    }
}

fun macsBannerGetAll(
    activity: Activity,
): GeneralResponse<MacsBannerGetAllResponse?> {
    return handlerResponse(activity) {
        callMacsBannerGetAll(
            context = activity
        )
    }
}

fun macsBasicInfoMainPage(
    activity: Activity,
    request: MacsBasicInfoMainPageRequest
): GeneralResponse<MacsBasicInfoMainPageResponse?> {
    // Refresh is off here, so a 401 becomes an error result through handlerError instead of a
    // refresh and retry. This is the only wrapper past vehicleCreate that overrides the defaults.
    return handlerResponse(activity, isRefreshTokenEnable = false) {
        callMacsBasicInfoMainPage(
            context = activity,
            request = request
        )
    }
}

fun ctmsIsRegister(
    activity: Activity,
    request: CtmsIsRegisterRequest
): GeneralResponse<CtmsIsRegisterResponse?> {
    return handlerResponse(activity) {
        callCtmsIsRegister(
            context = activity,
            request = request
        )
    }
}

fun ctmsUserLogin(
    activity: Activity,
    request: CtmsUserLoginRequest
): GeneralResponse<CtmsUserLoginResponse?> {
    return handlerResponse(activity) {
        callCtmsUserLogin(
            context = activity,
            request = request
        )
    }
}

fun ctmsChangePassword(
    activity: Activity,
    request: CtmsChangePasswordRequest
): GeneralResponse<CtmsChangePasswordResponse?> {
    return handlerResponse(activity) {
        callCtmsChangePassword(
            context = activity,
            request = request
        )
    }
}

/**
 * This takes no request body; only the context is passed to callCtmsForgetPassword.
 */
fun ctmsForgetPassword(
    activity: Activity,
): GeneralResponse<CtmsForgetPasswordResponse?> {
    return handlerResponse(activity) {
        callCtmsForgetPassword(
            context = activity
        )
    }
}

fun ctmsCodeVerification(
    activity: Activity,
    request: CtmsCodeVerificationRequest
): GeneralResponse<CtmsCodeVerificationResponse?> {
    return handlerResponse(activity) {
        callCtmsCodeVerification(
            context = activity,
            request = request
        )
    }
}

fun ctmsResetPassword(
    activity: Activity,
    request: CtmsResetPasswordRequest
): GeneralResponse<CtmsResetPasswordResponse?> {
    return handlerResponse(activity) {
        callCtmsResetPassword(
            context = activity,
            request = request
        )
    }
}

fun ctmsCustomerInfo(
    activity: Activity,
): GeneralResponse<CtmsCustomerInfoResponse?> {
    return handlerResponse(activity) {
        callCtmsCustomerInfo(
            context = activity
        )
    }
}
/**
 * The request object is forwarded as is, and the data on success is the parsed
 * CtmsAccountBalanceResponse.
 */
fun ctmsAccountBalance(
    activity: Activity,
    request: CtmsAccountBalanceRequest
): GeneralResponse<CtmsAccountBalanceResponse?> {
    return handlerResponse(activity) {
        callCtmsAccountBalance(
            context = activity,
            request = request
        )
    }
}

fun ctmsSetDefaultAccount(
    activity: Activity,
    request: CtmsSetDefaultAccountRequest
): GeneralResponse<CtmsSetDefaultAccountResponse?> {
    return handlerResponse(activity) {
        callCtmsSetDefaultAccount(
            context = activity,
            request = request
        )
    }
}

fun ctmsStatement(
    activity: Activity,
    request: CtmsStatementRequest
): GeneralResponse<CtmsStatementResponse?> {
    return handlerResponse(activity) {
        callCtmsStatement(
            context = activity,
            request = request
        )
    }
}

fun ctmsTransactionList(
    activity: Activity,
    request: CtmsTransactionListRequest
): GeneralResponse<CtmsTransactionListResponse?> {
    return handlerResponse(activity) {
        callCtmsTransactionList(
            context = activity,
            request = request
        )
    }
}

/**
 * amount is a Long forwarded unchanged. Zero or negative amounts are not rejected here.
 */
fun ctmsCalculateFacility(
    activity: Activity,
    amount: Long
): GeneralResponse<CtmsCalculateFacilityResponse?> {
    return handlerResponse(activity) {
        callCtmsCalculateFacility(
            context = activity,
            amount = amount
        )
    }
}

fun ctmsFacilityList(
    activity: Activity,
    customerId: String
): GeneralResponse<CtmsFacilityListResponse?> {
    return handlerResponse(activity) {
        callCtmsFacilityList(
            context = activity,
            customerId = customerId
        )
    }
}

/**
 * facilityNumber is a string passed as is to callCtmsInstallmentTable.
 */
fun ctmsInstallmentTable(
    activity: Activity,
    facilityNumber: String
): GeneralResponse<CtmsInstallmentTableResponse?> {
    return handlerResponse(activity) {
        callCtmsInstallmentTable(
            context = activity,
            facilityNumber = facilityNumber
        )
    }
}

fun ctmsConvertCreditDebtFacility(
    activity: Activity,
    request: CtmsConvertCreditDebtFacilityRequest
): GeneralResponse<CtmsConvertCreditDebtFacilityResponse?> {
    return handlerResponse(activity) {
        callCtmsConvertCreditDebtFacility(
            context = activity,
            request = request
        )
    }
}

/**
 * cardNumber is forwarded without masking or validation.
 */
fun ctmsCardInquiry(
    activity: Activity,
    cardNumber: String
): GeneralResponse<CtmsCardInquiryResponse?> {
    return handlerResponse(activity) {
        callCtmsCardInquiry(
            context = activity,
            cardNumber = cardNumber
        )
    }
}

fun ctmsTransferToCard(
    activity: Activity,
    request: CtmsTransferToCardRequest
): GeneralResponse<CtmsTransferToCardResponse?> {
    return handlerResponse(activity) {
        callCtmsTransferToCard(
            context = activity,
            request = request
        )
    }
}

fun psmsMerchantGetAll(
    activity: Activity,
): GeneralResponse<PsmsMerchantGetAllResponse?> {
    return handlerResponse(activity) {
        callPsmsMerchantGetAll(
            context = activity
        )
    }
}

/**
 * code is an Int forwarded by name, and it is not related to the status codes handled in
 * handlerResponse.
 */
fun psmsMerchantGetByCode(
    activity: Activity,
    code: Int,
): GeneralResponse<PsmsMerchantGetByCodeResponse?> {
    return handlerResponse(activity) {
        callPsmsMerchantGetByCode(
            context = activity,
            code = code
        )
    }
}

fun psmsMerchantGetPromotion(
    activity: Activity,
): GeneralResponse<PsmsMerchantGetPromotionResponse?> {
    return handlerResponse(activity) {
        callPsmsMerchantGetPromotion(
            context = activity
        )
    }
}

fun psmsMerchantCharge(
    activity: Activity,
    request: PsmsMerchantChargeRequest
): GeneralResponse<PsmsMerchantChargeResponse?> {
    return handlerResponse(activity) {
        callPsmsMerchantCharge(
            context = activity,
            request = request
        )
    }
}

fun uidsRegister(
    activity: Activity,
    request: UidsRegisterRequest
): GeneralResponse<UidsRegisterResponse?> {
    return handlerResponse(activity) {
        callUidsRegister(
            context = activity,
            request = request
        )
    }
}

fun uidsSignatureCreate(
    activity: Activity,
    request: UidsSignatureCreateRequest
): GeneralResponse<UidsSignatureCreateResponse?> {
    return handlerResponse(activity) {
        callUidsSignatureCreate(
            context = activity,
            request = request
        )
    }
}

/**
 * nationalCode is forwarded as a string without checks.
 */
fun uidsSignatureContract(
    activity: Activity,
    nationalCode: String
): GeneralResponse<UidsSignatureContractResponse?> {
    return handlerResponse(activity) {
        callUidsSignatureContract(
            context = activity,
            nationalCode = nationalCode
        )
    }
}

fun uidsSignatureContractSign(
    activity: Activity,
    request: UidsSignatureContractSignRequest
): GeneralResponse<UidsSignatureContractSignResponse?> {
    return handlerResponse(activity) {
        callUidsSignatureContractSign(
            context = activity,
            request = request
        )
    }
}

fun macsDynamicMenuGetAll(
    activity: Activity
): GeneralResponse<MacsDynamicMenuGetAllResponse?> {
    return handlerResponse(activity) {
        callMacsDynamicMenuGetAll(
            context = activity
        )
    }
}

fun bctsCardOriginCreate(
    activity: Activity,
    request: BctsCardOriginCreateRequest
): GeneralResponse<BctsCardOriginCreateResponse?> {
    return handlerResponse(activity) {
        callBctsCardOriginCreate(
            context = activity,
            request = request
        )
    }
}

fun bctsCardOriginUpdate(
    activity: Activity,
    request: BctsCardOriginUpdateRequest
): GeneralResponse<BctsCardOriginUpdateResponse?> {
    return handlerResponse(activity) {
        callBctsCardOriginUpdate(
            context = activity,
            request = request
        )
    }
}

/**
 * Both delete wrappers take only an Int id and pass it unchanged.
 */
fun bctsCardOriginDelete(
    activity: Activity,
    id: Int
): GeneralResponse<BctsCardOriginDeleteResponse?> {
    return handlerResponse(activity) {
        callBctsCardOriginDelete(
            context = activity,
            id = id
        )
    }
}

/**
 * page and count have no defaults and are not checked. Whatever paging the server applies decides
 * what comes back.
 */
fun bctsCardOriginGetList(
    activity: Activity,
    page: Int,
    count: Int
): GeneralResponse<BctsCardOriginGetListResponse?> {
    return handlerResponse(activity) {
        callBctsCardOriginGetList(
            context = activity,
            page = page,
            count = count
        )
    }
}

fun bctsCardDestinationCreate(
    activity: Activity,
    request: BctsCardDestinationCreateRequest
): GeneralResponse<BctsCardDestinationCreateResponse?> {
    return handlerResponse(activity) {
        callBctsCardDestinationCreate(
            context = activity,
            request = request
        )
    }
}

fun bctsCardDestinationUpdate(
    activity: Activity,
    request: BctsCardDestinationUpdateRequest
): GeneralResponse<BctsCardDestinationUpdateResponse?> {
    return handlerResponse(activity) {
        callBctsCardDestinationUpdate(
            context = activity,
            request = request
        )
    }
}

fun bctsCardDestinationDelete(
    activity: Activity,
    id: Int
): GeneralResponse<BctsCardDestinationDeleteResponse?> {
    return handlerResponse(activity) {
        callBctsCardDestinationDelete(
            context = activity,
            id = id
        )
    }
}

fun bctsCardDestinationGetList(
    activity: Activity,
    page: Int,
    count: Int
): GeneralResponse<BctsCardDestinationGetListResponse?> {
    return handlerResponse(activity) {
        callBctsCardDestinationGetList(
            context = activity,
            page = page,
            count = count
        )
    }
}

fun bctsCardTransactionTransfer(
    activity: Activity,
    request: BctsCardTransactionTransferRequest
): GeneralResponse<BctsCardTransactionTransferResponse?> {
    return handlerResponse(activity) {
        callBctsCardTransactionTransfer(
            context = activity,
            request = request
        )
    }
}

/**
 * The five values are forwarded by name. amount is a Long, and a 401 resend repeats the same
 * values.
 */
fun bctsCardTransactionCardHolder(
    activity: Activity,
    panOrigin: String,
    panDestination: String,
    bankType: Int,
    amount: Long
): GeneralResponse<BctsCardTransactionCardHolderResponse?> {
    return handlerResponse(activity) {
        callBctsCardTransactionCardHolder(
            context = activity,
            panOrigin = panOrigin,
            panDestination = panDestination,
            bankType = bankType,
            amount = amount
        )
    }
}

/**
 * The start and end dates are strings passed without parsing. The order of start and end is not
 * checked here.
 */
fun bctsCardTransactionReport(
    activity: Activity,
    creationDateStart: String,
    creationDateEnd: String,
    page: Int,
    count: Int
): GeneralResponse<BctsCardTransactionReportResponse?> {
    return handlerResponse(activity) {
        callBctsCardTransactionReport(
            context = activity,
            creationDateStart = creationDateStart,
            creationDateEnd = creationDateEnd,
            page = page,
            count = count
        )
    }
}

fun bctsCardTransactionHarimOtp(
    activity: Activity,
    request: BctsCardTransactionHarimOtpRequest
): GeneralResponse<BctsCardTransactionHarimOtpResponse?> {
    return handlerResponse(activity) {
        callBctsCardTransactionHarimOtp(
            context = activity,
            request = request
        )
    }
}

fun uidsGetDigitalProfile(
    activity: Activity
): GeneralResponse<UidsGetDigitalProfileResponse?> {
    return handlerResponse(activity) {
        callUidsGetDigitalProfile(
            context = activity
        )
    }
}

fun uidsShahkarSet(
    activity: Activity,
    nationalCode: String,
): GeneralResponse<UidsShahkarSetResponse?> {
    return handlerResponse(activity) {
        callUidsShahkarSet(
            context = activity,
            nationalCode = nationalCode
        )
    }
}

/**
 * nationalCode and birthDate are both forwarded as strings in whatever format the caller supplied.
 */
fun uidsPersonInfo(
    activity: Activity,
    nationalCode: String,
    birthDate: String
): GeneralResponse<UidsPersonInfoResponse?> {
    return handlerResponse(activity) {
        callUidsPersonInfo(
            context = activity,
            nationalCode = nationalCode,
            birthDate = birthDate
        )
    }
}

/**
 * serialCode travels with nationalCode unchanged to callUidsPersonImage.
 */
fun uidsPersonImage(
    activity: Activity,
    nationalCode: String,
    serialCode: String,
): GeneralResponse<UidsPersonImageResponse?> {
    return handlerResponse(activity) {
        callUidsPersonImage(
            context = activity,
            nationalCode = nationalCode,
            serialCode = serialCode
        )
    }
}

fun macsBehamrahGetLink(
    activity: Activity,
): GeneralResponse<MacsBehamrahGetLinkResponse?> {
    return handlerResponse(activity) {
        callMacsBehamrahGetLink(
            context = activity
        )
    }
}

fun macsBehamrahPayment(
    activity: Activity,
    request: MacsBehamrahPaymentRequest
): GeneralResponse<MacsBehamrahPaymentResponse?> {
    return handlerResponse(activity) {
        callMacsBehamrahPayment(
            context = activity,
            request = request
        )
    }
}

fun uidsSendOtp(
    activity: Activity,
    request: UidsSendOtpRequest
): GeneralResponse<UidsSendOtpResponse?> {
    return handlerResponse(activity) {
        callUidsSendOtp(
            context = activity,
            request = request
        )
    }
}

fun uidsCheckOtp(
    activity: Activity,
    request: UidsCheckOtpRequest
): GeneralResponse<UidsCheckOtpResponse?> {
    return handlerResponse(activity) {
        callUidsCheckOtp(
            context = activity,
            request = request
        )
    }
}

fun uidsCreateSignatureInfo(
    activity: Activity,
    request: UidsCreateSignatureInfoRequest
): GeneralResponse<UidsCreateSignatureInfoResponse?> {
    return handlerResponse(activity) {
        callUidsCreateSignatureInfo(
            context = activity,
            request = request
        )
    }
}

/**
 * phoneNumber is the only argument, and the result is typed DsmsNonceResponse. The register call
 * below takes a DsmsRegisterRequest.
 */
fun dsmsNonce(
    activity: Activity,
    phoneNumber: String
): GeneralResponse<DsmsNonceResponse?> {
    return handlerResponse(activity) {
        callDsmsNonce(
            context = activity,
            phoneNumber = phoneNumber
        )
    }
}

fun dsmsRegister(
    activity: Activity,
    request: DsmsRegisterRequest
): GeneralResponse<DsmsRegisterResponse?> {
    return handlerResponse(activity) {
        callDsmsRegister(
            context = activity,
            request = request
        )
    }
}

fun uidsAccreditationRequest(
    activity: Activity,
): GeneralResponse<UidsAccreditationRequestResponse?> {
    return handlerResponse(activity) {
        callUidsAccreditationRequest(
            context = activity
        )
    }
}

/**
 * The request object goes through unchanged, and a 401 leads to one resend after the refresh.
 */
fun uidsValidationTotp(
    activity: Activity,
    request: UidsValidationTotpRequest
): GeneralResponse<UidsValidationTotpResponse?> {
    return handlerResponse(activity) {
        callUidsValidationTotp(
            context = activity,
            request = request
        )
    }
}

/**
 * This takes only the activity, which serves as the context and, on a 401, as the refresh
 * argument.
 */
fun uidsGetLastAccreditation(
    activity: Activity,
): GeneralResponse<UidsGetLastAccreditationResponse?> {
    return handlerResponse(activity) {
        callUidsGetLastAccreditation(
            context = activity
        )
    }
}
