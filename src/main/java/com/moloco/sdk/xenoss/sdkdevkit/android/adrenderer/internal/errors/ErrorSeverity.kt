package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/** How severe a render error is: four ranks and an other, each generic, primary or secondary. */
internal enum class ErrorSeverity {
    GENERIC_FIRST, GENERIC_SECOND, GENERIC_THIRD, GENERIC_FOURTH, GENERIC_OTHER,
    PRIMARY_FIRST, PRIMARY_SECOND, PRIMARY_THIRD, PRIMARY_FOURTH, PRIMARY_OTHER,
    SECONDARY_FIRST, SECONDARY_SECOND, SECONDARY_THIRD, SECONDARY_FOURTH,
}
