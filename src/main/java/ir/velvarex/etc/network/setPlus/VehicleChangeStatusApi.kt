/*
 * Sends a VehicleChangeStatusRequest with HTTP PUT rather than POST to a caller-given URL and
 * returns a Call for VehicleChangeStatusResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.VehicleChangeStatusRequest
import ir.velvarex.etc.model.setPlus.VehicleChangeStatusResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

interface VehicleChangeStatusApi {
    /**
     * The request object is turned into the body by the converter configured on the Retrofit
     * instance that creates this interface, and the headers follow the usual defaults.
     */
    @PUT
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.getToken()}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: VehicleChangeStatusRequest
    ): Call<VehicleChangeStatusResponse>
}
