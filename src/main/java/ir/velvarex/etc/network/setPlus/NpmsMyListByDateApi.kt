/*
 * Builds a Retrofit GET call for NpmsMyListByDateResponse that sends date under the query key
 * Date, with a capital D. The value goes out exactly as the caller formats it, apart from
 * URL-encoding, so the caller must supply whatever format the server expects.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.NpmsMyListByDateResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface NpmsMyListByDateApi {
    @GET
    fun getResponse(
        @Url url: String,
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("Date") date: String

    ): Call<NpmsMyListByDateResponse>
}
