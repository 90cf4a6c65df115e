/*
 * Deletes a reminder by sending a DELETE that carries a MacsReminderDeleteRequest body, and yields
 * a MacsReminderDeleteResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MacsReminderDeleteRequest
import ir.velvarex.etc.model.setPlus.MacsReminderDeleteResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Url

interface MacsReminderDeleteApi {
    @HTTP(method = "DELETE", hasBody = true)
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") accessToken: String = "Bearer " + G.preferenceHelper.token,
        @Header("deviceId") androidDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body macsReminderDeleteRequest: MacsReminderDeleteRequest?
    ):Call<MacsReminderDeleteResponse>
}
