/*
 * Requests a UidsSignatureContractResponse by GET for one national code, with the same trace,
 * token and device headers as the other calls in this package.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.UidsSignatureContractResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface UidsSignatureContractApi {
    /**
     * The query key here is NationalCode with a capital N, unlike nationalCode in
     * UidsShahkarSetApi, so keep the exact spelling because a changed key sends a different
     * parameter.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.getToken()}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("NationalCode") nationalCode: String
    ): Call<UidsSignatureContractResponse>
}
