/*
 * Handles the outcome of a rewarded video load. On failure it logs the error info, clears
 * isLoading under the ad's lock and queues an error task. On success it stores the ad as mCacheAd
 * while clearing isLoading, logs, and then queues a loaded task on TaskExecutor.
 */
package com.belrenor.adlistener;

import com.StringDecoder;
import com.belrenor.errors.AdListener2;
import com.belrenor.account.Account;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.format.SDMRewardedVideoAd;
import com.belrenor.thread.TaskExecutor;

/**
 * 激励视频广告加载监听器
 * 实现广告加载的成功和失败回调
 */
public final class RewardedVideoLoadListener implements AdListener2<Account> {

    final    SDMRewardedVideoAd rewardedVideoAd;

    public RewardedVideoLoadListener(SDMRewardedVideoAd rewardedVideoAd) {
        this.rewardedVideoAd = rewardedVideoAd;
    }

    @Override
    public void onAdLoadFail(AdError adError) {
        // A null error is logged with an empty message but is still passed on to the error task.
        String errorMsg = adError != null ? adError.getErrorInfo() : "";
        rewardedVideoAd.printAdStatusLog(StringDecoder.decode(17046), StringDecoder.decode(11436), errorMsg, adError);

        synchronized (rewardedVideoAd.mLock) {
            rewardedVideoAd.isLoading = false;
        }

        TaskExecutor.getInstance().execute(new RewardedVideoLoadErrorTask(this, adError));
    }

    @Override
    public void onAdLoaded(Account baseAd) {
        // Flag and cache change in one critical section, so a thread holding mLock sees both
        // updates or neither; the cache is also in place before the loaded task is queued.
        synchronized (rewardedVideoAd.mLock) {
            rewardedVideoAd.isLoading = false;
            rewardedVideoAd.mCacheAd = baseAd;
        }

        rewardedVideoAd.printAdStatusLog(StringDecoder.decode(17046), StringDecoder.decode(412), "");
        TaskExecutor.getInstance().execute(new RewardedVideoLoadedTask(this));
    }
}
