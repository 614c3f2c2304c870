package io.appmetrica.analytics.billingv6.impl

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchaseHistoryRecord
import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider
import io.appmetrica.analytics.billinginterface.internal.update.UpdateListener

/** Hears the details of the products to send, then asks for the current purchases of their type (k). */
class f(
    private val type: String,
    private val client: BillingClient,
    private val utils: UtilsProvider,
    private val onSent: () -> Unit,
    private val history: List<PurchaseHistoryRecord>,
    private val holder: l,
    private val listener: UpdateListener
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        if (billingResult.getResponseCode() != 0) {
            listener.onUpdateFinished()
        } else {
            val purchases = k(utils, onSent, history, productDetailsList, holder, listener)
            holder.b.add(purchases)
            client.queryPurchasesAsync(type, purchases)
        }
        holder.a(this)
    }
}
