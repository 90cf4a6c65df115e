/*
 * Builds a Retrofit POST call whose body is a PayCarTollRequest, not a type named for annual
 * tolls, and which returns Call<PayAnnualTollResponse>.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.PayAnnualTollResponse
import ir.velvarex.etc.model.setPlus.PayCarTollRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface PayAnnualTollApi {
    /**
     * Default headers are evaluated per invocation, so each getResponse call gets a fresh
     * AppUtils.createTimestampToken() value.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: PayCarTollRequest

    ): Call<PayAnnualTollResponse>
}
