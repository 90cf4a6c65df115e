/*
 * Holds scan and recording settings that Gson fills from the JSON keys named by @SerializedName,
 * with field defaults for absent keys. Getters add a second layer: they replace null or
 * out-of-range values with defaults. They also create nested config objects on first access when
 * those are null, storing them so later calls return the same instance.
 */
package com.google.sgom2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.raldero.mobile.android.sdk.common.Common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ScanConfig {
  @SerializedName("recordingMode")
  @Expose
  public Common.RECORDING_MODE recordingMode = DEFAULT_RECORDING_MODE;

  @SerializedName("initialSkip")
  @Expose
  public int initialSkip = 10;

  @SerializedName("coefficientSkip")
  @Expose
  public int coefficientSkip = 16;

  @SerializedName("minimumSkip")
  @Expose
  public int minimumSkip = 5;

  @SerializedName("livenessRecordingTime")
  @Expose
  public int livenessRecordingTime = 5;

  @SerializedName("voiceRecordingTime")
  @Expose
  public int voiceRecordingTime = 3;

  @SerializedName("failureStrategyList")
  @Expose
  public List<FailureStrategy> failureStrategies;

  /**
   * Orders by ascending threshold; equal thresholds keep their relative order because
   * Collections.sort is stable.
   */
  public static int compareStrategies(FailureStrategy o1, FailureStrategy o2){
    return Integer.compare(o1.threshold, o2.threshold);
  }

  @SerializedName("pongFailureStrategy")
  @Expose
  public boolean pongFailureStrategy = false;

  @SerializedName("previewSize")
  @Expose
  public ImageSize previewSize = new ImageSize();

  @SerializedName("socketTimeOut")
  @Expose
  public SocketTimeout2 socketTimeOut = new SocketTimeout2();

  @SerializedName("httpTimeOutConfig")
  @Expose
  public TimeOutConfig httpTimeOutConfig = new TimeOutConfig();

  @SerializedName("bitrate")
  @Expose
  public int bitrate = 2000 * 1000;


  public Common.RECORDING_MODE getRecordingMode() {
    return recordingMode == null ? DEFAULT_RECORDING_MODE : recordingMode;
  }
  public int getInitialSkip() {
    // Only negative values fall back to 10; zero is returned as is, so -3 gives 10 and 0 gives 0.
    return initialSkip < 0 ? 10 : initialSkip;
  }
  public List<FailureStrategy> getFailureStrategies() {
    // A null list or one with fewer than two entries, including exactly one, is replaced whole by
    // five built-in strategies. The list is sorted in place on every call, so the stored field
    // itself ends up ordered.
    if(failureStrategies == null || failureStrategies.size() < 2) {
      failureStrategies = Arrays.asList(
              new FailureStrategy(0,0),
              new FailureStrategy(5,2),
              new FailureStrategy(20,10),
              new FailureStrategy(50,30),
              new FailureStrategy(50,0));
    }

    Collections.sort(failureStrategies, ScanConfig::compareStrategies);
    return failureStrategies;
  }

  public static final Common.RECORDING_MODE DEFAULT_RECORDING_MODE = Common.RECORDING_MODE.full;
  /**
   * Values below 1 become 5, so 0 gives 5.
   */
  public int getLivenessRecordingTime() {return livenessRecordingTime < 1 ? 5 : livenessRecordingTime;}
  public int getCoefficientSkip() {
    // Only zero is replaced with 16; a negative value is returned unchanged.
    return coefficientSkip == 0 ? 16 : coefficientSkip;
  }


  public ImageSize getPreviewSize() {
    if(previewSize == null) previewSize = new ImageSize();
    return previewSize;
  }


  public SocketTimeout2 getSocketTimeOut() {
    if(socketTimeOut == null) socketTimeOut = new SocketTimeout2();
    return socketTimeOut;
  }

  public TimeOutConfig getHttpTimeOutConfig() {
    if(httpTimeOutConfig == null) httpTimeOutConfig = new TimeOutConfig();
    return httpTimeOutConfig;
  }
}
