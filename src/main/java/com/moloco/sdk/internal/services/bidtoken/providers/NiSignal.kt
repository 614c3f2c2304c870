/*
 * Holds one snapshot of network information, which NiSignalProvider compares as a whole through
 * data class equality.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

import com.StringDecoder
import com.moloco.sdk.internal.services.NetworkState

/**
 * Every field defaults to null, and the all-null instance stands for a failed read in
 * NiSignalProvider.
 */
internal data class NiSignal(
    /**
     * The code.
     */
    val code: Int? = null,

    /**
     * The subCode.
     */
    val subCode: Int? = null,

    /**
     * The enabled.
     */
    val enabled: Boolean? = null,

    /**
     * The networkState.
     */
    val networkState: NetworkState? = null,
) {
    override fun toString(): String =
        "${StringDecoder.d(31531)}$code${StringDecoder.d(31532)}$subCode" +
            "${StringDecoder.d(31533)}$enabled${StringDecoder.d(31051)}$networkState)"
}
