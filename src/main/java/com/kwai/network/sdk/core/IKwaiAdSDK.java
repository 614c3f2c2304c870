package com.kwai.network.sdk.core;

import com.kwai.network.sdk.api.KwaiAdLoaderManager;

/** The SDK service that an init registers; KwaiAdSDK hands its calls on to it. */
public interface IKwaiAdSDK {
    KwaiAdLoaderManager getKwaiAdLoaderManager();

    String getSDKVersion();

    int getSDKVersionCode();

    String getAppId();

    String getAppName();
}
