/*
 * Posts a UidsSignatureCreateRequest body to the given URL and returns a Call for
 * UidsSignatureCreateResponse, and nothing goes over the network until that Call runs.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.UidsSignatureCreateRequest
import ir.velvarex.etc.model.setPlus.UidsSignatureCreateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface UidsSignatureCreateApi {
    /**
     * deviceId defaults to AppUtils.getAndroidId(G.appContext), evaluated on each call, so
     * G.appContext must already be usable whenever that argument is omitted.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.getToken()}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: UidsSignatureCreateRequest
    ): Call<UidsSignatureCreateResponse>
}
