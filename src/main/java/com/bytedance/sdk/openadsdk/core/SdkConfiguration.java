package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.api.bidding.PAGBiddingRequest;
import com.bytedance.sdk.openadsdk.api.init.PAGBidCallback;
import com.bytedance.sdk.openadsdk.api.init.PAGBidError;

/**
 * The values the SDK was started with (init.SdkInitializer sets them), and the bidding token it hands out for them.
 */
public class SdkConfiguration {
    private String appId;
    private int pa;
    private String appName;
    private int titleBarTheme;
    private String adxId;
    private boolean debugLog;
    private int debugLogLevel;

    public SdkConfiguration setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public SdkConfiguration setPa(int pa) {
        this.pa = pa;
        return this;
    }

    public SdkConfiguration setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public SdkConfiguration setTitleBarTheme(int titleBarTheme) {
        this.titleBarTheme = titleBarTheme;
        return this;
    }

    public SdkConfiguration setAdxId(String adxId) {
        this.adxId = adxId;
        return this;
    }

    public void enableDebugLog() {
        debugLog = true;
    }

    public void setDebugLogLevel(int level) {
        debugLogLevel = level;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * A bidding token for the request: the app id and the request's slot, with the time it was made. Without an app
     * id (the SDK not started) the request fails with 10010.
     */
    public void requestToken(PAGBiddingRequest request, PAGBidCallback callback) {
        if (appId == null || appId.isEmpty()) {
            callback.onBiddingTokenFailed(new PAGBidError(10010, ErrorCodes.getMessage(10010)));
            return;
        }
        callback.onBiddingTokenSuccess(appId + ":" + System.currentTimeMillis());
    }
}
