package com.belrenor.sdk.api.format;

import android.util.Log;

import com.belrenor.core.AppConstants;
import com.belrenor.errors.NativeAdWrapper;
import com.belrenor.sdk.api.AdError;

/** The public native ad: the developer's listener hears its load result. */
public class SDMNative {
    public Listener mDevListener;
    /** Guards isLoading, which the load listener clears when the load ends. */
    public final Object mLock = new Object();
    public boolean isLoading;
    /** The native ad the last load brought, as the developer gets it. */
    public NativeAdWrapper mNativeAdImp;

    /** Logs an ad status change: the event, its status and a message. */
    public void printAdStatusLog(String event, String status, String message) {
        Log.i(AppConstants.sdkLogTag, event + " " + status + " " + message);
    }

    /** Logs an ad status change with the error that came with it. */
    public void printAdStatusLog(String event, String status, String message, AdError error) {
        printAdStatusLog(event, status, message + " " + error);
    }

    /** The developer's callbacks. */
    public interface Listener {
        void onAdLoaded(NativeAdWrapper ad);

        void onAdLoadFail(AdError error);
    }
}
