/*
 * Declares a Retrofit POST that sends a phone-number registration request as JSON; it has no
 * Authorization header, so it does not read the stored access token.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.RegisterByPhoneNumberRequest
import ir.velvarex.etc.model.setPlus.RegisterByPhoneNumberResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface RegisterByPhoneNumberApi {
    /**
     * deviceId still reads G.appContext, so G must be initialized first.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") value: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: RegisterByPhoneNumberRequest
    ): Call<RegisterByPhoneNumberResponse>
}
