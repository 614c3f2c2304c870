package com.belrenor.sdk.api.format;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.belrenor.account.Account;
import com.belrenor.activation.AdLoadChain;
import com.belrenor.activation.BidAdHandler;
import com.belrenor.adcallback.AdInteractionCallback;
import com.belrenor.adlistener.RewardedVideoAdListenerAdapter;
import com.belrenor.adshow.SplashAdLoader;
import com.belrenor.adlistener.RewardedVideoLoadFailTask;
import com.belrenor.adlistener.RewardedVideoLoadListener;
import com.belrenor.core.AppConstants;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.SDMAdRequest;
import com.belrenor.thread.TaskExecutor;

/** The public rewarded video ad: the developer's listener hears its load, show and playback events. */
public class SDMRewardedVideoAd {
    public Listener mDevListener;
    /** Guards isLoading and mCacheAd, which the load listener changes together. */
    public final Object mLock = new Object();
    public boolean isLoading;
    /** The ad the last load brought, kept for the show. */
    public Account mCacheAd;

    /**
     * Loads one ad of the placement through the loader chain, ending in the rewarded account
     * (BidAdHandler type 4: RewardAccount). A load that comes while one runs is refused
     * (RewardedVideoLoadFailTask: the same code that InitHandler gives a request entering the start
     * twice); the listener clears isLoading when the load ends.
     */
    public void load(Context context, String placementId, SDMAdRequest adRequest) {
        synchronized (mLock) {
            if (isLoading) {
                TaskExecutor.getInstance().execute(new RewardedVideoLoadFailTask(this));
                return;
            }
            isLoading = true;
        }
        AdLoadChain.start(context, placementId, 4, adRequest, new RewardedVideoLoadListener(this), new BidAdHandler());
    }

    /**
     * Shows the ad the last load brought, once: its loader (adshow.SplashAdLoader) starts the ad
     * activity, whose events reach the developer's listener through the ad's interaction callback
     * and RewardedVideoAdListenerAdapter. The request id keys the show, the placement is its unit.
     */
    public void show(Activity activity) {
        Account ad;
        synchronized (mLock) {
            ad = mCacheAd;
            mCacheAd = null;
        }
        if (ad == null) {
            return;
        }
        SplashAdLoader loader = new SplashAdLoader(ad.ad, ad.requestInfo);
        loader.setListener(new AdInteractionCallback(ad, new RewardedVideoAdListenerAdapter(this)));
        loader.loadRewardedAd(activity, ad.customEvents, ad.requestInfo.requestId, null, ad.requestInfo.slotId);
    }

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
