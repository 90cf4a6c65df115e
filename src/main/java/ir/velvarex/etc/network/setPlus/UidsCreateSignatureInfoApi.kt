/*
 * Declares the POST that creates signature info, sending a UidsCreateSignatureInfoRequest body and
 * parsing the reply into UidsCreateSignatureInfoResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils

import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.UidsCreateSignatureInfoRequest
import ir.velvarex.etc.model.setPlus.UidsCreateSignatureInfoResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface UidsCreateSignatureInfoApi {

    /**
     * request is the only argument without a default besides path. The headers are filled at call
     * time, so a token saved after an earlier call is picked up by the next one.
     */
    @POST
    fun getResponse(
        @Url path: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") token: String = "Bearer " + G.preferenceHelper.getToken(),
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: UidsCreateSignatureInfoRequest
    ): Call<UidsCreateSignatureInfoResponse>

}
