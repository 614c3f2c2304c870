package com.moloco.sdk.internal.utils

import java.net.URLEncoder

/**
 * The receiver is the error report URL from the settings; the message and the time (ms) are added as its query
 * parameters.
 */
internal fun String.buildMessage(message: String, timeMs: Long): String =
    this + (if (contains('?')) "&" else "?") + "message=" + encode(message) + "&timestamp=" + timeMs

/** Adds the error's extra detail, when there is one, as one more query parameter. */
internal fun String.appendMessage(detail: String?): String =
    if (detail == null) this else this + "&detail=" + encode(detail)

private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
