/*
 * Declares a Retrofit POST that sends an InternetPackagesTopUpChargeRequest as the body to the
 * caller's URL. It returns a Call of InternetPackagesTopUpChargeResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.InternetPackagesTopUpChargeRequest
import ir.velvarex.etc.model.setPlus.InternetPackagesTopUpChargeResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface InternetPackagesTopUpChargeApi {
    /**
     * Header defaults are computed when getResponse is called, not when the Call executes. A Call
     * built well before it runs therefore carries the token and trace value from build time.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: InternetPackagesTopUpChargeRequest
    ): Call<InternetPackagesTopUpChargeResponse>
}
