package com.moloco.sdk.internal.unity_bridge

/** What the Unity host hands the bridge to hear how an ad's load ended, by ad unit id. */
interface MolocoUnityLoadCallback {
    fun onAdLoadSuccess(adUnitId: String)

    fun onAdLoadFailed(adUnitId: String, error: String)
}
