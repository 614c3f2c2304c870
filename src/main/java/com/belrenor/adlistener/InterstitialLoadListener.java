/*
 * Handles the outcome of an interstitial load. Both paths log the result and clear the ad's
 * loading flag under its lock. Each then queues a task on TaskExecutor that carries the developer
 * callback.
 */
package com.belrenor.adlistener;

import com.StringDecoder;
import com.belrenor.errors.AdListener2;
import com.belrenor.account.Account;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.format.SDMInterstitialAd;
import com.belrenor.thread.TaskExecutor;

/**
 * 插屏广告加载监听器
 * 实现广告加载的成功和失败回调
 */
public final class InterstitialLoadListener implements AdListener2<Account> {

    final    SDMInterstitialAd interstitialAd;

    public InterstitialLoadListener(SDMInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoadFail(AdError adError) {
        String errorMsg = adError != null ? adError.getErrorInfo() : "";
        interstitialAd.printAdStatusLog(StringDecoder.decode(17046), StringDecoder.decode(11436), errorMsg, adError);
        // Taken under mLock so that other code synchronizing on the same lock sees the flag
        // change.
        synchronized (interstitialAd.mLock) {
            interstitialAd.isLoading = false;
        }
        TaskExecutor.getInstance().execute(new InterstitialLoadErrorTask(this, adError));
    }

    @Override
    public void onAdLoaded(Account baseAd) {
        // The flag and the cached ad change inside one lock, so a reader holding mLock never sees
        // loading finished without the new ad stored; the cache is also set before the loaded task
        // is queued.
        synchronized (interstitialAd.mLock) {
            interstitialAd.isLoading = false;
            interstitialAd.mCacheAd = baseAd;
        }
        interstitialAd.printAdStatusLog(StringDecoder.decode(17046), StringDecoder.decode(412), "");
        TaskExecutor.getInstance().execute(new InterstitialLoadedTask(this));
    }
}
