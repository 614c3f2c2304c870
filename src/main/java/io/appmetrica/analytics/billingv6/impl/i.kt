package io.appmetrica.analytics.billingv6.impl

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import io.appmetrica.analytics.billinginterface.internal.config.BillingConfig
import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider
import io.appmetrica.analytics.billinginterface.internal.update.UpdateListener

/** Hears the purchase history of one product type and reads it (g). */
class i(
    @JvmField val a: BillingConfig,
    @JvmField val b: BillingClient,
    @JvmField val c: UtilsProvider,
    @JvmField val d: String,
    @JvmField val e: l,
    @JvmField val f: UpdateListener
) : PurchaseHistoryResponseListener {
    override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryRecordList: List<PurchaseHistoryRecord>?) {
        g(this, billingResult, purchaseHistoryRecordList).run()
    }
}
