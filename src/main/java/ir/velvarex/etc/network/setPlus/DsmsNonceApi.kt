/*
 * Declares a Retrofit GET call that returns a DsmsNonceResponse for a phone number from a URL the
 * caller supplies.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.DsmsNonceResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface DsmsNonceApi {
    /**
     * Here phoneNumber is a required query parameter, which Retrofit URL-encodes and appends.
     * DcasAuthenticateApi instead sends it as a header defaulted from stored preferences.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("phoneNumber") phoneNumber: String
    ): Call<DsmsNonceResponse>
}
