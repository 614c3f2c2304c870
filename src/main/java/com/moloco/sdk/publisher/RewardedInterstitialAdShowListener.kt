package com.moloco.sdk.publisher

/** A rewarded ad's show events: those of every ad, the video's start and end, and the reward. */
interface RewardedInterstitialAdShowListener : AdShowListener {
    fun onRewardedVideoStarted(molocoAd: MolocoAd)

    fun onRewardedVideoCompleted(molocoAd: MolocoAd)

    fun onUserRewarded(molocoAd: MolocoAd)
}
