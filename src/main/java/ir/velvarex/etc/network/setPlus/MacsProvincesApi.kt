/*
 * Retrieves the list of provinces with a plain GET that has no query and no body; like the cities
 * endpoint, it sets no Content-Type header.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MacsProvincesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface MacsProvincesApi {
    /**
     * Only url is required. The three headers default to the trace token, the stored bearer token
     * and the Android id.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") accessToken: String = "Bearer " + G.preferenceHelper.token,
        @Header("deviceId") androidDeviceId: String = AppUtils.getAndroidId(G.appContext)
    ): Call<MacsProvincesResponse>
}
