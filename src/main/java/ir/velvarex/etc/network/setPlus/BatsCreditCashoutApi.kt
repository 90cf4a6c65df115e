/*
 * Declares a Retrofit POST that sends a CreditCashoutRequest as JSON to a caller-supplied address,
 * with the bearer token and device id headers filled in by default.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.CreditCashoutRequest
import ir.velvarex.etc.model.setPlus.CreditCashoutResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface BatsCreditCashoutApi {
    /**
     * Unlike the GET interfaces here, traceNumber has no default, so every caller must supply it
     * explicitly, by name unless all earlier headers are given.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") headerContentType: String = "application/json",
        @Header("Authorization") headerAuthorization: String = "Bearer ${G.preferenceHelper.getAccessToken()}",
        @Header("deviceId") headerDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Header("traceNumber") headerTraceNumber: String,
        @Body request: CreditCashoutRequest
    ): Call<CreditCashoutResponse>
}
