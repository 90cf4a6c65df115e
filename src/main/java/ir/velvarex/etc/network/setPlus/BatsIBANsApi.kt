/*
 * Declares a parameterless Retrofit GET to a caller-supplied address. Only the URL is required;
 * the trace number, bearer token and device id headers are defaulted.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.BatsIBANsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface BatsIBANsApi {
    @GET
    fun getResponse(
        @Url url: String,
        @Header("traceNumber") headerTraceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") headerAuthorization: String = "Bearer ${G.preferenceHelper.getAccessToken()}",
        @Header("deviceId") headerDeviceId: String = AppUtils.getAndroidId(G.appContext)
    ): Call<BatsIBANsResponse>
}
