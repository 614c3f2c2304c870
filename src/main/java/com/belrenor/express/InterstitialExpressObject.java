package com.belrenor.express;

import android.app.Activity;

import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adslot.AdSlot2;
import com.belrenor.callback.ShowListener;
import com.belrenor.callback2.AdShowListener;
import com.belrenor.interstitial.InterstitialTimer;
import com.belrenor.reward.ReportData;
import com.belrenor.video.ShowRequest;
import com.belrenor.webview3.RewardAdLoader;

import java.util.concurrent.ConcurrentHashMap;

/**
 * An interstitial or reward express ad (expressad.bridge.ExpressComponent shows it): its reward load
 * (webview3.RewardAdLoader) is ready when the load's offers can show, and a show starts the reward
 * activity through the load with the show's callback as the unit's show listener, under its timer.
 * The show listeners of the reward and interstitial shows are kept by unit id: the reward activity
 * hears its outcome through the one of its unit.
 */
public final class InterstitialExpressObject implements AdSlot2 {
    public static final ConcurrentHashMap<String, ShowListener> showListeners = new ConcurrentHashMap<>();

    public final RewardAdLoader loader;
    /** The show's callback (ExpressComponent sets it before each show). */
    public AdShowListener showCallback;
    public InterstitialTimer interstitialTimer;
    /** The show timeout in ms, as the splash show's (ExpressComponent.showSplash: 10 s). */
    public long timeout = 10000L;

    public InterstitialExpressObject(RewardAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public boolean isReady() {
        return loader != null && loader.canShowOffers();
    }

    public void show(Activity activity, AdRequestInfo requestInfo) {
        ShowForwarder listener = new ShowForwarder(showCallback, interstitialTimer);
        showListeners.put(loader.placementId, listener);
        if (interstitialTimer != null) {
            interstitialTimer.start();
        }
        loader.showRewardVideo(activity, listener, null, 0, requestInfo == null ? null : requestInfo.requestId, requestInfo);
    }

    /** The reward activity's show events handed to the express show's callback; the first of them ends the timer. */
    static final class ShowForwarder implements ShowRequest {
        final AdShowListener callback;
        final InterstitialTimer timer;

        ShowForwarder(AdShowListener callback, InterstitialTimer timer) {
            this.callback = callback;
            this.timer = timer;
        }

        private void began() {
            if (timer != null) {
                timer.cancel();
            }
        }

        @Override
        public void onAdShow() {
            began();
            callback.onAdShow();
        }

        @Override
        public void onEndcardShow() {
            callback.onEndcardShow();
        }

        @Override
        public void onVideoComplete() {
            callback.onVideoComplete();
        }

        @Override
        public void onShowFail(String message) {
            began();
            callback.onShowFail(message);
        }

        @Override
        public void onAdClose(boolean completed, ReportData reward) {
            began();
            callback.onAdClose(completed, "", completed ? 1f : 0f);
        }

        @Override
        public void onAdCloseWithIVReward(boolean completed, int rewardAmount) {
            callback.onAdCloseWithIVReward(completed, rewardAmount);
        }
    }
}
