package io.appmetrica.analytics.billinginterface.internal.storage

import io.appmetrica.analytics.billinginterface.internal.BillingInfo

/** The products already seen, by id, and whether the first in-app check has run. */
class BillingInfoManager {
    private val infos = LinkedHashMap<String, BillingInfo>()
    private var firstInappCheckOccurred = false

    @Synchronized
    fun get(productId: String): BillingInfo? = infos[productId]

    @Synchronized
    fun update(history: Map<String, BillingInfo>) {
        infos.putAll(history)
    }

    @Synchronized
    fun isFirstInappCheckOccurred(): Boolean = firstInappCheckOccurred

    @Synchronized
    fun markFirstInappCheckOccurred() {
        firstInappCheckOccurred = true
    }
}
