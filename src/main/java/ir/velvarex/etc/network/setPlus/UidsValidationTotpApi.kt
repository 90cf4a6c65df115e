/*
 * Posts a UidsValidationTotpRequest and returns a Call for UidsValidationTotpResponse, with the
 * URL and any header overrides supplied by the caller.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.UidsValidationTotpRequest
import ir.velvarex.etc.model.setPlus.UidsValidationTotpResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface UidsValidationTotpApi {
    /**
     * Each header is a plain Kotlin default parameter, so passing traceNumber explicitly reuses
     * that value instead of generating a new token from AppUtils.createTimestampToken.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.getToken()}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: UidsValidationTotpRequest
    ): Call<UidsValidationTotpResponse>
}
