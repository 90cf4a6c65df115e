/*
 * Declares a Retrofit GET that sends the plate number, VIN and national code as three query
 * parameters. The authentication and trace headers have default values.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.AnnualTollResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface AnnualTollApi {
    /**
     * All three query values are non-null Strings, so Retrofit always adds them to the URL, even
     * when they are empty. Callers that keep the header defaults must name them.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("traceNumber") headerTraceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") headerAuthorization: String = "Bearer ${G.preferenceHelper.getAccessToken()}",
        @Header("deviceId") headerDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("plateNo") queryPlateNo: String,
        @Query("VIN") queryVIN: String,
        @Query("nationalCode") queryNationalCode: String
    ): Call<AnnualTollResponse>
}
