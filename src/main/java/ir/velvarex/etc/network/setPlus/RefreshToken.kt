/*
 * Declares a form-encoded Retrofit POST that carries a refresh token. It sets no bearer, trace or
 * device header, so it reads nothing from G.
 */
package ir.velvarex.etc.network.setPlus

import ir.velvarex.etc.model.setPlus.RefreshTokenResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface RefreshToken {
    /**
     * FormUrlEncoded turns each Field into a name=value pair in the body; refreshToken is the only
     * field without a default.
     */
    @FormUrlEncoded
    @POST
    fun getResponse(
        @Url url: String,
        @Header("Content-Type") contentType: String = "application/x-www-form-urlencoded",
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("client_id") clientId: String = "YOUR_CLIENT_ID",
        @Field("client_secret") clientSecret: String = "YOUR_CLIENT_SECRET"
    ): Call<RefreshTokenResponse>
}
