/*
 * Accessibility snapshot whose all-null default is the fallback when a read throws.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

internal data class AcSignals(
    val isEnabled: Boolean? = null,
    val isBoldText: Boolean? = null,
    val isHighContrast: Boolean? = null,
    val fontScale: Float? = null,
)
