/*
 * Declares the OTP token request, sent as a URL-encoded form POST to the given URL, with the reply
 * parsed into TokenResponse.
 */
package ir.velvarex.etc.network.setPlus

import ir.velvarex.etc.model.setPlus.TokenResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface Token {

    /**
     * The sttsId value goes out under the field name Token, and grant_type defaults to OtpGrant.
     * Kotlin fills the defaults only for arguments the caller leaves out.
     */
    @FormUrlEncoded
    @POST
    fun getResponse(
        @Url path: String,
        @Header("Content-Type") contentType: String = "application/x-www-form-urlencoded",
        @Field("OTPCode") otp: String,
        @Field("Token") sttsId: String,
        @Field("grant_type") grant: String = "OtpGrant",
        @Field("client_id") clientId: String = "YOUR_CLIENT_ID",
        @Field("client_secret") clientSecret: String = "YOUR_CLIENT_SECRET"
    ): Call<TokenResponse>

}
