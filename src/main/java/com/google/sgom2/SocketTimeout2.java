package com.google.sgom2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Socket timeouts of the liveness upload, in seconds (ScanConfig.socketTimeOut). A negative value
 * makes the upload use its own default.
 */
public final class SocketTimeout2 {
    @Expose
    @SerializedName("connectSeconds")
    public int connectSeconds = -1;
    @Expose
    @SerializedName("readSeconds")
    public int readSeconds = -1;
    @Expose
    @SerializedName("writeSeconds")
    public int writeSeconds = -1;
}
