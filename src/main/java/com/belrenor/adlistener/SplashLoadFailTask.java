/*
 * Runnable that reports a splash load failure to the developer listener with a resolved code and
 * an empty message, and skips the call if no listener is set when it runs.
 */
package com.belrenor.adlistener;

import com.StringDecoder;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.format.SDMSplashAd;

/**
 * 开屏广告加载失败任务
 * 通知开发者广告加载失败
 */
public final class SplashLoadFailTask implements Runnable {

    final    SDMSplashAd splashAd;

    public SplashLoadFailTask(SDMSplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void run() {
        if (splashAd.mDevListener != null) {
            splashAd.mDevListener.onAdLoadFail(LocaleResolver.resolveCode(StringDecoder.decode(16931), ""));
        }
    }
}
