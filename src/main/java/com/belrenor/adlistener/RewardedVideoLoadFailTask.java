/*
 * Runnable that reports a rewarded video load failure to the developer listener with a resolved
 * code and an empty message; the listener is read at run time, and a null one means nothing is
 * reported.
 */
package com.belrenor.adlistener;

import com.StringDecoder;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.format.SDMRewardedVideoAd;

/**
 * 激励视频广告加载失败任务
 * 通知开发者广告加载失败
 */
public final class RewardedVideoLoadFailTask implements Runnable {

    final    SDMRewardedVideoAd rewardedVideoAd;

    public RewardedVideoLoadFailTask(SDMRewardedVideoAd rewardedVideoAd) {
        this.rewardedVideoAd = rewardedVideoAd;
    }

    @Override
    public void run() {
        if (rewardedVideoAd.mDevListener != null) {
            rewardedVideoAd.mDevListener.onAdLoadFail(LocaleResolver.resolveCode(StringDecoder.decode(16931), ""));
        }
    }
}
