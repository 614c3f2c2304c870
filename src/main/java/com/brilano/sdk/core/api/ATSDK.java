package com.brilano.sdk.core.api;

import android.content.Context;
import android.util.Log;

import com.brilano.sdk.core.common.control.ConsentPrefs;

/** The SDK's build facts that adapters and the core read. */
public class ATSDK {
    private static final String LOG_TAG = "brilano";
    /** The adapter bridge version this SDK loads: adapters built for another version are refused. */
    private static final int ADAPTER_BRIDGE_VERSION = 1;
    private static final String SDK_VERSION_NAME = "1.0.0";

    /** Network logs are on when the SDK's log tag is enabled for debug (adb shell setprop log.tag.brilano DEBUG). */
    public static boolean isNetworkLogDebug() {
        return Log.isLoggable(LOG_TAG, Log.DEBUG);
    }

    public static String getSDKVersionName() {
        return SDK_VERSION_NAME;
    }

    public static int getRequireAdapterBridgeVersion() {
        return ADAPTER_BRIDGE_VERSION;
    }

    /** This is the global build, not the mainland-China one. */
    public static boolean isCnSDK() {
        return false;
    }

    /**
     * Asks whether the user's traffic counts as EU traffic. The SDK's server answers this and no
     * server answers in this build, so the check reports an error (the consent flow then goes on
     * as for an unknown region).
     */
    public static void checkIsEuTraffic(Context context, ConsentPrefs.ResultListener listener, String traceId) {
        if (listener != null) {
            listener.onErrorCallback("no EU traffic service");
        }
    }

    /**
     * Shows the GDPR authorization page. The page is the SDK server's and no server serves it in this
     * build, so the page reports that it did not load.
     */
    public static void showGdprAuth(Context context, ATGDPRAuthCallback callback) {
        if (callback != null) {
            callback.onPageLoadFail();
        }
    }

    /** 0: personalized ads allowed (no restriction was set through the consent flow). */
    public static int getPersionalizedAdStatus() {
        return 0;
    }
}
