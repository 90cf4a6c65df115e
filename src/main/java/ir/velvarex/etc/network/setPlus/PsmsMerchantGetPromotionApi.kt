/*
 * Declares a Retrofit GET for merchant promotions that takes only a URL and fills the content
 * type, trace number, bearer token and device id headers by default.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetPromotionResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface PsmsMerchantGetPromotionApi {
    /**
     * Each invocation builds a new Call, which Retrofit runs only once; clone it to send the same
     * request again.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") value: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext)
    ): Call<PsmsMerchantGetPromotionResponse>
}
