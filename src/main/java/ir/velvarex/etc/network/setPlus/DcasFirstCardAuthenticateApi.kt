/*
 * Declares a Retrofit POST call that sends a CardAuthenticationRequest to a URL the caller
 * supplies and returns a CardAuthenticationResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import com.google.sgom2.CardAuthenticationRequest
import ir.velvarex.etc.G
import ir.velvarex.etc.dcas.response.CardAuthenticationResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface DcasFirstCardAuthenticateApi {
    /**
     * The token header is separate from the Authorization bearer value and has no default. The
     * caller supplies it on every call, by name, since it follows defaulted parameters.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Header("token") token: String,
        @Body request: CardAuthenticationRequest
    ): Call<CardAuthenticationResponse>
}
