/*
 * Requests a GetLatestResponse with a GET. Its query string reports the application id, the stored
 * mobile number, the Android release and the app version name, and it also sends a User-Agent
 * header from AppUtils.
 */
package ir.velvarex.etc.network.setPlus

import android.os.Build
import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.GetLatestResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface MacsGetLatestApi {
    /**
     * Retrofit adds query parameters in parameter order, so with the defaults the URL gains
     * ?ApplicationId=1&Mobile=…&OsVersion=…&VersionName=…; Build.VERSION.RELEASE is a release
     * string such as "13", not an API level.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") accessToken: String = "Bearer " + G.preferenceHelper.token,
        @Header("deviceId") androidDeviceId: String = AppUtils.getAndroidId(G.appContext),
        @Header("User-Agent") userAgent: String = AppUtils.getUserAgent(),
        @Query("ApplicationId") applicationId: Int = 1,
        @Query("Mobile") mobile: String = G.preferenceHelper.mobile,
        @Query("OsVersion") osVersion: String = Build.VERSION.RELEASE,
        @Query("VersionName") versionName: String = AppUtils.getVersionName(G.appContext)
    ): Call<GetLatestResponse>
}
