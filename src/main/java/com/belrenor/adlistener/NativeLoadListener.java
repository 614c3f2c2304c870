/*
 * Handles the outcome of a native ad load. Both paths log the result, clear isLoading under the
 * ad's lock and queue a task on TaskExecutor for the developer callback. Unlike the interstitial
 * and rewarded listeners, it does not store the loaded ad on its owner. Instead the ad travels
 * inside NativeAdLoadedTask, which checks its type before use.
 */
package com.belrenor.adlistener;

import com.StringDecoder;
import com.belrenor.errors.AdListener2;
import com.belrenor.account.Account;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.format.SDMNative;
import com.belrenor.thread.TaskExecutor;

/**
 * 原生广告加载监听器
 * 实现广告加载的成功和失败回调
 */
public final class NativeLoadListener implements AdListener2<Account> {

    final    SDMNative sdmNative;

    public NativeLoadListener(SDMNative sdmNative) {
        this.sdmNative = sdmNative;
    }

    @Override
    public void onAdLoadFail(AdError adError) {
        String errorMsg = adError != null ? adError.getErrorInfo() : "";
        sdmNative.printAdStatusLog(StringDecoder.decode(17046), StringDecoder.decode(11436), errorMsg, adError);

        synchronized (sdmNative.mLock) {
            sdmNative.isLoading = false;
        }

        TaskExecutor.getInstance().execute(new NativeLoadErrorTask(this, adError));
    }

    @Override
    public void onAdLoaded(Account baseAd) {
        sdmNative.printAdStatusLog(StringDecoder.decode(17046), StringDecoder.decode(412), "");

        synchronized (sdmNative.mLock) {
            sdmNative.isLoading = false;
        }

        TaskExecutor.getInstance().execute(new NativeAdLoadedTask(this, baseAd));
    }
}
