/*
 * Declares a POST that sends a UserBillCreateRequest body to the caller's full URL and returns a
 * Call for UserBillCreateResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.UserBillCreateRequest
import ir.velvarex.etc.model.setPlus.UserBillCreateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The default header values depend on G.preferenceHelper and G.appContext, so both must be set up
 * before any call that leaves those headers out. Passing explicit values skips those reads.
 */
interface BpmsUserBillCreateApi {

    //Bills
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") auth: String = "Bearer " + G.preferenceHelper.getAccessToken(),
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body requestBody: UserBillCreateRequest
    ):
            Call<UserBillCreateResponse>

}
