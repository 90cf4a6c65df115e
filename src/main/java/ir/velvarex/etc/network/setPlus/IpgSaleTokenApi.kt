/*
 * Declares a Retrofit POST of an IpgSaleTokenRequest body that returns a Call of
 * IpgSaleTokenResponse. It uses the same header set as IpgBillTokenApi.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.IpgSaleTokenRequest
import ir.velvarex.etc.model.setPlus.IpgSaleTokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface IpgSaleTokenApi {
    /**
     * An error HTTP status does not throw; it arrives as a Response whose status must be checked.
     * Only transport or conversion failures surface as exceptions or onFailure.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: IpgSaleTokenRequest
    ): Call<IpgSaleTokenResponse>
}
