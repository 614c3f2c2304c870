package com.kwai.network.core

import java.util.concurrent.atomic.AtomicBoolean

/**
 * One network type's host-refresh state in CdnConfigManager.modelMap: when it was stamped and
 * whether a refresh or rotation is running (AdResultHandler).
 */
class CdnModel(@JvmField val timestamp: Long) {
    @JvmField
    val loading = AtomicBoolean(false)
}
