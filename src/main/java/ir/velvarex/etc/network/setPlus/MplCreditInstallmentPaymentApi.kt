/*
 * Builds a Retrofit POST call that sends an MplCreditInstallmentPaymentRequest body to the given
 * URL and returns Call<MplCreditInstallmentPaymentResponse>. The Authorization default reads
 * G.preferenceHelper.token each time getResponse is invoked. A token stored later therefore
 * applies to later getResponse calls but not to a Call already built.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MplCreditInstallmentPaymentRequest
import ir.velvarex.etc.model.setPlus.MplCreditInstallmentPaymentResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface MplCreditInstallmentPaymentApi {
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: MplCreditInstallmentPaymentRequest

    ): Call<MplCreditInstallmentPaymentResponse>
}
