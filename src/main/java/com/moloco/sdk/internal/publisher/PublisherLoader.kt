package com.moloco.sdk.internal.publisher

import com.moloco.sdk.internal.services.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** Keeps a publisher load within its time budget, counted from the load's start mark. */
internal class PublisherLoader(
    private val clock: Clock,
    private val loadTimeout: Duration,
) {
    /** The part of the budget left after [startTimeMark]; never negative. */
    fun remainingTimeout(startTimeMark: Long): Duration =
        (loadTimeout.inWholeMilliseconds - (clock.now() - startTimeMark)).coerceAtLeast(0L).milliseconds
}
