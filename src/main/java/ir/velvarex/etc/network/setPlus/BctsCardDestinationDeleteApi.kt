/*
 * Declares a Retrofit DELETE that identifies its target by the id query parameter rather than by a
 * request body.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.BctsCardDestinationDeleteResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface BctsCardDestinationDeleteApi {
    /**
     * A Content-Type header is still sent, although no body is attached. The Int id is written
     * into the URL as decimal text, for example id=42.
     */
    @DELETE
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") headerContentType: String = "application/json",
        @Header("traceNumber") headerTraceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") headerAuthorization: String = "Bearer ${G.preferenceHelper.getAccessToken()}",
        @Header("deviceId") headerDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("id") queryId: Int
    ): Call<BctsCardDestinationDeleteResponse>
}
