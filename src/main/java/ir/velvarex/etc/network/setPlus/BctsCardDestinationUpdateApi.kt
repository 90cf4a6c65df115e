/*
 * Declares a Retrofit PUT that sends a BctsCardDestinationUpdateRequest as JSON to a
 * caller-supplied address. It carries the same defaulted headers as the create call.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.BctsCardDestinationUpdateRequest
import ir.velvarex.etc.model.setPlus.BctsCardDestinationUpdateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

interface BctsCardDestinationUpdateApi {
    /**
     * Unlike delete, which passes an id in the query, update sends everything in the body, so any
     * id needed must travel inside the request object.
     */
    @PUT
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") headerContentType: String = "application/json",
        @Header("traceNumber") headerTraceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") headerAuthorization: String = "Bearer ${G.preferenceHelper.getAccessToken()}",
        @Header("deviceId") headerDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: BctsCardDestinationUpdateRequest
    ): Call<BctsCardDestinationUpdateResponse>
}
