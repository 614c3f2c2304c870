package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

/** The MRAID view states the SDK reports to a creative, with their MRAID names. */
enum class MraidViewState(val value: String) {
    MRAID_SDK_VIEW_STATE_DEFAULT("default"),
    MRAID_SDK_VIEW_STATE_EXPANDED("expanded"),
}
