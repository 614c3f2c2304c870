package io.appmetrica.analytics.billinginterface.internal

enum class ProductType { INAPP, SUBS, UNKNOWN }
