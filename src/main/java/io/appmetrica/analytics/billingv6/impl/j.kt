/*
 * Builds ProductInfo entries once product details are available and hands them to the billing info
 * sender. It indexes current purchases and history records by product ID. Then, for each product
 * in callback.d that has a history record, it creates a ProductInfo whose price fields depend on
 * the product type. After sending, it calls callback.b, signals that the update finished and
 * passes the callback to callback.e.a. A non-OK response skips straight to the last two steps.
 */
package io.appmetrica.analytics.billingv6.impl

import com.StringDecoder
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import io.appmetrica.analytics.billinginterface.internal.ProductInfo
import io.appmetrica.analytics.billinginterface.internal.ProductType
import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable

class j(
    @JvmField val a: k,
    @JvmField val b: BillingResult,
    @JvmField val c: List<Purchase>
) : SafeRunnable() {

    override fun runSafety() {
        val callback = a
        val purchases = c
        // Any code other than 0, the billing OK code, sends nothing and never invokes callback.b.
        if (b.getResponseCode() != 0) {
            callback.f.onUpdateFinished()
            callback.e.a(callback)
            return
        }

        // A later purchase listing the same product ID overwrites an earlier one, so each ID maps
        // to the last purchase that contains it.
        val purchaseMap = LinkedHashMap<String, Purchase>()
        for (purchase in purchases) {
            for (product in purchase.getProducts()) {
                purchaseMap[product] = purchase
            }
        }

        val historyRecords = callback.c
        // History records are indexed the same way, with the last record for an ID winning.
        // callback.c is read as the history list.
        val historyMap = LinkedHashMap<String, PurchaseHistoryRecord>()
        for (record in historyRecords as List<PurchaseHistoryRecord>) {
            for (product in record.getProducts()) {
                historyMap[product] = record
            }
        }

        val result = ArrayList<ProductInfo>()
        // Output is produced only for products that have a history record. A product without one,
        // or with a type matching neither known string, is skipped.
        for (productDetail in callback.d as Iterable<ProductDetails>) {
            val purchaseHistoryRecord = historyMap[productDetail.getProductId()]

            val productInfoValue: ProductInfo? =
                if (purchaseHistoryRecord != null) {
                    // A product can be in history without a current purchase. Then auto-renewing
                    // falls back to false and the original JSON to a fixed string.
                    val purchase = purchaseMap[productDetail.getProductId()]
                    // The two branches differ only in price. The first type takes the amount in
                    // micros and the currency from the one-time offer details, falling back to 0
                    // and an empty string. For example, a price of 0.99 arrives as 990000 micros.
                    // The second type always reports 0 and an empty string. Quantity, signature,
                    // token and time always come from the history record.
                    when (productDetail.getProductType()) {
                        StringDecoder.d(9153) -> {
                            ProductInfo(
                                when (productDetail.getProductType()) {
                                    StringDecoder.d(9153) -> ProductType.INAPP
                                    StringDecoder.d(9155) -> ProductType.SUBS
                                    else -> ProductType.UNKNOWN
                                },
                                productDetail.getProductId(),
                                purchaseHistoryRecord.getQuantity(),
                                productDetail.getOneTimePurchaseOfferDetails()?.getPriceAmountMicros() ?: 0L,
                                productDetail.getOneTimePurchaseOfferDetails()?.getPriceCurrencyCode() ?: "",
                                0L,
                                null,
                                1,
                                null,
                                purchaseHistoryRecord.getSignature(),
                                purchaseHistoryRecord.getPurchaseToken(),
                                purchaseHistoryRecord.getPurchaseTime(),
                                purchase?.isAutoRenewing() ?: false,
                                purchase?.getOriginalJson() ?: StringDecoder.d(9001)
                            )
                        }
                        StringDecoder.d(9155) -> {
                            ProductInfo(
                                when (productDetail.getProductType()) {
                                    StringDecoder.d(9153) -> ProductType.INAPP
                                    StringDecoder.d(9155) -> ProductType.SUBS
                                    else -> ProductType.UNKNOWN
                                },
                                productDetail.getProductId(),
                                purchaseHistoryRecord.getQuantity(),
                                0L,
                                "",
                                0L,
                                null,
                                1,
                                null,
                                purchaseHistoryRecord.getSignature(),
                                purchaseHistoryRecord.getPurchaseToken(),
                                purchaseHistoryRecord.getPurchaseTime(),
                                purchase?.isAutoRenewing() ?: false,
                                purchase?.getOriginalJson() ?: StringDecoder.d(9001)
                            )
                        }
                        else -> null
                    }
                } else {
                    null
                }

            if (productInfoValue != null) {
                result.add(productInfoValue)
            }
        }

        // Even an empty list is sent. Sending happens before callback.b and the finish signal, so
        // completion is reported only after the info has been handed off.
        callback.a.getBillingInfoSender().sendInfo(result)
        callback.b.invoke()
        callback.f.onUpdateFinished()
        callback.e.a(callback)
    }
}
