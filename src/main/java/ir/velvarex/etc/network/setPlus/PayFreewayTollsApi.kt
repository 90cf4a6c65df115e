/*
 * Builds a Retrofit POST call that sends a PayFreewayTollsRequest body and returns
 * Call<PayFreewayTollsResponse>.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.PayFreewayTollsRequest
import ir.velvarex.etc.model.setPlus.PayFreewayTollsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface PayFreewayTollsApi {
    /**
     * A non-2xx reply does not throw. The Call completes with a Response whose body is null and
     * whose errorBody holds the payload.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: PayFreewayTollsRequest

    ): Call<PayFreewayTollsResponse>
}
