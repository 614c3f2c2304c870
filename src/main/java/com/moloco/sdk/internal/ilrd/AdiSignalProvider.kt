package com.moloco.sdk.internal.ilrd

import com.moloco.sdk.internal.services.bidtoken.providers.SignalData

/** Source of the ILRD signals the bid token carries: the current reading, or null when there is none. */
internal fun interface AdiSignalProvider {
    fun getSignalData(): SignalData?
}
