/*
 * A null-tolerant AdInfoProvider view over a RewardAdSession. Each getter returns false, 0 or null
 * when the session is null, and otherwise reads straight from the session. markShown is the only
 * method that writes, and it sets isRequested.
 */
package com.kwai.network.core;

import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest;
import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener;

public final class RewardAdSession2 implements AdInfoProvider {

    public final RewardAdSession session;


    public RewardAdSession2(RewardAdSession session) {
        this.session = session;
    }

    @Override
    public boolean isReady() {
        if (session != null) {
            return session.isReady;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasSource() {
        return session != null;
    }

    @Override
    public void markShown() {
        if (session != null) {
            // Only isRequested changes; no other session state is touched.
            session.isRequested = true;
        }
    }

    @Override
    public long getCreativeId() {
        // 0 is returned both when the session is missing and when it has no ad info.
        if (session != null && session.adInfo != null) {
            return session.adInfo.creativeId;
        }
        return 0L;
    }

    @Override
    public IKwaiRewardAdListener getListener() {
        if (session != null) {
            KwaiRewardAdConfig rewardConfig = session.rewardConfig;
            // The listener comes from the reward config, so a session without a config yields
            // null.
            if (rewardConfig != null) {
                return rewardConfig.getRewardAdListener();
            }
        }
        return null;
    }

    @Override
    public String getTrackId() {
        return session != null ? session.requestKey : null;
    }

    @Override
    public AdState getPlayInfo() {
        // Delegates to session.getRiaidResult on every call.
        return session != null ? session.getRiaidResult() : null;
    }

    @Override
    public KNAdInfo getAdInfo() {
        return session != null ? session.adInfo : null;
    }

    @Override
    public KwaiRewardAdRequest getRequest() {
        return session != null ? session.rewardRequest : null;
    }
}
