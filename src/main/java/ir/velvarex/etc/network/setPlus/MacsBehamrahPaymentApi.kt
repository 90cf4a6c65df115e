/*
 * Posts a MacsBehamrahPaymentRequest as the body to a URL the caller gives and returns a Call, not
 * yet run, whose result is a MacsBehamrahPaymentResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MacsBehamrahPaymentRequest
import ir.velvarex.etc.model.setPlus.MacsBehamrahPaymentResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface MacsBehamrahPaymentApi {
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") accessToken: String = "Bearer " + G.preferenceHelper.token,
        @Header("deviceId") androidDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: MacsBehamrahPaymentRequest?
    ): Call<MacsBehamrahPaymentResponse>
}
