package com.belrenor.app;

import android.app.Activity;
import android.content.Context;

import com.belrenor.core.SdkCore;
import com.belrenor.device2.DeviceUtils2;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

// The app's account as the SDK knows it: its context, install source and ids.
public final class AccountManager {
    private static volatile AccountManager instance;

    public Context context;
    public WeakReference<Context> contextRef;
    public WeakReference<Activity> activityRef;
    public String referrer = "";
    public String campaign = "";
    public JSONObject appStarts;
    public String carrierName = "";
    public final JSONObject connectionInfo = new JSONObject();

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) instance = new AccountManager();
            }
        }
        return instance;
    }

    public String getAppId() {
        return SdkCore.getInstance().getAppId();
    }

    public String getAppKey() {
        return SdkCore.getInstance().getAppKey();
    }

    // Settings are kept per app id.
    public String getAccountId() {
        return getAppId();
    }

    public String getUserId() {
        return getAccountId();
    }

    public String getAdvertisingId() {
        return DeviceUtils2.gaid == null ? "" : DeviceUtils2.gaid;
    }
}
