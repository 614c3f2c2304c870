package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/**
 * Maps an error source to its category representation.
 */
internal fun mapToCategory(source: ErrorSource): ErrorCategory {
    // This maps one to one by position. With no else branch, a new ErrorSource fails compilation
    // until it is mapped here and in mapToSubcategory.
    return when (source) {
        ErrorSource.FIRST -> ErrorCategory.FIRST
        ErrorSource.SECOND -> ErrorCategory.SECOND
        ErrorSource.THIRD -> ErrorCategory.THIRD
        ErrorSource.FOURTH -> ErrorCategory.FOURTH
    }
}

/**
 * Maps an error source to its subcategory representation.
 */
internal fun mapToSubcategory(source: ErrorSource): ErrorSubcategory {
    return when (source) {
        ErrorSource.FIRST -> ErrorSubcategory.FIRST
        ErrorSource.SECOND -> ErrorSubcategory.SECOND
        ErrorSource.THIRD -> ErrorSubcategory.THIRD
        ErrorSource.FOURTH -> ErrorSubcategory.FOURTH
    }
}
