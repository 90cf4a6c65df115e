/*
 * Declares a GET for CarTollDebtInformationResponse that puts plate, nationalCode, vin and motor
 * in the query string of the caller's URL.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.CarTollDebtInformationResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Unlike most of these interfaces, it sets no Content-Type header, only traceNumber, Authorization
 * and deviceId. The four query values are non-null Strings, so each one is always sent, even when
 * it is empty.
 */
interface CarTollDebtInformationApi {

    //CarTollDebtInformation
    @GET
    fun getResponse(
        @Url url: String,
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") auth: String = "Bearer " + G.preferenceHelper.getAccessToken(),
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query(value = "plate") plate: String,
        @Query(value = "nationalCode") nationalCode: String,
        @Query(value = "vin") vin: String,
        @Query(value = "motor") motor: String
    ): Call<CarTollDebtInformationResponse>

}
