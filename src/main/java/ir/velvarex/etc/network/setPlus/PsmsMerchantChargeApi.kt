package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.PsmsMerchantChargeRequest
import ir.velvarex.etc.model.setPlus.PsmsMerchantChargeResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface PsmsMerchantChargeApi {
    /**
     * The deviceId default calls AppUtils.getAndroidId with the application context from G, so G must be set up
     * before this method is called.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") value: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: PsmsMerchantChargeRequest
    ): Call<PsmsMerchantChargeResponse>
}
