/*
 * Declares a Retrofit POST that sends an IpgBillTokenRequest as the body and returns a Call of
 * IpgBillTokenResponse. The caller gives the URL and may override any header default.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.IpgBillTokenRequest
import ir.velvarex.etc.model.setPlus.IpgBillTokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface IpgBillTokenApi {
    /**
     * The converter configured on the Retrofit instance serialises the body. The Content-Type
     * header here labels that body as JSON.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: IpgBillTokenRequest
    ): Call<IpgBillTokenResponse>
}
