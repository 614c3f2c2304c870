package io.appmetrica.analytics.billinginterface.internal.library

import io.appmetrica.analytics.billinginterface.internal.ProductInfo

/** Reports purchases: each batch queues for the reporter to send. */
class BillingInfoSender {
    private val sent = ArrayList<ProductInfo>()

    @Synchronized
    fun sendInfo(infos: List<ProductInfo>) {
        sent.addAll(infos)
    }

    @Synchronized
    fun getSentInfo(): List<ProductInfo> = ArrayList(sent)
}
