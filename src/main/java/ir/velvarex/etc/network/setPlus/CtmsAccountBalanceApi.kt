/*
 * Declares a POST that sends a CtmsAccountBalanceRequest body to the caller's URL and returns a
 * Call for CtmsAccountBalanceResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.CtmsAccountBalanceRequest
import ir.velvarex.etc.model.setPlus.CtmsAccountBalanceResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit ignores parameter names, so only the Body annotation marks this argument as the body.
 * Callers using named arguments must still write requestCtmsAccountBalance.
 */
interface CtmsAccountBalanceApi {

    //CtmsAccountBalance
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") auth: String = "Bearer " + G.preferenceHelper.getAccessToken(),
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body requestCtmsAccountBalance: CtmsAccountBalanceRequest
    ):
            Call<CtmsAccountBalanceResponse>

}
