package com.belrenor.callback2;

import com.belrenor.model2.Campaign3;

/** Told how a shown video offer goes: shown, clicked, played, end card, closed (ExpressComponent's callbacks). */
public interface AdShowListener {
    void onAdShow();

    void onVideoAdClicked(Campaign3 campaign);

    void onVideoComplete();

    void onEndcardShow();

    void onLoadSuccess();

    void onVideoLoadFail(String reason);

    void onVideoLoadSuccess();

    void onAdClose(boolean isCompleteView, String endCardShowResult, float percent);

    void onAdCloseWithIVReward(boolean isCompleteView, int rewardAmount);

    void onShowFail(String msg);
}
