package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors

/*
 * The WebView client's error classifier: h sorts a resource error by its description (the Chromium net error
 * name in it) into g, one of k.c's kinds. The tree holds no rule, so the kinds follow the net errors' own
 * meaning: a blocked or aborted resource is ignored, a network or timeout failure may be retried, the rest fail.
 */

internal class k {
    enum class c {
        /** Ignored: the resource was blocked or aborted, the page itself is fine. */
        IGNORED,
        RETRYABLE,
        FATAL,
    }
}

/** One classified error. */
internal class g(private val kind: k.c) {
    fun getKind(): k.c = kind

    /** Whether a new load may cure it. */
    fun isRetryable(): Boolean = kind == k.c.RETRYABLE

    /** Whether it fails the page even once the page has rendered. */
    fun isFatal(): Boolean = kind == k.c.FATAL
}

internal object h {
    private val ignored = listOf("ERR_ABORTED", "ERR_BLOCKED_BY_CLIENT", "ERR_BLOCKED_BY_RESPONSE", "ERR_UNKNOWN_URL_SCHEME", "ERR_CACHE_MISS")
    private val retryable = listOf(
        "ERR_TIMED_OUT", "ERR_CONNECTION_", "ERR_NETWORK_CHANGED", "ERR_INTERNET_DISCONNECTED",
        "ERR_NAME_NOT_RESOLVED", "ERR_ADDRESS_UNREACHABLE",
    )

    fun classify(description: String): g = g(
        when {
            ignored.any { description.contains(it) } -> k.c.IGNORED
            retryable.any { description.contains(it) } -> k.c.RETRYABLE
            else -> k.c.FATAL
        }
    )
}
