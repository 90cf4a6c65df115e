/*
 * Fetches a MacsBehamrahGetLinkResponse through a GET with no body, sent to a caller-supplied URL
 * with the same four headers as the POST endpoints in this package.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MacsBehamrahGetLinkResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface MacsBehamrahGetLinkApi {
    /**
     * The Call runs only on execute or enqueue, and each Retrofit Call runs once. A retry
     * therefore needs a new getResponse call, which calls createTimestampToken again.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") accessToken: String = "Bearer " + G.preferenceHelper.token,
        @Header("deviceId") androidDeviceId: String = AppUtils.getAndroidId(G.appContext)
    ): Call<MacsBehamrahGetLinkResponse>
}
