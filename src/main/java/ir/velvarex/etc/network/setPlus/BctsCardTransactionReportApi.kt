/*
 * Builds a paged GET for BctsCardTransactionReportResponse on the caller's full URL. It adds
 * creation-date bounds plus page and count as query parameters, along with the shared trace,
 * bearer token and device headers.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.BctsCardTransactionReportResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Both date values are marked encoded, so Retrofit inserts them as given, without
 * percent-encoding, and callers must escape characters such as spaces themselves. page and count
 * are plain Ints and are written as their decimal text.
 */
interface BctsCardTransactionReportApi {

    //Bcts
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") auth: String = "Bearer " + G.preferenceHelper.getAccessToken(),
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query(value = "CreationDateStart", encoded = true) creationDateStart: String,
        @Query(value = "CreationDateEnd", encoded = true) creationDateEnd: String,
        @Query(value = "page") page: Int,
        @Query(value = "count") count: Int,
    ):
            Call<BctsCardTransactionReportResponse>

}
