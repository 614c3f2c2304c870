/*
 * Processes a BillingResult and purchase history list for the product type held in provider.d. It
 * turns each record's products into BillingInfo entries, then asks the update policy which entries
 * need sending. If none do, it merges them into storage at once. If some do, it requests product
 * details for them through an f callback. Every path ends by passing the provider to provider.e.a.
 */
package io.appmetrica.analytics.billingv6.impl

import com.StringDecoder
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryProductDetailsParams
import io.appmetrica.analytics.billinginterface.internal.BillingInfo
import io.appmetrica.analytics.billinginterface.internal.ProductType
import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable

class g(
    @JvmField val a: i,
    @JvmField val b: BillingResult,
    @JvmField val c: List<PurchaseHistoryRecord>?
) : SafeRunnable() {

    override fun runSafety() {
        val provider = a
        val result = b
        val history = c
        // Response code 0 is the billing library's OK code. Any other code, or a null history,
        // skips all processing and only signals that the update finished.
        if (result.getResponseCode() != 0 || history == null) {
            provider.f.onUpdateFinished()
        } else {
            val billingInfoMap = LinkedHashMap<String, BillingInfo>()
            for (record in history) {
                for (productId in record.getProducts()) {
                    // The type depends only on provider.d, so it is the same for every record. A
                    // value matching neither string gives UNKNOWN.
                    val productType: ProductType = when (provider.d) {
                        StringDecoder.d(9153) -> ProductType.INAPP
                        StringDecoder.d(9155) -> ProductType.SUBS
                        else -> ProductType.UNKNOWN
                    }
                    val billingInfo = BillingInfo(
                        productType,
                        productId,
                        record.getPurchaseToken(),
                        record.getPurchaseTime(),
                        0L
                    )
                    // Entries are keyed by product ID, so a product listed in several records
                    // keeps the entry from the record seen last.
                    billingInfoMap[billingInfo.productId] = billingInfo
                }
            }

            val billingInfoToUpdate = provider.c.getUpdatePolicy()
                .getBillingInfoToUpdate(provider.a, billingInfoMap, provider.c.getBillingInfoManager())

            // Even with nothing to send, m.a stores the new map. Each entry keeps its cached
            // sendTime when one exists. The type string that maps to INAPP also marks the first
            // inapp check.
            if (billingInfoToUpdate.isEmpty()) {
                m.a(
                    billingInfoMap,
                    billingInfoToUpdate,
                    provider.d,
                    provider.c.getBillingInfoManager()
                )
                provider.f.onUpdateFinished()
            } else {
                val productIds = billingInfoToUpdate.keys.toList<String>()
                val updateListener = provider.f
                val updateCallback = h(billingInfoMap, billingInfoToUpdate, provider)
                val billingWrapperProvider = f(
                    provider.d,
                    provider.b,
                    provider.c,
                    updateCallback,
                    history,
                    provider.e,
                    updateListener
                )

                // The f wrapper is added to provider.e.b before any query starts. If the client is
                // not ready, it is also handed to provider.e.a.
                provider.e.b.add(billingWrapperProvider)

                // Details are requested only when the billing client reports ready. Otherwise the
                // listener is told the update finished, and no details are fetched in this run.
                if (provider.b.isReady()) {
                    val builder = QueryProductDetailsParams.newBuilder()
                    // Each product ID to update becomes one Product entry with provider.d as its
                    // type, so a single async query covers all of them.
                    val productList = ArrayList<QueryProductDetailsParams.Product>(productIds.size)

                    for (productId in productIds) {
                        val product = QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(provider.d)
                            .build()
                        productList.add(product)
                    }

                    builder.setProductList(productList)
                    provider.b.queryProductDetailsAsync(
                        builder.build(),
                        billingWrapperProvider
                    )
                } else {
                    provider.e.a(billingWrapperProvider)
                    updateListener.onUpdateFinished()
                }
            }
        }

        provider.e.a(provider)
    }
}
