/*
 * Declares a Retrofit DELETE that removes an origin entry, identified by the id query parameter.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.BctsCardOriginDeleteResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface BctsCardOriginDeleteApi {
    /**
     * The id is an Int and travels in the URL, not in a body. The JSON Content-Type header is
     * still attached by default.
     */
    @DELETE
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") headerContentType: String = "application/json",
        @Header("traceNumber") headerTraceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") headerAuthorization: String = "Bearer ${G.preferenceHelper.getAccessToken()}",
        @Header("deviceId") headerDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("id") queryId: Int
    ): Call<BctsCardOriginDeleteResponse>
}
