package com.kwai.network.sdk;

import android.content.Context;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.core.KwaiAdSdkImpl;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.api.SdkConfig;
import com.kwai.network.sdk.core.IKwaiAdSDK;

/** The SDK's entry: init, then the loader manager of the SDK service that init registered. */
public final class KwaiAdSDK {
    private KwaiAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
        KwaiAdSdkImpl.start(context, config);
    }

    /** Null until an init has registered the SDK service. */
    public static KwaiAdLoaderManager getKwaiAdLoaderManager() {
        IKwaiAdSDK sdk = ServiceManager.get(IKwaiAdSDK.class);
        return sdk != null ? sdk.getKwaiAdLoaderManager() : null;
    }

    public static String getSDKVersion() {
        return KwaiAdSdkImpl.VERSION;
    }
}
