/*
 * Translates events of one rewarded video ad into status logs and developer listener calls. Each
 * log is written before the null check on mDevListener, so events are recorded even without a
 * listener. A show event doubles as the start of playback. Reward and play end get their own
 * callbacks, and show failures become a resolved error passed to onAdPlayFailed.
 */
package com.belrenor.adlistener;

import com.StringDecoder;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adcallback.AdLoadListener2;
import com.belrenor.mapping.AdResponse2;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.sdk.api.format.SDMRewardedVideoAd;

/**
 * 激励视频广告监听适配器
 * 将内部的广告事件回调转换给开发者监听器
 */
public final class RewardedVideoAdListenerAdapter implements AdInteractionListener2, AdLoadListener2 {

    final    SDMRewardedVideoAd rewardedVideoAd;

    public RewardedVideoAdListenerAdapter(SDMRewardedVideoAd rewardedVideoAd) {
        this.rewardedVideoAd = rewardedVideoAd;
    }

    @Override
    public void onAdClick(AdEventInfo adEventInfo) {
        rewardedVideoAd.printAdStatusLog(StringDecoder.decode(736), StringDecoder.decode(412), "");
        if (rewardedVideoAd.mDevListener != null) {
            rewardedVideoAd.mDevListener.onAdClick();
        }
    }

    @Override
    public void onAdClosed() {
        rewardedVideoAd.printAdStatusLog(StringDecoder.decode(6399), StringDecoder.decode(412), "");
        if (rewardedVideoAd.mDevListener != null) {
            rewardedVideoAd.mDevListener.onAdClose();
        }
    }

    @Override
    public void onAdShow(AdEventInfo adEventInfo) {
        // One show event writes two status entries, and the developer hears onAdPlayStart rather
        // than a separate show callback.
        rewardedVideoAd.printAdStatusLog(StringDecoder.decode(5212), StringDecoder.decode(412), "");
        rewardedVideoAd.printAdStatusLog(StringDecoder.decode(17049), StringDecoder.decode(412), "");
        if (rewardedVideoAd.mDevListener != null) {
            rewardedVideoAd.mDevListener.onAdPlayStart();
        }
    }

    @Override
    public void onDeeplinkCallback(boolean isSuccess) {
        // Picks one of two decoded status strings from the flag; the raw boolean is still given to
        // the developer.
        String msg = isSuccess ? StringDecoder.decode(412) : StringDecoder.decode(11436);
        rewardedVideoAd.printAdStatusLog(StringDecoder.decode(2887), msg, "");
        if (rewardedVideoAd.mDevListener != null)
            rewardedVideoAd.mDevListener.onDeeplinkCallback(isSuccess);
    }

    @Override
    public void onRewarded() {
        // The reward is logged first, then onAdReward is called only if a listener is present at
        // that moment.
        rewardedVideoAd.printAdStatusLog(StringDecoder.decode(4271), StringDecoder.decode(412), "");
        if (rewardedVideoAd.mDevListener != null) {
            rewardedVideoAd.mDevListener.onAdReward();
        }
    }

    @Override
    public void onShowFailed(KeyValuePair2 adError) {
        // A null error gives empty code, request id and message. Otherwise the key is used as the
        // request id and the value as the error code for the logged AdResponse2.
        String errorCode = adError != null ? adError.value : "";
        String requestId = adError != null ? adError.key : "";
        String errorMsg = adError != null ? adError.toFormattedString() : "";

        // 使用 printAdStatusLog 发送log
        rewardedVideoAd.printAdStatusLog(StringDecoder.decode(17045), StringDecoder.decode(11436), errorMsg, new AdResponse2(requestId, errorCode));

        if (rewardedVideoAd.mDevListener != null) {
            // The error code is the message half of the resolved error; for example a value "E1"
            // yields resolveCode(decoded code, "E1"), and a null error leaves that message empty.
            rewardedVideoAd.mDevListener.onAdPlayFailed(LocaleResolver.resolveCode(StringDecoder.decode(17047), errorCode));
        }
    }

    @Override
    public void onVideoAdPlayEnd() {
        rewardedVideoAd.printAdStatusLog(StringDecoder.decode(17048), StringDecoder.decode(412), "");
        if (rewardedVideoAd.mDevListener != null) {
            rewardedVideoAd.mDevListener.onAdPlayEnd();
        }
    }

    @Override
    public void onVideoAdPlayStart() {
    }
}
