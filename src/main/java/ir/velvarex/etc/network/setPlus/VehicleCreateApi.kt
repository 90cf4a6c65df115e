/*
 * Posts a VehicleCreateRequest to the given URL and returns a Call whose result is parsed as
 * VehicleCreateResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.VehicleCreateRequest
import ir.velvarex.etc.model.setPlus.VehicleCreateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface VehicleCreateApi {
    /**
     * Run the Call with execute off the main thread or with enqueue; a Call is single-use, so a
     * retry needs clone, which keeps the same headers, including the same traceNumber.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.getToken()}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: VehicleCreateRequest
    ): Call<VehicleCreateResponse>
}
