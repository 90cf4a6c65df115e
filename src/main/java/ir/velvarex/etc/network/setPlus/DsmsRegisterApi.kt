/*
 * Declares a Retrofit POST call that sends a DsmsRegisterRequest to a URL the caller supplies and
 * returns a DsmsRegisterResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.DsmsRegisterRequest
import ir.velvarex.etc.model.setPlus.DsmsRegisterResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface DsmsRegisterApi {
    /**
     * Retrofit builds the implementation at runtime from these annotations, so renaming a header
     * string here changes what the server receives. A parameter without an annotation fails at
     * runtime, not at compile time.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: DsmsRegisterRequest
    ): Call<DsmsRegisterResponse>
}
