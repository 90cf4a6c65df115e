/*
 * Declares a Retrofit POST that sends a SetCashoutRequest as JSON, following the same header
 * layout as the credit cashout call.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.SetCashoutRequest
import ir.velvarex.etc.model.setPlus.SetCashoutResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface BatsSetCashoutApi {
    /**
     * traceNumber has no default here, so the caller chooses the value sent with each cashout
     * submission.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") headerContentType: String = "application/json",
        @Header("Authorization") headerAuthorization: String = "Bearer ${G.preferenceHelper.getAccessToken()}",
        @Header("deviceId") headerDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Header("traceNumber") headerTraceNumber: String,
        @Body request: SetCashoutRequest
    ): Call<SetCashoutResponse>
}
