/*
 * Total-space reading that is null only when the read threw.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

internal data class PreloadRecord(
    val totalSpace: Long?
)
