/*
 * Declares a POST that sends a BctsCardTransactionTransferRequest as the body to the
 * caller-supplied URL and returns a Call for BctsCardTransactionTransferResponse.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.BctsCardTransactionTransferRequest
import ir.velvarex.etc.model.setPlus.BctsCardTransactionTransferResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Nothing is sent until the returned Call is executed or enqueued, and a Call can run only once. A
 * retry therefore needs a new getResponse call, which also draws a new traceNumber.
 */
interface BctsCardTransactionTransferApi {

    //Bcts
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") auth: String = "Bearer " + G.preferenceHelper.getAccessToken(),
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body requestBody: BctsCardTransactionTransferRequest
    ):
            Call<BctsCardTransactionTransferResponse>

}
