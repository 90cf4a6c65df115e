/*
 * Declares a Retrofit GET that fetches a FreewayTollsSummaryResponse for the plate number sent as
 * the "plateNo" query parameter.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.FreewayTollsSummaryResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface FreewayTollsSummaryApi {
    /**
     * Unlike the POST and PUT endpoints here, this method declares no Content-Type header. It sets
     * only traceNumber, Authorization and deviceId.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("plateNo") plateNo: String,
        ): Call<FreewayTollsSummaryResponse>
}
