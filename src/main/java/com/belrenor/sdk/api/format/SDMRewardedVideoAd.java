package com.belrenor.sdk.api.format;

import android.util.Log;

import com.belrenor.account.Account;
import com.belrenor.core.AppConstants;
import com.belrenor.sdk.api.AdError;

/** The public rewarded video ad: the developer's listener hears its load, show and playback events. */
public class SDMRewardedVideoAd {
    public Listener mDevListener;
    /** Guards isLoading and mCacheAd, which the load listener changes together. */
    public final Object mLock = new Object();
    public boolean isLoading;
    /** The ad the last load brought, kept for the show. */
    public Account mCacheAd;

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
        void onAdLoaded();

        void onAdLoadFail(AdError error);

        void onAdPlayStart();

        void onAdPlayEnd();

        void onAdPlayFailed(AdError error);

        void onAdClick();

        void onAdClose();

        void onDeeplinkCallback(boolean success);

        void onAdReward();
    }
}
