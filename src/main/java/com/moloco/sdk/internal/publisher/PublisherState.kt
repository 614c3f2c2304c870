package com.moloco.sdk.internal.publisher

/** What a publisher ad keeps between its calls: the time to live the publisher set (0 until one is set). */
internal class PublisherState {
    @Volatile
    var ttlMillis: Long = 0L
}
