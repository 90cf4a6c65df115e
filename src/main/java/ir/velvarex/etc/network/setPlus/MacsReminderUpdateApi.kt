/*
 * Updates a reminder with a PUT whose body is a MacsReminderUpdateRequest, and returns a Call for
 * a MacsReminderUpdateResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.MacsReminderUpdateRequest
import ir.velvarex.etc.model.setPlus.MacsReminderUpdateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

interface MacsReminderUpdateApi {
    /**
     * The headers and their defaults match the create and delete interfaces, and only the method,
     * body and response types differ. A change to the shared headers must therefore be made in
     * each interface separately.
     */
    @PUT
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") accessToken: String = "Bearer " + G.preferenceHelper.token,
        @Header("deviceId") androidDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body macsReminderUpdateRequest: MacsReminderUpdateRequest?
    ):Call<MacsReminderUpdateResponse>
}
