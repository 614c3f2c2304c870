package io.appmetrica.analytics.coreutils.internal.time

class SystemTimeProvider {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
