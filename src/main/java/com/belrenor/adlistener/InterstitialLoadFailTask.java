/*
 * Runnable that reports an interstitial load failure to the developer listener with a resolved
 * code and an empty message; the listener is checked only when the task runs, so a listener
 * removed before then receives nothing.
 */
package com.belrenor.adlistener;

import com.StringDecoder;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.format.SDMInterstitialAd;

/**
 * 插屏广告加载失败任务
 * 通知开发者广告加载失败
 */
public final class InterstitialLoadFailTask implements Runnable {

    final    SDMInterstitialAd interstitialAd;

    public InterstitialLoadFailTask(SDMInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void run() {
        if (interstitialAd.mDevListener != null) {
            interstitialAd.mDevListener.onAdLoadFail(LocaleResolver.resolveCode(StringDecoder.decode(16931), ""));
        }
    }
}
