/*
 * Declares two PUT calls that share the same headers and both return a Call for
 * ChangeProfileResponse. They differ only in the request body type, ChangeProfileRequest or
 * ChangeProfileRequest2. Callers pick the method that matches the body they build, and the caller
 * supplies the URL each time.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.ChangeProfileRequest
import ir.velvarex.etc.model.setPlus.ChangeProfileRequest2
import ir.velvarex.etc.model.setPlus.ChangeProfileResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

interface ChangeProfileApi {

    /**
     * Sends a ChangeProfileRequest body to the caller's URL with the shared trace, token and
     * device headers.
     */
    @PUT
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") auth: String = "Bearer "+G.preferenceHelper.getAccessToken(),
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body requestBody: ChangeProfileRequest
    ): Call<ChangeProfileResponse>
    /**
     * Has the same request shape as getResponse, but the body is a ChangeProfileRequest2, so the
     * server receives that type's fields instead.
     */
    @PUT
    fun getResponse2(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") auth: String = "Bearer "+G.preferenceHelper.getAccessToken(),
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body requestBody: ChangeProfileRequest2
    ): Call<ChangeProfileResponse>
}
