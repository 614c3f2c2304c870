package com.moloco.sdk.internal.unity_bridge

/** What the Unity host hands the bridge to hear an ad's show, by ad unit id. */
interface MolocoUnityShowCallback {
    fun onAdShowSuccess(adUnitId: String)

    fun onAdShowFailed(adUnitId: String, error: String)

    fun onAdHidden(adUnitId: String)

    fun onAdClicked(adUnitId: String)
}
