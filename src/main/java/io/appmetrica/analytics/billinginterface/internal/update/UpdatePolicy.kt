package io.appmetrica.analytics.billinginterface.internal.update

import io.appmetrica.analytics.billinginterface.internal.BillingInfo
import io.appmetrica.analytics.billinginterface.internal.ProductType
import io.appmetrica.analytics.billinginterface.internal.config.BillingConfig
import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoManager
import io.appmetrica.analytics.coreutils.internal.time.SystemTimeProvider
import java.util.concurrent.TimeUnit

/**
 * Which products of the history are to be sent: a product not seen before (a first in-app check sends only
 * those bought within the first-collecting age), or a subscription last sent longer than the send frequency ago.
 */
class UpdatePolicy(private val time: SystemTimeProvider = SystemTimeProvider()) {
    fun getBillingInfoToUpdate(
        config: BillingConfig,
        history: Map<String, BillingInfo>,
        manager: BillingInfoManager
    ): Map<String, BillingInfo> {
        val now = time.currentTimeMillis()
        return history.filter { (id, info) ->
            val known = manager.get(id)
            when {
                known == null -> manager.isFirstInappCheckOccurred() || info.type != ProductType.INAPP ||
                    now - info.purchaseTime <= TimeUnit.SECONDS.toMillis(config.firstCollectingInappMaxAgeSeconds.toLong())
                info.type == ProductType.SUBS ->
                    now - known.sendTime >= TimeUnit.SECONDS.toMillis(config.sendFrequencySeconds.toLong())
                else -> false
            }
        }
    }
}
