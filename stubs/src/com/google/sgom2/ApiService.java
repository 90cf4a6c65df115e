// Stand-in for the identity/liveness SDK core's REST service (com.google.sgom2.ApiService); the SDK
// core is not in the tree and can't be had. Its calls go to the stand-in server's uidsLiveness*
// endpoints (digital-profile family): open a session, upload the video, check liveness, identify.
package com.google.sgom2;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {
    @POST("uidsLivenessSession")
    Call<ApiResponse<SessionInfo>> newLivenessCall();

    @Multipart
    @POST("uidsLivenessUpload")
    Call<ApiResponse<Object>> uploadVideo(@Query("id") String id, @Part MultipartBody.Part file);

    @POST("uidsLivenessCheck")
    Call<ApiResponse<String>> newCall();

    @POST("uidsLivenessIdentify")
    Call<ApiResponse<String>> newIdentifyCall();
}
