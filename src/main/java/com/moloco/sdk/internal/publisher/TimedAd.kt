package com.moloco.sdk.internal.publisher

/** An ad whose time to live the publisher may set. */
internal interface TimedAd {
    fun setTtlMillis(ttlMillis: Long)

    fun getTtlMillis(): Long
}
