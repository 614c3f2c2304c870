/*
 * Init step that runs only in safe init mode and queues a cache cleaner module. It reports any
 * module failure to the host's init callback and resets the launch counter only when nothing
 * failed.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.sdk.api.KwaiInitMode;
import com.kwai.network.sdk.api.SdkConfig;

import java.util.List;

public class SafeModeInitTask extends InitStepTask {
    public boolean initFailed = false;

    @Override
    public Boolean canRun(InitRequest adRequest2) {
        return adRequest2.holder.initMode == KwaiInitMode.SAFE;
    }

    @Override
    public String getTag() {
        return StringDecoder.decode(30854);
    }

    @Override
    public void collectTasks(List<BaseSdkModule> moduleList) {
        Logger4.logInfo(StringDecoder.decode(30854), StringDecoder.decode(5486));
        moduleList.add(new CacheCleaner());
    }

    @Override
    public void onTaskFailed(BaseSdkModule taskName, int errorCode, String msg) {
        // Clears the initializing flag before calling onFail. initFailed is set even when no init
        // params exist.
        if (initParams != null) {
            initParams.holder.initializing = false;
            SdkConfig config = initParams.holder.sdkConfig;
            if (config != null) {
                config.ksInitCallback.onFail(errorCode, msg);
            }
        }
        initFailed = true;
    }

    @Override
    public int getErrorCode() {
        return 1001004;
    }

    @Override
    public void onFinish(InitRequest param, OnceCallback<Holder, Response2<Object>> callback) {
        if (!initFailed) {
            LaunchCounter.reset(param.holder.context);
        }
        // finish runs whether or not a task failed.
        callback.finish();
    }
}
