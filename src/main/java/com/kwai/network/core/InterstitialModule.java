/*
 * A module enabled for the MAX and SAFE init modes. On initialize it registers the interstitial ad
 * service and the video preloader with ServiceManager. It reports a fixed name and version code,
 * and puts a fixed prefix in front of error text.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.api.KwaiInitMode;
import com.kwai.network.sdk.loader.business.interstitial.service.IKwaiInterstitialAdService;

@InitModes({KwaiInitMode.MAX, KwaiInitMode.SAFE})
public final class InterstitialModule extends BaseSdkModule {
    @Override
    public String getName() {
        return StringDecoder.decode(76992);
    }

    @Override
    public int getVersionCode() {
        return 1003002;
    }

    @Override
    public String buildErrorMessage(Throwable throwable) {
        // A null throwable, or one whose toString is null, yields only the prefix.
        String str = "";
        if (throwable != null) {
            String throwableStr = throwable.toString();
            if (throwableStr != null) {
                str = throwableStr;
            }
        }
        return StringDecoder.decode(76991).concat(str);
    }

    @Override
    public void initialize(Context context) {
        ServiceManager.register(IKwaiInterstitialAdService.class, new InterstitialAdServiceImpl());
        // The shared MediaCacheManager instance is registered as the VideoPreloader, so every
        // lookup of that service returns the same object.
        ServiceManager.register(VideoPreloader.class, MediaCacheManager.INSTANCE);
    }
}
