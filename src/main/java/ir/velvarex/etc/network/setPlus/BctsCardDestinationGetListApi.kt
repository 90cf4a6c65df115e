/*
 * Declares a paged Retrofit GET in which the caller supplies page and count as query parameters,
 * while the headers are defaulted.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.BctsCardDestinationGetListResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface BctsCardDestinationGetListApi {
    /**
     * Both page and count are plain Ints with no defaults, so every call states both. For example,
     * page 2 with count 10 produces page=2&count=10 in the URL.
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
    ): Call<BctsCardDestinationGetListResponse>
}
