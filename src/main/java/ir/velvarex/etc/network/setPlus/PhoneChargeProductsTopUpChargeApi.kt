/*
 * Declares a Retrofit POST that sends a top-up charge request as a JSON body to the full URL the
 * caller passes. The returned Call does nothing until it is executed or enqueued.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.PhoneChargeProductsTopUpChargeRequest
import ir.velvarex.etc.model.setPlus.PhoneChargeProductsTopUpChargeResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface PhoneChargeProductsTopUpChargeApi {
    /**
     * request comes after the defaulted headers, so a caller that keeps the defaults must pass it
     * by name, as in getResponse(url, request = r); passed by position it would land on the
     * Content-Type parameter and not compile.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") value: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: PhoneChargeProductsTopUpChargeRequest
    ): Call<PhoneChargeProductsTopUpChargeResponse>
}
