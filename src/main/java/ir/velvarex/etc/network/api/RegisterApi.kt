/*
 * Declares the registration POST for Retrofit, with the full address supplied per call through
 * @Url and an untyped body left to the configured converter to serialize.
 */
package ir.velvarex.etc.network.api

import androidx.lifecycle.LiveData
import ir.velvarex.etc.model.RegistrationResponse
import ir.velvarex.etc.network.utility.GenericApiResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface RegisterApi {
    /**
     * Mobile-Key, appName and the body come after the defaulted Content-Type, so Kotlin callers
     * must pass them by name.
     */
    @POST
    fun getResponse(
        @Url url: String,
        @Header("User-Agent") headerValueUserAgent: String,
        @Header("Content-Type") headerValueContentType: String = "application/json",
        @Header("Mobile-Key") headerValueMobileKey: String,
        @Header("appName") headerValueAppName: String,
        @Body bodyValuesRegistrationRequest: Any
    ): LiveData<GenericApiResponse<RegistrationResponse>>
}
