package com.kwai.network.sdk.loader.business.reward.interf;

import com.kwai.network.sdk.loader.common.full.IKwaiFullScreenAdListener;

/** Hears a shown rewarded ad, its reward included. */
public interface IKwaiRewardAdListener extends IKwaiFullScreenAdListener {
    void onRewardEarned();
}
