/*
 * Translates interaction and playback events of one interstitial ad into calls on its developer
 * listener. Every handler first writes a status log through printAdStatusLog. It then calls the
 * matching developer method only if mDevListener is set at that moment, so the log is written even
 * when no listener is attached. Show failures are turned into a resolved error and passed to
 * onAdShowFail.
 */
package com.belrenor.adlistener;

import com.StringDecoder;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adcallback.AdLoadListener2;
import com.belrenor.mapping.AdResponse2;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.sdk.api.format.SDMInterstitialAd;

/**
 * 插屏广告监听适配器
 * 将内部的广告事件回调转换给开发者监听器
 */
public final class InterstitialAdListenerAdapter implements AdInteractionListener2, AdLoadListener2 {

    final    SDMInterstitialAd interstitialAd;

    public InterstitialAdListenerAdapter(SDMInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClick(AdEventInfo adEventInfo) {
        interstitialAd.printAdStatusLog(StringDecoder.decode(736), StringDecoder.decode(412), "");
        if (interstitialAd.mDevListener != null) {
            interstitialAd.mDevListener.onAdClick();
        }
    }

    @Override
    public void onAdClosed() {
        interstitialAd.printAdStatusLog(StringDecoder.decode(6399), StringDecoder.decode(412), "");
        if (interstitialAd.mDevListener != null) {
            interstitialAd.mDevListener.onAdClose();
        }
    }

    @Override
    public void onAdShow(AdEventInfo adEventInfo) {
        interstitialAd.printAdStatusLog(StringDecoder.decode(5212), StringDecoder.decode(412), "");

        if (interstitialAd.mDevListener != null) {
            interstitialAd.mDevListener.onAdShow();
        }
    }

    @Override
    public void onDeeplinkCallback(boolean isSuccess) {
        // Picks one of two decoded status strings from the flag; the developer still receives the
        // raw boolean.
        String msg = isSuccess ? StringDecoder.decode(412) : StringDecoder.decode(11436);
        interstitialAd.printAdStatusLog(StringDecoder.decode(2887), msg, "");
        if (interstitialAd.mDevListener != null)
            interstitialAd.mDevListener.onDeeplinkCallback(isSuccess);
    }

    @Override
    public void onRewarded() {
        // Reward events are only logged here; no developer method is called for them on an
        // interstitial.
        interstitialAd.printAdStatusLog(StringDecoder.decode(4271), StringDecoder.decode(412), "");
    }

    @Override
    public void onShowFailed(KeyValuePair2 adError) {
        // With a null error, code, request id and message all become empty strings, so the log
        // entry and the resolved error can still be built. The key is taken as the request id and
        // the value as the error code.
        String errorCode = adError != null ? adError.value : "";
        String requestId = adError != null ? adError.key : "";
        String errorMsg = adError != null ? adError.toFormattedString() : "";
        interstitialAd.printAdStatusLog(StringDecoder.decode(17045), StringDecoder.decode(11436), errorMsg, new AdResponse2(requestId, errorCode));
        if (interstitialAd.mDevListener != null) {
            // The error code from the failure becomes the message half of the resolved error,
            // paired with a decoded code; for example a value "E1" gives resolveCode(decoded code,
            // "E1"), and a null error gives an empty message.
            interstitialAd.mDevListener.onAdShowFail(LocaleResolver.resolveCode(StringDecoder.decode(17047), errorCode));
        }
    }

    @Override
    public void onVideoAdPlayEnd() {
        interstitialAd.printAdStatusLog(StringDecoder.decode(17048), StringDecoder.decode(412), "");
        if (interstitialAd.mDevListener != null) {
            interstitialAd.mDevListener.onAdVideoEnd();
        }
    }

    @Override
    public void onVideoAdPlayStart() {
        interstitialAd.printAdStatusLog(StringDecoder.decode(17049), StringDecoder.decode(412), "");
        if (interstitialAd.mDevListener != null) {
            interstitialAd.mDevListener.onAdVideoStart();
        }
    }
}
