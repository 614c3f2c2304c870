/*
 * Builds ad loaders for interstitial and reward ads, gating each on services registered with
 * ServiceManager and on a cached feature switch. Each build method looks up the format's ad
 * creator and the CacheConfigService, and falls back to an AdLoaderWrapper carrying
 * FEATURE_INIT_ERROR when either is missing. It then asks checkFeature whether the format's switch
 * is on, and only then hands the config to the creator. A switched-off format gets a wrapper
 * carrying FEATURE_DISABLE instead, so these fallback paths report errors through a loader object
 * rather than by throwing.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest;
import com.kwai.network.sdk.loader.business.interstitial.service.IKwaiInterstitialAdService;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest;
import com.kwai.network.sdk.loader.business.reward.service.IKwaiRewardAdService;
import com.kwai.network.sdk.loader.common.interf.IKwaiAdCreator;
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader;

public class AdLoaderManagerImpl implements KwaiAdLoaderManager {

    /**
     * Reads the switch with a default of true, so a key absent from the cached config counts as
     * enabled; the key and result are logged before returning.
     */
    public final boolean checkFeature(CacheConfigService cacheConfigService, SwitchKey switchKey) {
        boolean enabled = cacheConfigService.getBoolean(switchKey, true);
        String message = new StringBuilder(StringDecoder.decode(30549)).append(switchKey.getKey())
                .append(StringDecoder.decode(30550)).append(enabled).toString();
        Logger4.logInfo(StringDecoder.decode(30551), message);
        return enabled;
    }

    @Override
    public IKwaiAdLoader<KwaiInterstitialAdRequest> buildInterstitialAdLoader(
            KwaiInterstitialAdConfig kwaiInterstitialAdConfig) {
        IKwaiAdCreator creator =
                ServiceManager.get(IKwaiInterstitialAdService.class);
        CacheConfigService cacheConfigService = ServiceManager.get(CacheConfigService.class);
        String tag = StringDecoder.decode(4999);
        // Both services are checked before use; the info log records the two looked-up values,
        // showing which one was null.
        if (creator == null || cacheConfigService == null) {
            Logger4.logVerbose(tag, StringDecoder.decode(30554));
            Logger4.logInfo(StringDecoder.decode(30551),
                    new StringBuilder(StringDecoder.decode(30555))
                            .append(creator).append(StringDecoder.decode(30556)).append(
                            cacheConfigService).toString());
            // Returns a placeholder loader instead of throwing, so the error reaches the caller
            // through the loader it gets back.
            return new AdLoaderWrapper<>(kwaiInterstitialAdConfig,
                    KwaiError.FEATURE_INIT_ERROR);
        } else if (checkFeature(cacheConfigService, ServiceScene.INTERSTITIAL)) {
            Logger4.logVerbose(tag, StringDecoder.decode(30552));
            return creator.createKwaiAdLoaderInstance(kwaiInterstitialAdConfig);
        } else {
            Logger4.logVerbose(tag, StringDecoder.decode(30553));
            return new AdLoaderWrapper<>(kwaiInterstitialAdConfig,
                    KwaiError.FEATURE_DISABLE);
        }
    }

    @Override
    public IKwaiAdLoader<KwaiRewardAdRequest> buildRewardAdLoader(
            KwaiRewardAdConfig kwaiRewardAdConfig) {
        IKwaiAdCreator creator = ServiceManager.get(
                IKwaiRewardAdService.class);
        CacheConfigService cacheConfigService = ServiceManager.get(CacheConfigService.class);
        String tag = StringDecoder.decode(30557);
        // Same sequence as the interstitial path, with the reward service, the reward scene key
        // and its own log tag and messages.
        if (creator == null || cacheConfigService == null) {
            Logger4.logVerbose(tag, StringDecoder.decode(30554));
            Logger4.logInfo(StringDecoder.decode(30551),
                    new StringBuilder(StringDecoder.decode(30560))
                            .append(creator).append(StringDecoder.decode(30556)).append(
                            cacheConfigService).toString());
            return new AdLoaderWrapper<>(kwaiRewardAdConfig, KwaiError.FEATURE_INIT_ERROR);
        } else if (checkFeature(cacheConfigService, ServiceScene.REWARD)) {
            Logger4.logVerbose(tag, StringDecoder.decode(30558));
            return creator.createKwaiAdLoaderInstance(kwaiRewardAdConfig);
        } else {
            Logger4.logVerbose(tag, StringDecoder.decode(30559));
            return new AdLoaderWrapper<>(kwaiRewardAdConfig, KwaiError.FEATURE_DISABLE);
        }
    }
}
