/*
 * A Gson model holding four TimeOut settings, each mapped to a JSON key of the same name and
 * marked @Expose for Gson builders that only include exposed fields.
 */
package com.google.sgom2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TimeOutConfig {
    @Expose
    @SerializedName("normalTimeOut")
    public TimeOut normalTimeOut;
    @Expose
    @SerializedName("registerTimeOut")
    public TimeOut registerTimeOut;
    @Expose
    @SerializedName("livenessTimeOut")
    public TimeOut livenessTimeOut;
    @Expose
    @SerializedName("identifyTimeOut")
    public TimeOut identifyTimeOut;
}
