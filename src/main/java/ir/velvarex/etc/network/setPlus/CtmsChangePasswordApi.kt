/*
 * Declares a POST that sends a CtmsChangePasswordRequest body to the caller's URL and returns a
 * Call for CtmsChangePasswordResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.CtmsChangePasswordRequest
import ir.velvarex.etc.model.setPlus.CtmsChangePasswordResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * HTTP error statuses come back as a Response whose isSuccessful is false. Network failures arrive
 * through onFailure or as an IOException from execute. getResponse itself only builds the Call.
 */
interface CtmsChangePasswordApi {

    //CtmsChangePassword
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") auth: String = "Bearer " + G.preferenceHelper.getAccessToken(),
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body requestCtmsChangePassword: CtmsChangePasswordRequest
    ):
            Call<CtmsChangePasswordResponse>

}
