package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation

/** The orientation an MRAID creative asks for: portrait, landscape, or none in particular. */
enum class OrientationMode { PORTRAIT, LANDSCAPE, NONE }
