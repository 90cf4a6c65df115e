/*
 * Builds a Retrofit POST call whose body is a PayTrafficRequest and which returns
 * Call<PayMyTehranTollResponse>.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.PayMyTehranTollResponse
import ir.velvarex.etc.model.setPlus.PayTrafficRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface PayMyTehranTollApi {
    /**
     * How the PayTrafficRequest becomes JSON depends on the converter registered on the Retrofit
     * instance. The Content-Type header here only labels the body.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: PayTrafficRequest

    ): Call<PayMyTehranTollResponse>
}
