package com.brilano.sdk.rewardvideo.listener;

import android.app.Activity;

import com.brilano.sdk.core.common.mixview.listener.MixShowListener;
import com.brilano.sdk.rewardvideo.api.ATRewardVideoListener;
import com.brilano.sdk.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

/**
 * A mixed splash shown as a rewarded video: its show, failure and close go to the reward
 * callback the adapter's own show would get, so the caller's listener hears them as a play.
 */
final class PlayCallback implements MixShowListener {
    private final RewardCallback callback;

    PlayCallback(RewardVideoManager manager, CustomRewardVideoAdapter adapter, ATRewardVideoListener listener, Activity activity) {
        this.callback = RewardVideoManager.createRewardCallback(adapter, listener);
    }

    @Override
    public void onShow() {
        callback.onRewardedVideoAdPlayStart();
    }

    @Override
    public void onShowFailed(String errorCode, String errorMsg) {
        callback.onRewardedVideoAdPlayFailed(errorCode, errorMsg);
    }

    @Override
    public void onClose() {
        callback.onRewardedVideoAdClosed();
    }
}
