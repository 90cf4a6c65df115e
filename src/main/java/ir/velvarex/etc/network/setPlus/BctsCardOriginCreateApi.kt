/*
 * Declares a Retrofit POST that sends a BctsCardOriginCreateRequest as JSON. Its header set
 * matches the destination create call.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.BctsCardOriginCreateRequest
import ir.velvarex.etc.model.setPlus.BctsCardOriginCreateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface BctsCardOriginCreateApi {
    /**
     * All four headers have defaults, so a Kotlin call needs only the URL and the body, with the
     * body passed by name.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") headerContentType: String = "application/json",
        @Header("traceNumber") headerTraceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") headerAuthorization: String = "Bearer ${G.preferenceHelper.getAccessToken()}",
        @Header("deviceId") headerDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: BctsCardOriginCreateRequest
    ): Call<BctsCardOriginCreateResponse>
}
