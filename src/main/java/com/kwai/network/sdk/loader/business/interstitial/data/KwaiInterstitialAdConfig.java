package com.kwai.network.sdk.loader.business.interstitial.data;

import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;
import com.kwai.network.sdk.loader.common.KwaiAdConfig;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;

/** A interstitial loader's settings. */
public class KwaiInterstitialAdConfig extends KwaiAdConfig<KwaiInterstitialAd> {
    private final IKwaiInterstitialAdListener adShowListener;

    KwaiInterstitialAdConfig(Builder builder) {
        super(builder.adLoadListener);
        adShowListener = builder.adShowListener;
    }

    public IKwaiInterstitialAdListener getInterstitialAdListener() {
        return adShowListener;
    }

    public static class Builder {
        private final AdLoadListener<KwaiInterstitialAd> adLoadListener;
        public IKwaiInterstitialAdListener adShowListener;

        public Builder(AdLoadListener<KwaiInterstitialAd> adLoadListener) {
            this.adLoadListener = adLoadListener;
        }

        public KwaiInterstitialAdConfig build() {
            return new KwaiInterstitialAdConfig(this);
        }
    }
}
