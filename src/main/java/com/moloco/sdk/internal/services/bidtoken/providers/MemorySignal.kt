/*
 * Holds one snapshot of device memory figures, which MemorySignalProvider compares field by field.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

import com.StringDecoder

/**
 * Every field defaults to null, and the all-null instance is what the provider returns when
 * reading memory fails.
 */
internal data class MemorySignal(
    /**
     * The lowMemory.
     */
    val lowMemory: Boolean? = null,

    /**
     * The threshold.
     */
    val threshold: Long? = null,

    /**
     * The totalMem.
     */
    val totalMem: Long? = null,

) {
    override fun toString(): String =
        "${StringDecoder.d(31519)}$lowMemory${StringDecoder.d(31520)}$threshold${StringDecoder.d(31521)}$totalMem)"
}
