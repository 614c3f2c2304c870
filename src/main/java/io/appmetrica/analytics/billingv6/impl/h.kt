package io.appmetrica.analytics.billingv6.impl

import io.appmetrica.analytics.billinginterface.internal.BillingInfo

/** Run once the purchases are sent: stores the history read, with the send time of those sent (m). */
class h(
    private val billingInfoMap: Map<String, BillingInfo>,
    private val billingInfoToUpdate: Map<String, BillingInfo>,
    private val provider: i
) : () -> Unit {
    override fun invoke() {
        m.a(billingInfoMap, billingInfoToUpdate, provider.d, provider.c.getBillingInfoManager())
    }
}
