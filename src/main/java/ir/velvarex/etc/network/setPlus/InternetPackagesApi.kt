/*
 * Declares a Retrofit GET that takes nothing but the URL and headers and returns a Call of
 * InternetPackagesResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.InternetPackagesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface InternetPackagesApi {
    /**
     * This is the only endpoint here without a deviceId parameter. It sets only Content-Type,
     * traceNumber and Authorization.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
    ): Call<InternetPackagesResponse>
}
