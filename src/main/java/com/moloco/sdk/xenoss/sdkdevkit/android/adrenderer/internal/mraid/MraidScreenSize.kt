package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import android.graphics.Rect

/** The sizes and positions MRAID reports to a creative, in density-independent pixels. */
data class MraidScreenSize(
    val maxSize: Rect,
    val screenSize: Rect,
    val currentPosition: Rect,
    val defaultPosition: Rect,
)
