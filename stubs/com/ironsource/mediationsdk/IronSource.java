// Stand-in for com.ironsource.mediationsdk.IronSource (LevelPlay's SDK entry, not served): the ad-quality SDK only checks that the
// class is present; BidMachine's analytics adapter adds and removes its impression listener (no ad is shown here, so none is called).
// The demand-only members the mediation adapter calls: a load answers loaded to the listener set for it, a banner layout answers
// loaded, and the bidding data is a token this stand-in makes.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;

import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

import java.util.UUID;

public class IronSource {
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;

    public static void addImpressionDataListener(ImpressionDataListener listener) {
    }

    public static void removeImpressionDataListener(ImpressionDataListener listener) {
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdReady(instanceId);
        }
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAdLoadSuccess(instanceId);
        }
    }

    public static String getISDemandOnlyBiddingData(Context context) {
        return UUID.randomUUID().toString();
    }

    public static ISDemandOnlyBannerLayout createBannerForDemandOnly(Activity activity, ISBannerSize size) {
        return new ISDemandOnlyBannerLayout(activity, size);
    }

    public static void loadISDemandOnlyBanner(Activity activity, ISDemandOnlyBannerLayout layout, String instanceId) {
        if (layout.getBannerDemandOnlyListener() != null) {
            layout.getBannerDemandOnlyListener().onBannerAdLoaded(instanceId);
        }
    }

    public static void destroyISDemandOnlyBanner(String instanceId) {
    }
}
