/*
 * Sends a VehicleUpdateRequest with PUT to the supplied URL and returns a Call for
 * VehicleUpdateResponse, using the same header defaults as the other setPlus APIs.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.VehicleUpdateRequest
import ir.velvarex.etc.model.setPlus.VehicleUpdateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

interface VehicleUpdateApi {
    /**
     * The Authorization and deviceId defaults both read from G when the call is built, so calls
     * that omit them depend on G being ready at that point.
     */
    @PUT
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.getToken()}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: VehicleUpdateRequest
    ): Call<VehicleUpdateResponse>
}
