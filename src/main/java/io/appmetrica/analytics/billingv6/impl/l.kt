package io.appmetrica.analytics.billingv6.impl

import java.util.Collections

/** The billing listeners still waiting for an answer; each removes itself when done. */
class l {
    @JvmField
    val b: MutableSet<Any> = Collections.synchronizedSet(LinkedHashSet())

    fun a(listener: Any) {
        b.remove(listener)
    }
}
