/*
 * Sends a game payment: a MacsGamePaymentRequest is posted to the given URL and the Call's result
 * is converted to a MacsGamePaymentResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MacsGamePaymentRequest
import ir.velvarex.etc.model.setPlus.MacsGamePaymentResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface MacsGamePaymentApi {
    /**
     * Any of the four headers can be overridden by passing that argument by name. Omitted headers
     * fall back to the AppUtils and G.preferenceHelper values, which are evaluated on each call.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") accessToken: String = "Bearer " + G.preferenceHelper.token,
        @Header("deviceId") androidDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: MacsGamePaymentRequest?
    ): Call<MacsGamePaymentResponse>
}
