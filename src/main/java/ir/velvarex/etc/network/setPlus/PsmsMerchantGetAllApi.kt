/*
 * Declares a Retrofit GET that lists all merchants from the caller's URL; it has no filter
 * parameter, so any narrowing has to be written into that URL.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetAllResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface PsmsMerchantGetAllApi {
    /**
     * Every header has a default, so getResponse(url) is a complete call.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") value: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext)
    ): Call<PsmsMerchantGetAllResponse>
}
