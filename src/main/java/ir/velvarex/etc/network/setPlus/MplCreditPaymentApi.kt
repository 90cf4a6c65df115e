/*
 * Builds a Retrofit POST call that sends an MplCreditPaymentRequest body and returns
 * Call<MplCreditPaymentResponse>.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MplCreditPaymentRequest
import ir.velvarex.etc.model.setPlus.MplCreditPaymentResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface MplCreditPaymentApi {
    /**
     * Each header is a plain String parameter, so passing an argument replaces the default for
     * that one request only. Content-Type stays application/json unless a caller passes another
     * value.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: MplCreditPaymentRequest

    ): Call<MplCreditPaymentResponse>
}
