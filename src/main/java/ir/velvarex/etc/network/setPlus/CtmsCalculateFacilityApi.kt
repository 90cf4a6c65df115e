/*
 * Declares a GET for CtmsCalculateFacilityResponse that sends amount and installmentCount as query
 * parameters on the caller's URL.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.CtmsCalculateFacilityResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * installmentCount defaults to 0. A call that gives only amount 5000000 still sends
 * installmentCount=0 next to amount=5000000, so the server sees 0 rather than a missing parameter.
 */
interface CtmsCalculateFacilityApi {

    //CtmsCalculateFacilityResponse
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") auth: String = "Bearer " + G.preferenceHelper.getAccessToken(),
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Query(value = "amount") amount: Long,
        @Query(value = "installmentCount") installmentCount: Int = 0
    ):
            Call<CtmsCalculateFacilityResponse>

}
