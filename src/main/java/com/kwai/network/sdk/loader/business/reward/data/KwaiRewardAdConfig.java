package com.kwai.network.sdk.loader.business.reward.data;

import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener;
import com.kwai.network.sdk.loader.common.KwaiAdConfig;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;

/** A reward loader's settings. */
public class KwaiRewardAdConfig extends KwaiAdConfig<KwaiRewardAd> {
    private final IKwaiRewardAdListener adShowListener;

    KwaiRewardAdConfig(Builder builder) {
        super(builder.adLoadListener);
        adShowListener = builder.adShowListener;
    }

    public IKwaiRewardAdListener getRewardAdListener() {
        return adShowListener;
    }

    public static class Builder {
        private final AdLoadListener<KwaiRewardAd> adLoadListener;
        public IKwaiRewardAdListener adShowListener;

        public Builder(AdLoadListener<KwaiRewardAd> adLoadListener) {
            this.adLoadListener = adLoadListener;
        }

        public KwaiRewardAdConfig build() {
            return new KwaiRewardAdConfig(this);
        }
    }
}
