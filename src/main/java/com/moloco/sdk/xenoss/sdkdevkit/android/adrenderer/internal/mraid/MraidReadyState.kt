package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

/** The MRAID ready states the SDK reports to a creative, with their MRAID names. */
enum class MraidReadyState(val value: String) {
    MRAID_SDK_READY_STATE_LOADING("loading"),
}
