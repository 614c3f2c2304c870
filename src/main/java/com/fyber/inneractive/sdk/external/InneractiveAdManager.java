package com.fyber.inneractive.sdk.external;

import android.content.Context;
import android.text.TextUtils;

import com.fyber.inneractive.sdk.measurement.d;
import com.fyber.inneractive.sdk.measurement.e;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.fyber.inneractive.sdk.util.UiThread;

/**
 * The SDK's entry point: its start and stop, the consent and mediation facts the publisher sets,
 * its version, platform and the user's age setting. A start keeps the app's context and starts
 * the measurement library in the background.
 */
public final class InneractiveAdManager {
    private static final String VERSION = "8.3.1";

    private static String appId;
    /** The measurement manager of the running SDK, null while it is not started. */
    public static e measurement;
    /** The user's GDPR consent, null while the publisher has given none. */
    public static Boolean gdprConsent;
    public static String usPrivacyString;
    public static String mediationName;
    public static String mediationVersion;

    /** Starts the SDK for the app id; the listener hears, on the main thread, how the start ended. */
    public static void initialize(Context context, String appId, OnFyberMarketplaceInitializedListener listener) {
        OnFyberMarketplaceInitializedListener.FyberInitStatus status;
        if (context == null || TextUtils.isEmpty(appId)) {
            status = OnFyberMarketplaceInitializedListener.FyberInitStatus.INVALID_APP_ID;
        } else {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            AppContextHolder.context = appContext;
            InneractiveAdManager.appId = appId;
            measurement = new e();
            UiThread.executor.execute(new d(measurement, appContext));
            status = OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY;
        }
        if (listener != null) {
            UiThread.handler.post(() -> listener.onFyberMarketplaceInitialized(status));
        }
    }

    public static boolean wasInitialized() {
        return appId != null;
    }

    /** Stops the SDK; a later initialize starts it again. */
    public static void destroy() {
        appId = null;
        measurement = null;
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void clearGdprConsentData() {
        gdprConsent = null;
    }

    public static void setUSPrivacyString(String privacyString) {
        usPrivacyString = privacyString;
    }

    public static void clearUSPrivacyString() {
        usPrivacyString = null;
    }

    public static void setMediationName(String name) {
        mediationName = name;
    }

    public static void setMediationVersion(String version) {
        mediationVersion = version;
    }

    public static String getVersion() {
        return VERSION;
    }

    public static String getDevPlatform() {
        return "native";
    }

    public static boolean isCurrentUserAChild() {
        return false;
    }
}
