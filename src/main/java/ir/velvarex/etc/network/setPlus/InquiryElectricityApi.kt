/*
 * Declares a Retrofit GET that sends an electricity bill id and a title as the "ElectricityBillID"
 * and "title" query parameters. It returns a Call of InquiryBillResponse.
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

interface InquiryElectricityApi {
    /**
     * Retrofit URL-encodes both query values, so a title with spaces or non-Latin letters can be
     * passed unchanged.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("ElectricityBillID") ElectricityBillID: String,
        @Query("title") title: String
    ): Call<InquiryBillResponse>
}
