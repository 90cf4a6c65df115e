/*
 * Declares a Retrofit GET that sends a water bill id and a title as the "WaterBillID" and "title"
 * query parameters. It returns a Call of InquiryBillResponse.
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

interface InquiryWaterApi {
    /**
     * Any of the three header defaults can be replaced by passing that argument by name. The
     * remaining headers keep their computed defaults.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("WaterBillID") WaterBillID: String,
        @Query("title") title: String
    ): Call<InquiryBillResponse>
}
