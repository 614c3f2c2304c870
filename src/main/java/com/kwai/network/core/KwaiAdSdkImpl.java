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
     * Starts the SDK through the init chain: SdkInitTask starts the container and registers this
     * service, ModuleRegistration registers the reward and interstitial modules, ModuleRegistry
     * starts the SDK's modules (the step codes 1001001 < 1001002 < 1001003 < 1001004 give the order), SafeModeInitTask cleans the caches after repeated failed launches, and the
     * host's init callback hears success at the end (a failing step has already told it the failure).
     */
    public static void start(Context context, SdkConfig config) {
        Holder holder = new Holder(context, config);
        holder.initializing = true;
        RequestChain<Holder, Object> chain = new RequestChain<>(null);
        chain.addHandler(new SdkInitTask());
        chain.addHandler(new ModuleRegistration());
        chain.addHandler(new ModuleRegistry());
        chain.addHandler(new SafeModeInitTask());
        chain.start(new InitRequest(holder), new InitEnd(new InitCallbackAdapter(config != null ? config.ksInitCallback : null)));
    }

    /** The chain's end: the run succeeded when no step cleared the initializing flag. */
    static final class InitEnd implements Callback<Holder, Response2<Object>> {
        private final InitCallbackAdapter adapter;

        InitEnd(InitCallbackAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void finish() {
            adapter.finish();
        }

        @Override
        public void finishWith(Response2<Object> res) {
            adapter.finishWith(res);
        }

        @Override
        public void finishWithPair(Holder holder, Response2<Object> res) {
            if (holder != null) {
                holder.success = holder.initializing;
                holder.initializing = false;
            }
            adapter.finishWithPair(holder, res);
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
