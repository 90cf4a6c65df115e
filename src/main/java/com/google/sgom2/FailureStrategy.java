package com.google.sgom2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One step of the liveness retry plan (ScanConfig.failureStrategies): up to this failure rate in
 * percent, the frame check is retried after delaySeconds.
 */
public final class FailureStrategy {
    @Expose
    @SerializedName("threshold")
    public int threshold;
    @Expose
    @SerializedName("delaySeconds")
    public int delaySeconds;

    public FailureStrategy(int threshold, int delaySeconds) {
        this.threshold = threshold;
        this.delaySeconds = delaySeconds;
    }
}
