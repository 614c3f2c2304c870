package com.kwai.network.sdk.loader.common.interf;

import com.kwai.network.sdk.loader.common.KwaiAdRequest;

/** Loads ads of one format for one config. */
public interface IKwaiAdLoader<T extends KwaiAdRequest> {
    void loadAd(T request);

    void release();
}
