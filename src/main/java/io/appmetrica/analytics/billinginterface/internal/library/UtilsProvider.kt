package io.appmetrica.analytics.billinginterface.internal.library

import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoManager
import io.appmetrica.analytics.billinginterface.internal.update.UpdatePolicy

/** What the billing reader works with: its update policy, its store of products seen, and its sender. */
class UtilsProvider(
    private val updatePolicy: UpdatePolicy = UpdatePolicy(),
    private val billingInfoManager: BillingInfoManager = BillingInfoManager(),
    private val billingInfoSender: BillingInfoSender = BillingInfoSender()
) {
    fun getUpdatePolicy(): UpdatePolicy = updatePolicy
    fun getBillingInfoManager(): BillingInfoManager = billingInfoManager
    fun getBillingInfoSender(): BillingInfoSender = billingInfoSender
}
