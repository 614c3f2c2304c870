/*
 * Runnable that reports a native load failure to the developer listener with a resolved code and
 * an empty message, doing nothing if no listener is set when it runs.
 */
package com.belrenor.adlistener;

import com.StringDecoder;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.format.SDMNative;

/**
 * 原生广告加载失败任务
 * 通知开发者广告加载失败
 */
public final class NativeLoadFailTask implements Runnable {

    final    SDMNative sdmNative;

    public NativeLoadFailTask(SDMNative sdmNative) {
        this.sdmNative = sdmNative;
    }

    @Override
    public void run() {
        if (sdmNative.mDevListener != null) {
            sdmNative.mDevListener.onAdLoadFail(LocaleResolver.resolveCode(StringDecoder.decode(16931), ""));
        }
    }
}
