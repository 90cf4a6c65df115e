/*
 * Declares a paged Retrofit GET for origin entries, taking page and count as query parameters
 * alongside the defaulted headers.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.BctsCardOriginGetListResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface BctsCardOriginGetListApi {
    /**
     * page and count have no defaults, so every call gives both. For example, page=0 with count=20
     * produces page=0&count=20 in the URL.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") headerContentType: String = "application/json",
        @Header("traceNumber") headerTraceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") headerAuthorization: String = "Bearer ${G.preferenceHelper.getAccessToken()}",
        @Header("deviceId") headerDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("page") queryPage: Int,
        @Query("count") queryCount: Int
    ): Call<BctsCardOriginGetListResponse>
}
