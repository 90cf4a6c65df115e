/*
 * Builds a Retrofit POST call that sends a PaySelfDeclarationRequest body and returns
 * Call<PaySelfDeclarationResponse>.
 */
package ir.velvarex.etc.network.setPlus

import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.setPlus.PaySelfDeclarationRequest
import ir.velvarex.etc.model.setPlus.PaySelfDeclarationResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface PaySelfDeclarationApi {
    /**
     * Network failures arrive through onFailure or as an IOException from execute(). Server error
     * statuses arrive instead as an unsuccessful Response, so callers must handle both paths.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("traceNumber") traceNumber: String = AppUtils.createTimestampToken(),
        @Header("Authorization") authorization: String = "Bearer ${G.preferenceHelper.token}",
        @Header("deviceId") deviceId: String = AppUtils.getAndroidId(G.appContext),
        @Body request: PaySelfDeclarationRequest

    ): Call<PaySelfDeclarationResponse>
}
