/*
 * Init step that adds a reward module and then an interstitial module, reports error code 1001002,
 * and completes its callback at once with null.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.List;

/**
 * sdk功能模块注册
 */
public class ModuleRegistration extends InitStepTask {

    @Override
    public String getTag() {
        return StringDecoder.d(30678);
    }

    @Override
    public void collectTasks(List<BaseSdkModule> modules) {
        modules.add(new RewardAdModule());
        modules.add(new InterstitialModule());
    }

    @Override
    public int getErrorCode() {
        return 1001002;
    }

    @Override
    public void onFinish(InitRequest request, OnceCallback<Holder, Response2<Object>> callback) {
        callback.finishWith(null);
    }
}
