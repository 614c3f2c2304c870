/*
 * Ties SDMSDK initialization to the session: success starts a session on the task's SdkCore, and
 * failure is ignored.
 */
package com.belrenor.core;

import com.belrenor.sdk.api.SDMSDK;

/**
 * SDK初始化回调处理类
 *
 */
public final class SdkInitCallback implements SDMSDK.InitCallBack {
    // 持有SdkInitTask引用以访问协调方法
    public final SdkInitTask task;

    public SdkInitCallback(SdkInitTask task) {
        this.task = task;
    }

    @Override
    public final void success() {
        task.sdk.startSession();
    }

    @Override
    public final void fail(String reason) {
        // No operation
    }
}
