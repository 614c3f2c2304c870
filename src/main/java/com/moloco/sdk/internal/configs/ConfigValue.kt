/*
 * Holds a config name with an integer priority; toString replaces the data-class default.
 */
package com.moloco.sdk.internal.configs

import com.StringDecoder

data class ConfigValue(
    val name: String,
    val priority: Int,
) {
    override fun toString(): String {
        return "${StringDecoder.d(58171)}$name${StringDecoder.d(58172)}$priority)"
    }
}
