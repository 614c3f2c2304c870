package com.moloco.sdk.acm

import android.os.SystemClock

/**
 * One timing of a named metric. It starts when it is created; its duration is the time elapsed
 * until it is recorded, unless a value is set. withTag returns a new event with the same start.
 */
class TimerEvent private constructor(val name: String, private var startedAt: Long) {
    private var durationMillis: Long? = null

    var tags: Map<String, String> = emptyMap()
        private set

    /** Sets the duration in milliseconds instead of measuring it. */
    fun setValue(value: Long) {
        durationMillis = value
    }

    /** Starts the timing again from now (the native ad loader starts its load timer when a load begins). */
    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    /** The set duration, or the time since the start. */
    fun elapsedMillis(): Long = durationMillis ?: (SystemClock.elapsedRealtime() - startedAt)

    fun withTag(key: String, value: String): TimerEvent = TimerEvent(name, startedAt).also {
        it.durationMillis = durationMillis
        it.tags = tags + (key to value)
    }

    companion object {
        fun create(name: String): TimerEvent = TimerEvent(name, SystemClock.elapsedRealtime())
    }
}
