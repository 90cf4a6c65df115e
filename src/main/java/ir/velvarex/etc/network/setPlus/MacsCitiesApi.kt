/*
 * Lists the cities of one province by a GET with provinceId as a query parameter; unlike most
 * endpoints here, it sends no Content-Type header.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MacsCitiesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface MacsCitiesApi {
    /**
     * provinceId has no default and comes after the defaulted headers, so Kotlin callers must pass
     * it by name to keep those defaults; provinceId = 5 appends ?provinceId=5 to url.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") accessToken: String = "Bearer " + G.preferenceHelper.token,
        @Header("deviceId") androidDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("provinceId") provinceId: Int
    ): Call<MacsCitiesResponse>
}
