package ir.velvarex.etc.network.setPlus

import com.google.sgom2.c61
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.PayMyTehranTollResponse
import ir.velvarex.etc.model.setPlus.PayTrafficRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Takes PayTrafficRequest as its body and returns PayMyTehranTollResponse, so any edit to
 * PayTrafficRequest changes what this endpoint sends.
 */
interface PayMyTehranTollApi {
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = c61.a.j(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = c61.a.n(G.appContext),
        @Body request: PayTrafficRequest

    ): Call<PayMyTehranTollResponse>
}
