package io.bidmachine.util

/** The value as an Int (a number, or text that parses as one), else [default]. */
fun Any?.toIntOrDefault(default: Int? = null): Int? = when (this) {
    is Number -> toInt()
    is String -> trim().toIntOrNull() ?: default
    else -> default
}

/** The value as a Long (a number, or text that parses as one), else [default]. */
fun Any?.toLongOrDefault(default: Long? = null): Long? = when (this) {
    is Number -> toLong()
    is String -> trim().toLongOrNull() ?: default
    else -> default
}

/** The value as a Boolean (a boolean, or the text true/false in any case), else [default]. */
fun Any?.toBooleanOrDefault(default: Boolean? = null): Boolean? = when (this) {
    is Boolean -> this
    is String -> trim().lowercase().toBooleanStrictOrNull() ?: default
    else -> default
}
