package io.appmetrica.analytics.billinginterface.internal

/** A purchase as it is reported: the product, its price and the purchase record. */
class ProductInfo(
    @JvmField val type: ProductType,
    @JvmField val sku: String,
    @JvmField val quantity: Int,
    @JvmField val priceMicros: Long,
    @JvmField val priceCurrency: String,
    @JvmField val introductoryPriceMicros: Long,
    @JvmField val introductoryPricePeriod: String?,
    @JvmField val introductoryPriceCycles: Int,
    @JvmField val subscriptionPeriod: String?,
    @JvmField val signature: String?,
    @JvmField val purchaseToken: String,
    @JvmField val purchaseTime: Long,
    @JvmField val autoRenewing: Boolean,
    @JvmField val purchaseOriginalJson: String
)
