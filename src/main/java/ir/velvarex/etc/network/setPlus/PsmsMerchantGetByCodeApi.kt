/*
 * Declares a Retrofit GET that looks up one merchant by adding its code as a Code query parameter
 * to the given URL.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetByCodeResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface PsmsMerchantGetByCodeApi {
    /**
     * code is a non-null Int written in decimal, so code = 1024 adds Code=1024; as the last
     * parameter it is passed by name when the headers keep their defaults.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") value: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("Code") code: Int
    ): Call<PsmsMerchantGetByCodeResponse>
}
