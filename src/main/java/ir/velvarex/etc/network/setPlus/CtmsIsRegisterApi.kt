/*
 * Declares a Retrofit POST call that sends a CtmsIsRegisterRequest body to a URL the caller
 * supplies and returns a CtmsIsRegisterResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.CtmsIsRegisterRequest
import ir.velvarex.etc.model.setPlus.CtmsIsRegisterResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface CtmsIsRegisterApi {
    /**
     * Retrofit serializes request with the converter configured on its builder. The Content-Type
     * default is sent as a plain header.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: CtmsIsRegisterRequest
    ): Call<CtmsIsRegisterResponse>
}
