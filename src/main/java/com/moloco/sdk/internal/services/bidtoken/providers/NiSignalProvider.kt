/*
 * Caches network information from NetworkInfoProvider and detects when it changes. Construction
 * reads once. hasChanged reads again and compares by data class equality but leaves the cache
 * alone, while refresh stores a new read that getData then returns. A failing read logs the error
 * and yields an all-null NiSignal.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

import com.StringDecoder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.NetworkInfoProvider

internal class NiSignalProvider(
    private val networkInfo: NetworkInfoProvider
): CryptoState<NiSignal> {
    private var lastSignals: NiSignal = readSignals()

    /**
     * Read the signals from the providers
     */
    override fun refresh() {
        lastSignals = readSignals()
    }

    /**
     * Check if the signals have changed.
     */
    override fun hasChanged(): Boolean {
        val current = readSignals()
        // Equality covers all four fields, so a change in networkState alone counts as a change.
        val changed = current != lastSignals
        MolocoLogger.debugBuildLog(
            StringDecoder.d(31537),
            "${StringDecoder.d(31535)}$changed${StringDecoder.d(31536)}$current${StringDecoder.d(3505)}$lastSignals"
        )
        return changed
    }

    /**
     * Get the name of the provider.
     */
    override fun getName(): String = StringDecoder.d(31537)

    /**
     * Get the value of the provider.
     */
    override fun getData(): NiSignal = lastSignals

    /**
     * Read the signals from the providers.
     */
    private fun readSignals(): NiSignal {
        val tag = StringDecoder.d(31538)
        return try {
            // The four getters run in order, and if any of them throws, the values already read
            // are dropped and the empty signal is returned.
            NiSignal(
                code = networkInfo.getCode(),
                subCode = networkInfo.getSubCode(),
                enabled = networkInfo.isEnabled(),
                networkState = networkInfo.getNetworkState(),
            ).also { MolocoLogger.debugBuildLog(StringDecoder.d(31537), "$tag$it") }
        } catch (ex: Exception) {
            MolocoLogger.error(StringDecoder.d(31537), StringDecoder.d(31539), ex)
            return NiSignal()
        }
    }

    private companion object {
        private const val NAME = "NISignalProvider"
    }
}
