package com.kwai.network.core;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.api.KwaiInitMode;
import com.kwai.network.sdk.core.IKwaiAdSDK;

/**
 * 同步初始化
 */
public class SdkInitTask extends SafeRequestHandler<InitResult, Object, Object> {

    public AdRequest2 sdkConfig;

    @Override
    public String getTag() {
        return StringDecoder.d(30744);
    }

    @Override
    public void doExecute(AdRequest2 param, OnceCallback<InitResult, TaskResponse<Object>> callback) {
        sdkConfig = param;
        LaunchCounter.onLaunch(param.params.context, () -> {
            ((BaseEventReporter) ReporterHolder.reporter).reportRealtimeText(StringDecoder.d(30743), "");
            param.params.initMode = KwaiInitMode.SAFE;
        });
        ServiceManager.init(param.params.context);
        IoUtils.sdkConfig = param.params.sdkConfig;

        ServiceManager.register(IKwaiAdSDK.class, new KwaiAdSdkImpl());
        ServiceManager.register(ExecutorProvider.class, new ExecutorProviderImpl());
        callback.finish();

        // sdkConfig is held only during execution so onError can reach the init callback.
        sdkConfig = null;
    }

    @Override
    public void onError(Throwable error) {
        if (sdkConfig != null && sdkConfig.params.sdkConfig != null) {
            // Fails with code 1001001; the message is the error's text, or "null" when there is no
            // error.
            sdkConfig.params.sdkConfig.ksInitCallback.onFail(1001001, "" + (error != null ? error.toString() : null));
        }
    }
}
