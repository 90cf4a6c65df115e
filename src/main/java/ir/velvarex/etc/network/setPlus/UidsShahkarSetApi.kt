/*
 * Fetches a UidsShahkarSetResponse by GET, sending the national code as the nationalCode query
 * parameter on the URL given at call time.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.UidsShahkarSetResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface UidsShahkarSetApi {
    /**
     * A GET carries no body, yet the Content-Type default is still sent as a header, and Retrofit
     * URL-encodes the national code into the query string.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.getToken()}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("nationalCode") nationalCode: String
    ): Call<UidsShahkarSetResponse>
}
