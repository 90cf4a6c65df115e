// Stand-in for the identity/liveness SDK core's configuration singleton (com.google.sgom2.SdkConfig);
// the SDK core is not in the tree and can't be had. It holds the liveness settings (the SDK's own
// ScanConfig model) in the video-upload recording mode, whose calls all go over HTTP (the frame
// streaming modes need the liveness server's socket protocol), the SDK server's address (the
// setting etc.server.url, read as the native stand-ins read it) and the SDK's tokens.
package com.google.sgom2;

import ir.raldero.mobile.android.sdk.common.Common;

public final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();
    private final ScanConfig settings = new ScanConfig();
    private String accessToken;
    private String refreshToken;

    private SdkConfig() {
        settings.recordingMode = Common.RECORDING_MODE.video;
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public ScanConfig getSettings() {
        return settings;
    }

    /** The SDK server's base address, ending in a slash. */
    public String getBaseUrl() {
        String url = System.getProperty("etc.server.url", System.getenv("ETC_SERVER_URL"));
        return url.endsWith("/") ? url : url + "/";
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /** The SDK's client name for its token refresh (the real core carries its own credentials). */
    public String getClientId() {
        return "uid-sdk";
    }

    /** The client secret goes as the access token the refresh is for. */
    public String getClientSecret() {
        return accessToken;
    }
}
