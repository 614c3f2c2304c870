/*
 * A module active in the MAX and SAFE init modes. On initialize it registers a reward ad service
 * and the media cache as the VideoPreloader in ServiceManager. It also reports a fixed version
 * code and a decoded name, and formats errors by prefixing a decoded string.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.api.KwaiInitMode;
import com.kwai.network.sdk.loader.business.reward.service.IKwaiRewardAdService;

@InitModes({KwaiInitMode.MAX, KwaiInitMode.SAFE})
public final class RewardAdModule extends BaseSdkModule {

    @Override
    public int getVersionCode() {
        return 1003001;
    }


    @Override
    public String buildErrorMessage(final Throwable throwable) {
        // A null throwable, or a null toString, leaves only the prefix; new RuntimeException("x")
        // appends "java.lang.RuntimeException: x".
        String str = "";
        if (throwable != null) {
            String message = throwable.toString();
            if (message != null) {
                str = message;
            }
        }
        return StringDecoder.decode(64645).concat(str);
    }

    @Override
    public void initialize(final Context appContext) {
        ServiceManager.register(IKwaiRewardAdService.class, new RewardAdServiceImpl());
        ServiceManager.register(VideoPreloader.class, MediaCacheManager.INSTANCE);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(64646);
    }
}
