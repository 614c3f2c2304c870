package com.brilano.sdk.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.ATShowConfig;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.control.AdLoadCallback;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.interstitial.carousel.InterstitialAdManager;

/**
 * A placement's interstitial, on the placement's InterstitialAdManager: a load goes through its
 * PlacementAdManager and its result reaches the listener; a show takes the manager's ready ad and
 * the adapter's show events reach the listener through the manager.
 */
public class ATInterstitial {
    private final Context context;
    private final String placementId;
    private final InterstitialAdManager manager;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        this.manager = InterstitialAdManager.getInstance(context, placementId);
    }

    /** The scenario's entry, reported through SdkCore with the interstitial format the manager loads with. */
    public static void entryAdScenario(String placementId, String scenarioId) {
        SdkCore.getInstance().loadAd(placementId, scenarioId, StringDecoder.d(5286), null);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * A load by the app (request type 0); the manager's result goes to the listener. An empty placement id has no
     * manager: the listener hears the failure the manager gives a placement it can't load.
     */
    public void load() {
        if (manager == null) {
            if (listener != null) listener.onInterstitialAdLoadFail(ErrorCode.getErrorCode(StringDecoder.d(16487), "", ""));
            return;
        }
        manager.requestAds(context, 0, new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                if (listener != null) listener.onInterstitialAdLoaded();
            }

            @Override
            public void onAdLoadFail(AdError adError) {
                if (listener != null) listener.onInterstitialAdLoadFail(adError);
            }
        }, null, null, null, null);
    }

    public boolean isAdReady() {
        if (manager == null) return false;
        ATAdStatusInfo status = manager.checkStatus(context, null);
        return status != null && status.isReady();
    }

    public void show(Activity activity, String scenario) {
        if (manager == null) {
            if (listener != null) listener.onInterstitialAdVideoError(ErrorCode.getErrorCode(StringDecoder.d(6394), "", ""));
            return;
        }
        manager.show(activity, new ATShowConfig.Builder().scenarioId(scenario).build(), listener, null, null, null);
    }
}
