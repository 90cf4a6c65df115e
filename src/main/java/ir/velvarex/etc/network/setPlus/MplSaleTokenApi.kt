/*
 * Builds a Retrofit POST call that sends an MplSaleTokenRequest body and returns
 * Call<MplSaleTokenResponse>.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MplSaleTokenRequest
import ir.velvarex.etc.model.setPlus.MplSaleTokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface MplSaleTokenApi {
    /**
     * The deviceId default reads G.appContext each time getResponse is called, so that value must
     * be available before the first request is built.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: MplSaleTokenRequest

    ): Call<MplSaleTokenResponse>
}
