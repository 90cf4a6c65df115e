/*
 * Declares a Retrofit POST call that sends a CtmsStatementRequest to a URL the caller supplies and
 * returns a CtmsStatementResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.CtmsStatementRequest
import ir.velvarex.etc.model.setPlus.CtmsStatementResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface CtmsStatementApi {
    /**
     * An absolute url is used as given, while a relative one is resolved against the Retrofit
     * instance's base URL. deviceId defaults to AppUtils.getAndroidId(G.appContext), computed per
     * call.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: CtmsStatementRequest
    ): Call<CtmsStatementResponse>
}
