/*
 * Posts a UidsRegisterRequest as the body to a caller-supplied URL and returns an unexecuted
 * Retrofit Call typed to UidsRegisterResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.UidsRegisterRequest
import ir.velvarex.etc.model.setPlus.UidsRegisterResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface UidsRegistereApi {
    /**
     * The header defaults run on every Kotlin call that omits them, so each request gets a new
     * traceNumber and whatever token G.preferenceHelper holds at that moment.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.getToken()}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: UidsRegisterRequest
    ): Call<UidsRegisterResponse>
}
