package com.kwai.network.sdk.loader.common.interf;

/** A format's service: makes a loader for a config of that format. */
public interface IKwaiAdCreator {
    IKwaiAdLoader createKwaiAdLoaderInstance(Object config);
}
