package com.kwai.network.core;

import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest;
import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener;

/**
 * What a reward show reads from its loaded ad (RewardAdSession2 wraps a RewardAdSession): its
 * state, ids, listener, play info and request.
 */
public interface AdInfoProvider {
    boolean isReady();

    boolean hasSource();

    void markShown();

    long getCreativeId();

    IKwaiRewardAdListener getListener();

    String getTrackId();

    AdState getPlayInfo();

    KNAdInfo getAdInfo();

    KwaiRewardAdRequest getRequest();
}
