// Stand-in for the identity/liveness SDK core's token service (com.google.sgom2.TokenService); the
// SDK core is not in the tree and can't be had. The refresh goes to the stand-in server's uidsToken.
package com.google.sgom2;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TokenService {
    @FormUrlEncoded
    @POST("uidsToken")
    Call<JsonObject> refreshToken(@Field("grant_type") String grantType, @Field("refresh_token") String refreshToken);
}
