/*
 * Fetches reminders a page at a time through a GET whose page and count query parameters default
 * to 1 and 200.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MacsReminderGetByFilterResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface MacsReminderGetByFilterApi {
    /**
     * With the defaults, the request URL ends in ?page=1&count=200; passing page = 2 gives
     * ?page=2&count=200.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") accessToken: String = "Bearer " + G.preferenceHelper.token,
        @Header("deviceId") androidDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query("page") page: Int = 1,
        @Query("count") count: Int = 200
    ):Call<MacsReminderGetByFilterResponse>
}
