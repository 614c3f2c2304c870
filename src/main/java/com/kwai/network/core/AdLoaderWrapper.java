/*
 * Holds the ad config and the error it was built with, but does no loading work of its own.
 */
package com.kwai.network.core;

import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.common.KwaiAdConfig;
import com.kwai.network.sdk.loader.common.KwaiAdRequest;
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader;

public class AdLoaderWrapper<T extends KwaiAdRequest, R> implements IKwaiAdLoader<T> {
    public final KwaiAdConfig<R> config;
    public final KwaiError error;

    public AdLoaderWrapper(KwaiAdConfig<R> kwaiAdConfig, KwaiError kwaiError) {
        this.config = kwaiAdConfig;
        this.error = kwaiError;
    }

    /**
     * Empty body: a request passed here gets no load, no callback and no use of the stored error.
     */
    @Override
    public void loadAd(T t) {
    }

    @Override
    public void release() {
    }
}
