package com.mbridge.msdk.foundation.controller;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.tools.ReportConfig;

/** The SDK's process-wide init values: context, app id and key, user, channel, package and the setting's shared key. */
public class SdkController {
    private static volatile SdkController instance;
    private Context context;
    private String appId;
    private String appKey;
    private String userId;
    private String channel;
    private String packageName;
    private String sharedKey;
    private String configString;
    private String extraData;
    private ControllerCallbacks.InitCallback initCallback;

    private final ReportConfig reporter = new ReportConfig();

    public static SdkController getInstance() {
        if (instance == null) {
            synchronized (SdkController.class) {
                if (instance == null) {
                    instance = new SdkController();
                }
            }
        }
        return instance;
    }

    public ReportConfig getReporter() {
        return reporter;
    }

    /** The extra data the app passed at init, sent with the device parameters; null when none. */
    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context == null ? null : context.getApplicationContext();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Keeps the first context the SDK is given; a later one does not replace it. */
    public void setContextRef(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /** The app id, under which the setting is stored. */
    public String getStoredToken() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /** The package the SDK reports: the one set at init, else the app's own. */
    public String getPackageName() {
        if (TextUtils.isEmpty(packageName) && context != null) {
            return context.getPackageName();
        }
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSharedKey() {
        return sharedKey;
    }

    public void setSharedKey(String sharedKey) {
        this.sharedKey = sharedKey;
    }

    /** The config components' configuration text from the setting; empty until one is kept. */
    public String getConfigString() {
        return configString;
    }

    public void setInitCallback(ControllerCallbacks.InitCallback initCallback) {
        this.initCallback = initCallback;
    }
}
