/*
 * Declares a Retrofit POST that sends an ImportFireBaseTokenRequest to a caller-given URL and
 * returns a Call of ImportFireBaseTokenResponse. The Retrofit converter serialises the request as
 * the body.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.ImportFireBaseTokenRequest
import ir.velvarex.etc.model.setPlus.ImportFireBaseTokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface ImportFireBaseTokenApi {
    /**
     * The explicit Content-Type header declares the body as JSON. AppUtils.createTimestampToken
     * runs again on every invocation, because Kotlin evaluates defaults per call.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: ImportFireBaseTokenRequest
    ): Call<ImportFireBaseTokenResponse>
}
