package io.appmetrica.analytics.billinginterface.internal.config

/** How often a product's purchase is sent again, and how old a first in-app purchase may be to be sent. */
class BillingConfig(
    @JvmField val sendFrequencySeconds: Int,
    @JvmField val firstCollectingInappMaxAgeSeconds: Int
)
