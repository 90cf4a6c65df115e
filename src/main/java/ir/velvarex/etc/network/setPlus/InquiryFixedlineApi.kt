/*
 * Declares a Retrofit GET that sends a fixed-line number and a title as the "FixedLineNumber" and
 * "title" query parameters. It returns a Call of InquiryPhoneResponse, the same type
 * InquiryMobileApi uses.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.InquiryPhoneResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface InquiryFixedlineApi {
    /**
     * Both query values are non-null Strings, so every request built here carries both parameters.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("FixedLineNumber") FixedLineNumber: String,
        @Query("title") title: String
    ): Call<InquiryPhoneResponse>
}
