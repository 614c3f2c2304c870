package com.kwai.network.sdk.loader.common;

import com.kwai.network.sdk.loader.common.interf.AdLoadListener;

/** A loader's settings: who hears the load's outcome, and who hears the shown ad's events. */
public class KwaiAdConfig<R> {
    private final AdLoadListener<R> adLoadListener;

    public KwaiAdConfig(AdLoadListener<R> adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public AdLoadListener<R> getAdLoadListener() {
        return adLoadListener;
    }
}
