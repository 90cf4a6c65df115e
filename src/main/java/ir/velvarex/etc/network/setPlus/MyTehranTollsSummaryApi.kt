/*
 * Builds a Retrofit GET call that fetches MyTehranTollsSummaryResponse for one plate. With no body
 * it declares no Content-Type header. plateNo is URL-encoded and appended to the @Url value as a
 * query parameter.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MyTehranTollsSummaryResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface MyTehranTollsSummaryApi {
    @GET
    fun getResponse(
        @Url url: String,
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("plateNo") plateNo: String

    ): Call<MyTehranTollsSummaryResponse>
}
