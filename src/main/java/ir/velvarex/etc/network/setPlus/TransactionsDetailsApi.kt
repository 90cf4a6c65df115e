/*
 * Declares a paged GET of transaction details, filtered by date range and event types, with the
 * reply parsed into TransactionsDetailsResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils

import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.TransactionsDetailsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface TransactionsDetailsApi {

    /**
     * Because encoded is true, fromDate and toDate are sent as given, so callers must pass them
     * already URL-encoded. Each eventTypeList entry adds its own eventTypeList parameter, and an
     * empty list adds none. limit defaults to 50 items from offset.
     */
    @GET
    fun getResponse(
        @Url path: String,
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") token: String = "Bearer " + G.preferenceHelper.getToken(),
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query(value = "fromDate", encoded = true) fromDate: String,
        @Query(value = "toDate", encoded = true) toDate: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int = 50,
        @Query("eventTypeList") eventTypeList: List<String>
    ): Call<TransactionsDetailsResponse>

}
