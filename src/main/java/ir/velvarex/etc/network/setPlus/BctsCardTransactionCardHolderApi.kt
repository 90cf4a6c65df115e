/*
 * Declares a Retrofit GET that sends origin and destination card numbers, a bank type, an amount
 * and an application type as query parameters, along with defaulted headers.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.BctsCardTransactionCardHolderResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface BctsCardTransactionCardHolderApi {
    /**
     * The URL key comes from each annotation, so queryPan is sent as panDestination. The amount is
     * a Long written in decimal, for example amount=500000. applicationType is sent as 1 unless a
     * call overrides it.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") headerContentType: String = "application/json",
        @Header("traceNumber") headerTraceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") headerAuthorization: String = "Bearer ${G.preferenceHelper.getAccessToken()}",
        @Header("deviceId") headerDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("panOrigin") queryPanOrigin: String,
        @Query("panDestination") queryPan: String,
        @Query("bankType") queryBankType: Int,
        @Query("amount") queryAmount: Long,
        @Query("applicationType") queryApplicationType: Int = 1
    ): Call<BctsCardTransactionCardHolderResponse>
}
