/*
 * Fetches the whole dynamic menu as a MacsDynamicMenuGetAllResponse through a GET with no body,
 * sent to a caller-supplied URL.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MacsDynamicMenuGetAllResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface MacsDynamicMenuGetAllApi {
    /**
     * Authorization is "Bearer " joined to G.preferenceHelper.token at the moment getResponse is
     * invoked, so a token saved later only affects Calls created after that.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") accessToken: String = "Bearer " + G.preferenceHelper.token,
        @Header("deviceId") androidDeviceId: String = AppUtils.getAndroidId(G.appContext)
    ): Call<MacsDynamicMenuGetAllResponse>
}
