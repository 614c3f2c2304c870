package com.moloco.sdk.publisher

/** A full-screen ad: loaded, then shown once, then destroyed. */
interface InterstitialAd : AdLoad {
    fun show(listener: InterstitialAdShowListener?)

    fun destroy()
}
