package com.kwai.network.core

import java.util.concurrent.atomic.AtomicBoolean

/** When a network type's CDN domain was last switched, and whether a switch is running. */
class DomainLoadState(@JvmField val timestamp: Long) {
    @JvmField
    val loading = AtomicBoolean(false)
}
