/*
 * Declares six Retrofit service interfaces, each with a single getResponse method that returns a
 * Call<Object> which sends nothing until it is executed. Every method takes its address through
 * @Url, so the path chosen at call time is resolved against the base URL of whichever Retrofit
 * instance creates the proxy. User-Agent and Content-Type are passed in as explicit header values
 * on every call. Token and RefreshToken send form fields, TmsGet sends no body, and the rest send
 * an object body; WebServices executes all of them synchronously.
 */
package ir.velvarex.etc.network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiInterface {

    public interface Token {
        @FormUrlEncoded
        @POST
        public Call<Object> getResponse(@Url String url, @Header("User-Agent") String tv, @Header("Content-Type") String type,
                                        @Header("Mobile-Key") String key,
                                        @Field("username") String username, @Field("password") String password,
                                        @Field("grant_type") String grant_type, @Field("appName") String appName);
    }

    /**
     * Form-encoded refresh request that carries only refresh_token and grant_type, with no
     * Authorization header.
     */
    public interface RefreshToken {
        @FormUrlEncoded
        @POST
        public Call<Object> getResponse(@Url String string, @Header("User-Agent") String tv, @Header("Content-Type") String type,
                                        @Header("Mobile-Key") String key,
                                        @Field("refresh_token") String refresh_token,
                                        @Field("grant_type") String grant_type);
    }

    /**
     * Like TmsPost but with an extra "type" header, and the Authorization value is used exactly as
     * the caller passes it.
     */
    public interface RCLService {
        @POST
        public Call<Object> getResponse(@Url String string, @Header("User-Agent") String tv, @Header("Content-Type") String type, @Header("Authorization") String key,
                                        @Header("type") String rclType, @Header("Mobile-Key") String apikey, @Header("deviceId") String deviceId, @Body Object body);
    }

    public interface RegisterVerify {
        @POST
        public Call<Object> getResponse(@Url String string, @Header("User-Agent") String tv, @Header("Content-Type") String type, @Header("Mobile-Key") String key,
                                        @Header("appName") String appName, @Body Object body);
    }

    public interface TmsPost {
        @POST
        public Call<Object> getResponse(@Url String string, @Header("User-Agent") String tv, @Header("Content-Type") String type, @Header("Authorization") String key,
                                        @Header("Mobile-Key") String apikey, @Header("deviceId") String deviceId, @Body Object body);
    }

    public interface TmsGet {
        @GET
        public Call<Object> getResponse(@Url String string, @Header("User-Agent") String tv, @Header("Content-Type") String type, @Header("Authorization") String key,
                                        @Header("Mobile-Key") String apikey, @Header("deviceId") String deviceId);
    }
}
