package io.appmetrica.analytics.billinginterface.internal

/** A product bought, as last seen in the purchase history, and when it was last sent. */
class BillingInfo(
    @JvmField val type: ProductType,
    @JvmField val productId: String,
    @JvmField val purchaseToken: String,
    @JvmField val purchaseTime: Long,
    @JvmField var sendTime: Long
)
