/*
 * Declares a Retrofit POST that sends a BctsCardDestinationCreateRequest as JSON. Every header has
 * a default, including the trace number.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.BctsCardDestinationCreateRequest
import ir.velvarex.etc.model.setPlus.BctsCardDestinationCreateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface BctsCardDestinationCreateApi {
        /**
         * Only the URL and the request body are required, so callers usually pass the body by name
         * and let Kotlin fill in the four headers.
         */
        @POST
        fun getResponse(
            @Url url: String,
            @Header("Content-Type") headerContentType: String = "application/json",
            @Header("traceNumber") headerTraceNumber: String = AppUtils.createTimestampToken(),
            @Header("Authorization") headerAuthorization: String = "Bearer ${G.preferenceHelper.getAccessToken()}",
            @Header("deviceId") headerDeviceId: String = AppUtils.getAndroidId(G.appContext),
            @Body request: BctsCardDestinationCreateRequest
        ): Call<BctsCardDestinationCreateResponse>
}
