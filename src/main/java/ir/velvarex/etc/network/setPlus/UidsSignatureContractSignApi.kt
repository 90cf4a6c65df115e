/*
 * Submits a UidsSignatureContractSignRequest by POST and returns a Call for
 * UidsSignatureContractSignResponse, built against whichever URL the caller passes.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.UidsSignatureContractSignRequest
import ir.velvarex.etc.model.setPlus.UidsSignatureContractSignResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface UidsSignatureContractSignApi {
    /**
     * Authorization is built by string interpolation at call time, so it is the text Bearer, a
     * space and the current result of getToken, with no check here that a token exists.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.getToken()}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: UidsSignatureContractSignRequest
    ): Call<UidsSignatureContractSignResponse>
}
