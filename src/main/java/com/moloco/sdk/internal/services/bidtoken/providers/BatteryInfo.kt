/*
 * Battery snapshot, all-null when reading throws.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

internal data class BatteryInfo(
    val level: Int? = null,
    val voltage: Int? = null,
    val isCharging: Boolean? = null,
)
