/*
 * Handles a click on an interstitial ad. It first notifies the listener's onAdClick, then builds
 * an AdRequest3 from the event's name and value and passes it to IoUtils.tryOpenLink with the
 * stored context. The request's callback reports the outcome through EventReporter.logEvent,
 * tagged with the ad id and start time given at construction: true on success, and false plus the
 * reason on failure.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;
import com.kwai.network.sdk.loader.common.full.IKwaiFullScreenAdListener;

/**
 * @ClassName InterstitialClickHandler
 * @Description 插屏广告点击处理
 */
public class InterstitialClickHandler implements AdClickListener {

    public final Context context;

    public final long startTime;

    public final String adId;

    public final IKwaiInterstitialAdListener listener;

    public InterstitialClickHandler(Context context, String adId, long startTime, IKwaiInterstitialAdListener listener) {
        this.context = context;
        this.startTime = startTime;
        this.adId = adId;
        this.listener = listener;
    }

    @Override
    public void onClick(final StringMapMessage2 event) {
        Logger4.logInfo(StringDecoder.decode(81156), StringDecoder.decode(81157));
        IKwaiFullScreenAdListener fullScreenListener = this.listener;
        // A null listener only skips the notification; the link is still opened and the outcome
        // still logged.
        if (fullScreenListener != null) {
            fullScreenListener.onAdClick();
        }
        AdRequest3 adRequest = new AdRequest3(event.name, event.value);
        adRequest.callback = new AdRequestCallback() {
            @Override
            public void onSuccess(boolean result, String target) {
                EventReporter.logEvent(true, adId, startTime, target, event.name, event.value, null);
            }

            @Override
            public void onFailure(boolean result, String target, String reason) {
                EventReporter.logEvent(false, adId, startTime, target, event.name, event.value, reason);
            }
        };
        IoUtils.tryOpenLink(context, adRequest);
    }
}
