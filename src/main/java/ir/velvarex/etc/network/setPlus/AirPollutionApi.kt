/*
 * Declares a Retrofit GET that sends a plate number as the plateNo query, along with defaulted
 * trace number, bearer token and device id headers.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.AirPollutionResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface AirPollutionApi {
    /**
     * queryPlateNo comes after the defaulted headers, so a Kotlin call that keeps those defaults
     * must pass it by name.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("traceNumber") headerTraceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") headerAuthorization: String = "Bearer ${G.preferenceHelper.getAccessToken()}",
        @Header("deviceId") headerDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("plateNo") queryPlateNo: String
    ): Call<AirPollutionResponse>
}
