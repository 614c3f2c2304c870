package com.moloco.sdk.internal.services

/** The current time in milliseconds since the epoch. */
internal interface Clock {
    fun now(): Long
}

internal class ClockImpl : Clock {
    override fun now(): Long = System.currentTimeMillis()
}
