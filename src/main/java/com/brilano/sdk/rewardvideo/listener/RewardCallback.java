package com.brilano.sdk.rewardvideo.listener;

import android.content.Context;

import com.brilano.sdk.core.api.ATCommonImpressionListener;
import com.brilano.sdk.core.api.ATNetworkConfirmInfo;
import com.brilano.sdk.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;

/**
 * What a rewarded show hands the adapter (or, for a native ad shown as a rewarded video, the
 * mixed view as its impression listener): each event goes to the forwarder, which tells the
 * caller and reports it. The mixed-format flag, the adapter's reward callback type and the mix
 * type are kept with it; no adapter in the tree is mixed-format.
 */
public final class RewardCallback implements CustomRewardedVideoEventListener, ATCommonImpressionListener {
    private final RewardVideoEventForwarder forwarder;
    final boolean mixFormatAd;
    final int rewardCallbackType;
    int mixType = -1;

    public RewardCallback(RewardVideoEventForwarder forwarder, boolean mixFormatAd, int rewardCallbackType) {
        this.forwarder = forwarder;
        this.mixFormatAd = mixFormatAd;
        this.rewardCallbackType = rewardCallbackType;
    }

    public void setMixType(int mixType) {
        this.mixType = mixType;
    }

    @Override
    public void onRewardedVideoAdPlayStart() {
        forwarder.onRewardedVideoAdPlayStart();
    }

    @Override
    public void onRewardedVideoAdPlayEnd() {
        forwarder.onRewardedVideoAdPlayEnd();
    }

    @Override
    public void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg) {
        forwarder.onRewardedVideoAdPlayFailed(errorCode, errorMsg);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        forwarder.onRewardedVideoAdClosed();
    }

    @Override
    public void onRewardedVideoAdPlayClicked() {
        forwarder.onRewardedVideoAdPlayClicked();
    }

    @Override
    public void onReward() {
        forwarder.onReward();
    }

    @Override
    public void onRewardFailed() {
        forwarder.onRewardFailed();
    }

    @Override
    public void onDeeplinkCallback(boolean success) {
        forwarder.onDeeplinkCallback(success);
    }

    @Override
    public void onAgainReward() {
        forwarder.onAgainReward();
    }

    @Override
    public void onAgainRewardFailed() {
        forwarder.onAgainRewardFailed();
    }

    @Override
    public void onRewardedVideoAdAgainPlayStart() {
        forwarder.onRewardedVideoAdAgainPlayStart();
    }

    @Override
    public void onRewardedVideoAdAgainPlayEnd() {
        forwarder.onRewardedVideoAdAgainPlayEnd();
    }

    @Override
    public void onRewardedVideoAdAgainPlayFailed(String errorCode, String errorMsg) {
        forwarder.onRewardedVideoAdAgainPlayFailed(errorCode, errorMsg);
    }

    @Override
    public void onRewardedVideoAdAgainPlayClicked() {
        forwarder.onRewardedVideoAdAgainPlayClicked();
    }

    @Override
    public void onDownloadConfirm(Context context, ATNetworkConfirmInfo confirmInfo) {
        forwarder.onDownloadConfirm(context, confirmInfo);
    }

    // The mixed view's events, as its impression listener: shown is the play's start, dismissed
    // its close, a failed show its failure, the video's end the play's end.
    @Override
    public void onAdImpression() {
        forwarder.onRewardedVideoAdPlayStart();
    }

    @Override
    public void onAdDismiss() {
        forwarder.onRewardedVideoAdClosed();
    }

    @Override
    public void onAdShowFail(String errorCode, String format) {
        forwarder.onRewardedVideoAdPlayFailed(errorCode, format);
    }

    @Override
    public void onAdVideoPlayStart() {
    }

    @Override
    public void onAdVideoPlayEnd() {
        forwarder.onRewardedVideoAdPlayEnd();
    }
}
