/*
 * Declares two Retrofit GETs to one search URL that differ only in how the merchant is given: by
 * service provider plus merchant id, or by a QR code string. The SearchType default on each picks
 * the form, and neither sends a Content-Type header.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.PsmsSearchResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface PsmsSearchApi {
    /**
     * SearchType defaults to 1; with serviceProvider = 3 and merchantId = "A1" the query becomes
     * SearchType=1&ServiceProvider=3&MerchantId=A1, in parameter order.
     */
    @GET
    fun getResponseByMerchantId(
        @Url url: String,
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("SearchType") searchType: Int = 1,
        @Query("ServiceProvider") serviceProvider: Int,
        @Query("MerchantId") merchantId: String
    ): Call<PsmsSearchResponse>

    /**
     * Sends SearchType=2 with QRCode; Retrofit URL-encodes the QR text, so spaces or ampersands in
     * it arrive as part of one value.
     */
    @GET
    fun getResponseByQRCode(
        @Url url: String,
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("SearchType") searchType: Int = 2,
        @Query("QRCode") qrCode: String,
    ): Call<PsmsSearchResponse>
}
