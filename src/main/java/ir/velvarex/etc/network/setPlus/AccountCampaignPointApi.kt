/*
 * Declares a parameterless Retrofit GET whose address comes through @Url. The trace number, bearer
 * token and device id headers all have default values.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.AccountCampaignPointResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface AccountCampaignPointApi {
    /**
     * Kotlin computes a default each time a call omits that argument, so every call reads the
     * access token current at that moment.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("traceNumber") headerTraceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") headerAuthorization: String = "Bearer ${G.preferenceHelper.getAccessToken()}",
        @Header("deviceId") headerDeviceId: String = AppUtils.getAndroidId(G.appContext)
    ): Call<AccountCampaignPointResponse>
}
