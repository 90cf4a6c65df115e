/*
 * Declares a Retrofit POST that serializes a charity payment request into the JSON body and sends
 * it to the given URL with trace, bearer and device headers.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.PsmsCharityPayRequest
import ir.velvarex.etc.model.setPlus.PsmsCharityPayResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface PsmsCharityPayApi {
    /**
     * Because request follows the defaulted headers, a Kotlin caller that leaves the headers out
     * names it explicitly.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") value: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: PsmsCharityPayRequest
    ): Call<PsmsCharityPayResponse>
}
