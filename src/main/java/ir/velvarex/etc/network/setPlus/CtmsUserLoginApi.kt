/*
 * Declares a Retrofit POST call that sends a CtmsUserLoginRequest to a URL the caller supplies and
 * returns a CtmsUserLoginResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.CtmsUserLoginRequest
import ir.velvarex.etc.model.setPlus.CtmsUserLoginResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface CtmsUserLoginApi {
    /**
     * This call also carries the Authorization default built from G.preferenceHelper.token, so
     * whatever token is stored at call time is sent. Callers can pass authorization explicitly to
     * replace it.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: CtmsUserLoginRequest
    ): Call<CtmsUserLoginResponse>
}
