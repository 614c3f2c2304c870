/*
 * Runs SDK initialization synchronously. It stores the request, registers a launch action with
 * LaunchCounter, initializes ServiceManager, publishes the SDK config to IoUtils, registers the
 * SDK and executor services, and then finishes the callback. The sdkConfig field holds the request
 * only for the duration of doExecute, so onError can report a failure through the config's init
 * callback.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.api.KwaiInitMode;
import com.kwai.network.sdk.core.IKwaiAdSDK;

/**
 * 同步初始化
 */
public class SdkInitTask extends SafeRequestHandler<Holder, Object, Object> {

    public InitRequest sdkConfig;

    @Override
    public String getTag() {
        return StringDecoder.d(30744);
    }

    @Override
    public void doExecute(InitRequest param, OnceCallback<Holder, Response2<Object>> callback) {
        sdkConfig = param;
        // The action sends a realtime report and switches the holder's init mode to SAFE.
        LaunchCounter.onLaunch(param.holder.context, () -> {
            ((BaseEventReporter) ReporterHolder.reporter).reportRealtimeText(StringDecoder.d(30743), "");
            param.holder.initMode = KwaiInitMode.SAFE;
        });
        ServiceManager.init(param.holder.context);
        IoUtils.sdkConfig = param.holder.sdkConfig;

        ServiceManager.register(IKwaiAdSDK.class, new KwaiAdSdkImpl());
        ServiceManager.register(ExecutorProvider.class, new ExecutorProviderImpl());
        callback.finish();

        // Cleared after finishing, so onError can no longer report once initialization has
        // completed.
        sdkConfig = null;
    }

    @Override
    public void onError(Throwable error) {
        // Reports only while a request is held and has an SDK config, using code 1001001. The
        // message is the error's toString, or the text "null" for a null error.
        if (sdkConfig != null && sdkConfig.holder.sdkConfig != null) {
            sdkConfig.holder.sdkConfig.ksInitCallback.onFail(1001001, "" + (error != null ? error.toString() : null));
        }
    }
}
