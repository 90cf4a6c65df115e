/*
 * Declares a Retrofit POST that sends a transaction request as a JSON body to the caller's URL,
 * with a new trace number, the stored bearer token and the device id as headers.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.PsmsTransactionRequest
import ir.velvarex.etc.model.setPlus.PsmsTransactionResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface PsmsTransactionApi {
    /**
     * Pass request by name when the headers keep their defaults.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") value: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: PsmsTransactionRequest
    ): Call<PsmsTransactionResponse>
}
