/*
 * Builds a Retrofit POST call that carries an MpgSaleTokenRequest body and yields
 * Call<MpgSaleTokenResponse>. The required request comes after four defaulted headers, so a Kotlin
 * caller that keeps the default headers must pass it by name, for example getResponse(url, request
 * = body).
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MpgSaleTokenRequest
import ir.velvarex.etc.model.setPlus.MpgSaleTokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface MpgSaleTokenApi {
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: MpgSaleTokenRequest

    ): Call<MpgSaleTokenResponse>
}
