package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.PhoneChargeProductsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface PhoneChargeProductsApi {
    /**
     * Defaults are evaluated per call, so each request reads the current auth token and calls
     * AppUtils.createTimestampToken() again.
     */
    @GET
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") value: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.accessToken}"
    ): Call<PhoneChargeProductsResponse>
}
