/*
 * Declares a GET with no body for UserBillGetAllResponse, which sends only the shared headers to
 * the caller's URL.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.UserBillGetAllResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * There are no query or path parameters, so any filter or identifier must already be part of the
 * url string passed in.
 */
interface BpmsUserBillGetAllApi {

    //Bills
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") auth: String = "Bearer " + G.preferenceHelper.getAccessToken(),
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
    ):
            Call<UserBillGetAllResponse>

}
