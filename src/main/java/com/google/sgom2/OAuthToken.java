/*
 * Gson model for an OAuth token response, mapping snake_case JSON keys to three string fields.
 */
package com.google.sgom2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OAuthToken {
   @Expose
   @SerializedName("token_type")
   public String tokenType;
   @Expose
   @SerializedName("access_token")
   public String accessToken;
   @Expose
   @SerializedName("refresh_token")
   public String refreshToken;
}
