/*
 * Wraps a key string; formatValue appends a decoded suffix and items is always empty.
 */
package com.moloco.sdk.internal.services.init

import com.StringDecoder

internal data class InitKey(
    val value: String,
) {
    fun formatValue(): String = value + StringDecoder.decode(86675)

    val items: List<String>
        get() = emptyList()
}
