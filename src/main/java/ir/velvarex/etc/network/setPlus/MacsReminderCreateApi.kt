/*
 * Creates a reminder by posting a MacsReminderCreateRequest. Together with the get-by-filter,
 * update and delete interfaces here, it covers creating, reading, updating and deleting reminders.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MacsReminderCreateRequest
import ir.velvarex.etc.model.setPlus.MacsReminderCreateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface MacsReminderCreateApi {
    /**
     * The body parameter is named macsReminderCreateRequest, so Kotlin callers that pass it by
     * name must use that name rather than the request name the payment APIs use.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") accessToken: String = "Bearer " + G.preferenceHelper.token,
        @Header("deviceId") androidDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body macsReminderCreateRequest: MacsReminderCreateRequest?
    ):Call<MacsReminderCreateResponse>
}
