package io.bidmachine.analytics.internal.a

/** Reads numbers that arrive as numbers or as text. */
internal object ValueParser {

    fun parseFloat(value: Any?): Float? = when (value) {
        is Number -> value.toFloat()
        is String -> value.trim().toFloatOrNull()
        else -> null
    }
}
