/*
 * Pairs an orientation mode with a lock flag that defaults to true.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation

internal data class OrientationState(
    val adLoader: OrientationMode,
    val locked: Boolean = true,
)
