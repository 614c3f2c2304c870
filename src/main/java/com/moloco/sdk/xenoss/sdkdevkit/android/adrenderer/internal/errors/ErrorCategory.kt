package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/** The category of a render error, one per source. */
internal enum class ErrorCategory { FIRST, SECOND, THIRD, FOURTH }
