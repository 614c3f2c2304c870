package com.brilano.sdk.rewardvideo.unitgroup.api;

import android.content.Context;

import com.brilano.sdk.core.api.ATNetworkConfirmInfo;

/** A rewarded video adapter's show events, passed on to the placement's listener. */
public interface CustomRewardedVideoEventListener {
    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdPlayClicked();

    void onReward();

    // Events only some networks send (a failed reward, a deep link, the "play again" cycle, a
    // download confirmation): a listener that does not follow them ignores them.
    default void onDeeplinkCallback(boolean success) {
    }

    default void onRewardFailed() {
    }

    default void onRewardedVideoAdAgainPlayEnd() {
    }

    default void onAgainReward() {
    }

    default void onAgainRewardFailed() {
    }

    default void onRewardedVideoAdAgainPlayStart() {
    }

    default void onRewardedVideoAdAgainPlayFailed(String errorCode, String errorMsg) {
    }

    default void onRewardedVideoAdAgainPlayClicked() {
    }

    default void onDownloadConfirm(Context context, ATNetworkConfirmInfo confirmInfo) {
    }
}
