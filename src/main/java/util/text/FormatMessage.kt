package util.text

/**
 * Text, value, text back to back.
 */
fun formatMessage(first: String, value: Any?, last: String): String = first + value + last
