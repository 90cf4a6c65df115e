/*
 * Declares a Retrofit POST call that sends an AuthorizingRequest to a URL the caller supplies and
 * returns an AuthorizingResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import com.google.sgom2.AuthorizingRequest
import ir.velvarex.etc.G
import ir.velvarex.etc.dcas.response.AuthorizingResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface DcasAuthenticateApi {
    /**
     * Beyond the shared headers, it adds a phoneNumber header, read from G.preferenceHelper.mobile
     * at call time. request comes last and has no default, so Kotlin callers pass it by name to
     * keep the header defaults.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Header("phoneNumber") phoneNumber: String = G.preferenceHelper.mobile,
        @Body request: AuthorizingRequest
    ): Call<AuthorizingResponse>
}
