/*
 * Submits an insurance payment: MacsInsurancePaymentRequest goes out as the POST body, and
 * MacsInsurancePaymentResponse comes back through the returned Call.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MacsInsurancePaymentRequest
import ir.velvarex.etc.model.setPlus.MacsInsurancePaymentResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface MacsInsurancePaymentApi {
    /**
     * deviceId comes from AppUtils.getAndroidId(G.appContext) and traceNumber from
     * AppUtils.createTimestampToken(). Both are recomputed on each getResponse call, because
     * Kotlin evaluates default arguments per call.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") accessToken: String = "Bearer " + G.preferenceHelper.token,
        @Header("deviceId") androidDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: MacsInsurancePaymentRequest?
    ): Call<MacsInsurancePaymentResponse>
}
