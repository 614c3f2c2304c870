/*
 * Two functions move an ErrorSeverity between its GENERIC_, PRIMARY_ and SECONDARY_ families while
 * keeping the FIRST to FOURTH suffix. For example, GENERIC_THIRD becomes PRIMARY_THIRD or
 * SECONDARY_THIRD. Values already in the target family come back unchanged, so applying either
 * function twice gives the same result as once. Both whens list constants with no else, so adding
 * an ErrorSeverity constant stops compilation until both functions map it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/**
 * Maps an error severity to its primary variant.
 */
internal fun mapToPrimary(severity: ErrorSeverity): ErrorSeverity {
    return when (severity) {
        ErrorSeverity.GENERIC_FIRST -> ErrorSeverity.PRIMARY_FIRST
        ErrorSeverity.GENERIC_SECOND -> ErrorSeverity.PRIMARY_SECOND
        ErrorSeverity.GENERIC_THIRD -> ErrorSeverity.PRIMARY_THIRD
        ErrorSeverity.GENERIC_FOURTH -> ErrorSeverity.PRIMARY_FOURTH
        // GENERIC_OTHER stays GENERIC_OTHER here; it is not turned into PRIMARY_OTHER.
        ErrorSeverity.GENERIC_OTHER -> ErrorSeverity.GENERIC_OTHER
        ErrorSeverity.PRIMARY_FIRST, ErrorSeverity.PRIMARY_SECOND, ErrorSeverity.PRIMARY_THIRD, ErrorSeverity.PRIMARY_FOURTH, ErrorSeverity.PRIMARY_OTHER -> severity
        ErrorSeverity.SECONDARY_FIRST -> ErrorSeverity.PRIMARY_FIRST
        ErrorSeverity.SECONDARY_SECOND -> ErrorSeverity.PRIMARY_SECOND
        ErrorSeverity.SECONDARY_THIRD -> ErrorSeverity.PRIMARY_THIRD
        ErrorSeverity.SECONDARY_FOURTH -> ErrorSeverity.PRIMARY_FOURTH
    }
}

/**
 * Maps an error severity to its secondary variant.
 */
internal fun mapToSecondary(severity: ErrorSeverity): ErrorSeverity {
    return when (severity) {
        ErrorSeverity.GENERIC_FIRST -> ErrorSeverity.SECONDARY_FIRST
        ErrorSeverity.GENERIC_SECOND -> ErrorSeverity.SECONDARY_SECOND
        ErrorSeverity.GENERIC_THIRD -> ErrorSeverity.SECONDARY_THIRD
        ErrorSeverity.GENERIC_FOURTH -> ErrorSeverity.SECONDARY_FOURTH
        ErrorSeverity.GENERIC_OTHER -> ErrorSeverity.GENERIC_OTHER
        ErrorSeverity.PRIMARY_FIRST -> ErrorSeverity.SECONDARY_FIRST
        ErrorSeverity.PRIMARY_SECOND -> ErrorSeverity.SECONDARY_SECOND
        ErrorSeverity.PRIMARY_THIRD -> ErrorSeverity.SECONDARY_THIRD
        ErrorSeverity.PRIMARY_FOURTH -> ErrorSeverity.SECONDARY_FOURTH
        // The exhaustive when has no SECONDARY_OTHER branch, so PRIMARY_OTHER is returned
        // unchanged, like the values that are already secondary.
        ErrorSeverity.PRIMARY_OTHER, ErrorSeverity.SECONDARY_FIRST, ErrorSeverity.SECONDARY_SECOND, ErrorSeverity.SECONDARY_THIRD, ErrorSeverity.SECONDARY_FOURTH -> severity
    }
}
