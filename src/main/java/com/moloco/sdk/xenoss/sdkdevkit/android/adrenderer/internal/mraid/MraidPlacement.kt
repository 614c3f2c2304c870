package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

/** Where an MRAID creative is placed. */
enum class MraidPlacement {
    MRAID_SDK_PLACEMENT_INLINE,
}
