/*
 * Fetches a VehicleListByFilterResponse with GET, sending page, count and a
 * VehicleClassTypeFilterType value as query parameters on the URL given at call time.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.VehicleListByFilterResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface VehicleListByFilterApi {

    /**
     * page defaults to 1 and count to 100, so a call passing only url and the filter sends
     * page=1&count=100; the filter has no default and must always be given.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.getToken()}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("page") page: Int = 1,
        @Query("count") count: Int = 100,
        @Query("VehicleClassTypeFilterType") vehicleClassTypeFilterType: Int
    ): Call<VehicleListByFilterResponse>
}
