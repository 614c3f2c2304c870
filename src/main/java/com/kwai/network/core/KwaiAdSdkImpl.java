package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.api.SdkConfig;
import com.kwai.network.sdk.core.IKwaiAdSDK;

/** The SDK service that init registers: it owns the one loader manager. */
public class KwaiAdSdkImpl implements IKwaiAdSDK {
    /** The same version text the SDK's packages report. */
    public static final String VERSION = StringDecoder.decode(2779);
    public static final int VERSION_CODE = 1002000;

    private final KwaiAdLoaderManager loaderManager = new AdLoaderManagerImpl();

    /**
     * Starts the SDK: the container gets the app context and this service, then the init callback
     * hears the outcome.
     */
    public static void start(Context context, SdkConfig config) {
        try {
            ServiceManager.init(context);
            IoUtils.sdkConfig = config;
            ServiceManager.register(IKwaiAdSDK.class, new KwaiAdSdkImpl());
        } catch (Throwable t) {
            if (config != null && config.ksInitCallback != null) {
                config.ksInitCallback.onFail(1001001, String.valueOf(t));
            }
            return;
        }
        if (config != null && config.ksInitCallback != null) {
            config.ksInitCallback.onSuccess();
        }
    }

    @Override
    public KwaiAdLoaderManager getKwaiAdLoaderManager() {
        return loaderManager;
    }

    @Override
    public String getSDKVersion() {
        return VERSION;
    }

    @Override
    public int getSDKVersionCode() {
        return VERSION_CODE;
    }

    @Override
    public String getAppId() {
        SdkConfig config = IoUtils.sdkConfig;
        return config != null ? config.appId : null;
    }

    @Override
    public String getAppName() {
        SdkConfig config = IoUtils.sdkConfig;
        return config != null ? config.appName : null;
    }
}
