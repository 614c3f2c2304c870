package com.inmobi.media

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch

class AsyncLazyProperty<T>(
    @Volatile var value: T,
    val initializer: () -> T,
    val reloadOnAccess: Boolean = false,
    launchNow: Boolean = false
) : ReadOnlyProperty<Any?, T> {
    val launchGuard = AtomicBoolean(false)

    /**
     * [launch] has been called at least once, or not.
     */
    var launched: Boolean = false

    init {
        // kick off the initial load
        if (launchNow) launch()
    }

    /**
     * Loads a new value with the supplied [initializer] in the background,
     * unless a load is already running.
     */
    fun launch() {
        // Only the caller that flips the guard from false to true starts a load; calls made while
        // a load is running return without doing anything.
        if (launchGuard.compareAndSet(false, true)) {
            launched = true
            AppScopes.defaultScope.launch {
                try {
                    value = initializer()
                } finally {
                    // Cleared in finally so a failing initializer still lets a later access start
                    // a new load.
                    launchGuard.set(false)
                }
            }
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The caller never waits: it gets the current value, and the first access (or every access
        // with reloadOnAccess) only schedules a background refresh.
        if (reloadOnAccess || !launched) {
            launch()
        }
        return value
    }
}
