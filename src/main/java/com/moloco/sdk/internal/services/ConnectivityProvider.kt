package com.moloco.sdk.internal.services

import android.content.Context
import kotlinx.coroutines.delay

/** Lets a download wait for the device to be online before it sends a request. */
internal interface ConnectivityProvider {
    /** Suspends until the device is online (true) or [timeoutMs] has passed offline (false). */
    suspend fun waitFor(timeoutMs: Long): Boolean
}

internal class ConnectivityProviderImpl(private val context: Context) : ConnectivityProvider {
    override suspend fun waitFor(timeoutMs: Long): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!isOnline()) {
            if (System.currentTimeMillis() >= deadline) return false
            delay(CHECK_INTERVAL_MS)
        }
        return true
    }

    private fun isOnline(): Boolean = NetworkInfoProviderImpl(context).isEnabled()

    private companion object {
        const val CHECK_INTERVAL_MS = 100L
    }
}
