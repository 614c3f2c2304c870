package com.brilano.sdk.rewardvideo.listener;

import android.util.Log;

import com.brilano.sdk.core.common.mixview.listener.MixShowListener;

/**
 * The show result of a native ad shown as a rewarded video. Its impression, close and failure
 * already reach the caller through ImpressionListener, so a failed show is only logged here.
 */
final class ShowCallback implements MixShowListener {
    private final RewardVideoManager manager;

    ShowCallback(RewardVideoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onShowFailed(String errorCode, String errorMsg) {
        Log.e(RewardVideoManager.TAG, RewardVideoManager.getPlacementId(manager) + " " + errorCode + " " + errorMsg);
    }

    @Override
    public void onClose() {
    }
}
