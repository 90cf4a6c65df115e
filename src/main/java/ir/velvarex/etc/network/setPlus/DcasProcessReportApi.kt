/*
 * Declares a Retrofit POST call that sends a ProcessReportRequest to a URL the caller supplies and
 * returns a ProcessReportResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import com.google.sgom2.ProcessReportRequest
import ir.velvarex.etc.G
import ir.velvarex.etc.dcas.response.ProcessReportResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface DcasProcessReportApi {
    /**
     * Like the card-authentication calls, it needs a token header from the caller alongside the
     * Authorization header built from the stored token. Neither token nor request has a default,
     * so both are passed by name.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Header("token") token: String,
        @Body request: ProcessReportRequest
    ): Call<ProcessReportResponse>
}
