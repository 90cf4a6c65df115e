/*
 * Declares a GET with no body for CtmsCardInquiryResponse, using only the shared headers.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.CtmsCardInquiryResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * No parameter or body identifies the card. The url passed in, together with the bearer token and
 * deviceId, must carry whatever the server needs.
 */
interface CtmsCardInquiryApi {

    //CtmsCardInquiryResponse
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") auth: String = "Bearer " + G.preferenceHelper.getAccessToken(),
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
    ):
            Call<CtmsCardInquiryResponse>

}
