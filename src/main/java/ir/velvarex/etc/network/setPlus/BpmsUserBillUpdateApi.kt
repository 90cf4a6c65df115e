/*
 * Declares a PUT that sends a UserBillUpdateRequest to the caller's full URL and returns a Call
 * for UserBillUpdateResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.UserBillUpdateRequest
import ir.velvarex.etc.model.setPlus.UserBillUpdateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Unlike the bill create call, this one uses PUT. The same four headers apply, and the body is
 * converted by whatever converter the Retrofit instance that builds this interface was given.
 */
interface BpmsUserBillUpdateApi {

    //Bills
    @PUT
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") auth: String = "Bearer " + G.preferenceHelper.getAccessToken(),
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body requestBody: UserBillUpdateRequest
    ):
            Call<UserBillUpdateResponse>

}
