/*
 * Declares a Retrofit GET that sends a participateCode and a title as query parameters. It returns
 * a Call of InquiryBillResponse, the type shared with the water and electricity inquiries.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.InquiryBillResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface InquiryGasApi {
    /**
     * No Content-Type header is declared, since this GET sends no body. The trace, bearer-token
     * and device-id values default on each call.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("participateCode") participateCode: String,
        @Query("title") title: String
    ): Call<InquiryBillResponse>
}
