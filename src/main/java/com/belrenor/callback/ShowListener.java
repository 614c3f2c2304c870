package com.belrenor.callback;

import com.belrenor.reward.ReportData;

/**
 * Hears how a shown reward or interstitial video goes (webview3.RewardAdLoader and the reward
 * player hold it; ShowCallbackWrapper hands each event on once).
 */
public interface ShowListener {
    void onAdShow();

    void onEndcardShow();

    void onVideoComplete();

    void onShowFail(String message);

    void onAdClose(boolean completed, ReportData reward);

    void onAdCloseWithIVReward(boolean completed, int rewardAmount);
}
