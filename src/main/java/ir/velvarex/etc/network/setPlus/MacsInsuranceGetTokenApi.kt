/*
 * Posts a MacsInsuranceGetTokenRequest to the caller's URL to get a MacsInsuranceGetTokenResponse,
 * sending the bearer token, trace token and Android device id as headers.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MacsInsuranceGetTokenRequest
import ir.velvarex.etc.model.setPlus.MacsInsuranceGetTokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface MacsInsuranceGetTokenApi {
    /**
     * Building the Call does not contact the server. The POST goes out only when the caller
     * executes or enqueues it, and the response body is then converted to
     * MacsInsuranceGetTokenResponse.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") accessToken: String = "Bearer " + G.preferenceHelper.token,
        @Header("deviceId") androidDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: MacsInsuranceGetTokenRequest?
    ): Call<MacsInsuranceGetTokenResponse>
}
