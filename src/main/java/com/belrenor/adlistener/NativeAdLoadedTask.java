/*
 * Runnable that delivers a native load result. When the loaded object is a NativeBaseAd, it wraps
 * it in a NativeAdWrapper, stores that on the native ad and passes it to the developer listener.
 * Otherwise it reports a load failure with a decoded code and message.
 */
package com.belrenor.adlistener;

import com.StringDecoder;
import com.belrenor.errors.NativeAdWrapper;
import com.belrenor.account.Account;
import com.belrenor.account.NativeBaseAd;
import com.belrenor.mapping.LocaleResolver;

/**
 * 原生广告加载结果任务
 * 通知开发者原生广告加载成功，类型不符时通知失败
 */
public final class NativeAdLoadedTask implements Runnable {

    final NativeLoadListener listener;
    final    Account ownBaseAd;

    public NativeAdLoadedTask(NativeLoadListener listener, Account baseAd) {
        this.listener = listener;
        this.ownBaseAd = baseAd;
    }

    @Override
    public void run() {
        // A null ad also fails the instanceof test, so it takes the failure branch.
        if (this.ownBaseAd instanceof NativeBaseAd) {
            if (listener.sdmNative.mDevListener != null) {
                // The wrapper is created and stored only when a listener exists, so with no
                // listener mNativeAdImp keeps whatever value it had before.
                listener.sdmNative.mNativeAdImp = new NativeAdWrapper((NativeBaseAd) this.ownBaseAd);
                listener.sdmNative.mDevListener.onAdLoaded(listener.sdmNative.mNativeAdImp);
            }
        } else {
            if (listener.sdmNative.mDevListener != null) {
                listener.sdmNative.mDevListener.onAdLoadFail(LocaleResolver.resolveCode(StringDecoder.decode(15046), StringDecoder.decode(17050)));
            }
        }
    }
}
