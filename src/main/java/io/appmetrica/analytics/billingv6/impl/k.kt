package io.appmetrica.analytics.billingv6.impl

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesResponseListener
import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider
import io.appmetrica.analytics.billinginterface.internal.update.UpdateListener

/** Hears the current purchases and sends the products bought (j). */
class k(
    @JvmField val a: UtilsProvider,
    @JvmField val b: () -> Unit,
    @JvmField val c: List<PurchaseHistoryRecord>,
    @JvmField val d: List<ProductDetails>,
    @JvmField val e: l,
    @JvmField val f: UpdateListener
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        j(this, billingResult, purchases).run()
    }
}
