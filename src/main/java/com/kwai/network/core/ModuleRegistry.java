/*
 * Supplies the modules for one init step, identified by a decoded tag and error code 1001003.
 * collectTasks appends fourteen modules in a fixed order, and appends a LocalProxyStarter last
 * when IoUtils.isProxyEnabled is true. onFinish completes the step with a null result.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.List;

public class ModuleRegistry extends InitStepTask {
    @Override
    public String getTag() {
        return StringDecoder.decode(30804);
    }

    @Override
    public int getErrorCode() {
        return 1001003;
    }

    @Override
    public void collectTasks(List<BaseSdkModule> outList) {
        outList.add(new KwaiModuleInit());
        outList.add(new SdkModule());
        outList.add(new CommercialModule());
        outList.add(new SwitchConfigInitializer());
        outList.add(new MaxInitializer());
        outList.add(new ApiErrorHandler());
        outList.add(new WeaponInitModule());
        outList.add(new SafeModeModule());
        outList.add(new AdSdkInitializer());
        outList.add(new SdkInitializer());
        outList.add(new MaxInitComponent());
        outList.add(new SdkComponent());
        outList.add(new NetworkModule());
        outList.add(new AdModule());

        if (IoUtils.isProxyEnabled()) {
            outList.add(new LocalProxyStarter());
        }
    }

    @Override
    public void onFinish(InitRequest request, OnceCallback<Holder, Response2<Object>> done) {
        // Completes at once with no payload.
        done.finishWith(null);
    }
}
