package com.moloco.sdk.publisher

/** A full-screen ad that rewards the user for watching it. */
interface RewardedInterstitialAd : AdLoad {
    fun show(listener: RewardedInterstitialAdShowListener?)

    fun destroy()
}
