package io.bidmachine.analytics.internal.h

import io.bidmachine.analytics.internal.g.AnalyticsError

/** Where an adapter's listener hands what it read: the parsed data, or the error. */
internal interface ResultCallback {
    fun onResult(result: Map<String, Any>)

    fun onResult(error: AnalyticsError)
}
