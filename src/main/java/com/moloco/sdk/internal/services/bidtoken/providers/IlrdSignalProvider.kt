package com.moloco.sdk.internal.services.bidtoken.providers

import com.StringDecoder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ilrd.AdiSignalProvider

/**
 * Keeps the last signals read so callers can tell whether fresh signals differ from them.
 */
internal class IlrdSignalProvider(val provider: () -> AdiSignalProvider?) : CryptoState<SignalData> {

    /**
     * Read at construction, so the provider lambda is called while this object is built.
     */
    private var lastSignals: SignalData = readSignals()

    /**
     * Update the last signals with the new signals.
     */
    override fun refresh() {
        lastSignals = readSignals()
    }

    /**
     * Returns true if the signals have changed.
     */
    override fun hasChanged(): Boolean {
        val newSignals = readSignals()
        // Data class equality compares every field, so a change in any single value counts as a
        // change.
        val changed = newSignals != lastSignals
        MolocoLogger.debugBuildLog(
            StringDecoder.d(23791),
            "${StringDecoder.d(23790)}$changed${StringDecoder.d(3504)}$newSignals${StringDecoder.d(3505)}$lastSignals"
        )
        // The new reading is not kept; lastSignals changes only in refresh().
        return changed
    }

    /**
     * Returns the name of the provider.
     */
    override fun getName(): String = StringDecoder.d(23791)

    /**
     * Returns the last signals.
     */
    override fun getData(): SignalData = lastSignals

    /**
     * Reads the signals from the provider.
     */
    private fun readSignals(): SignalData {
        return try {
            // A null provider and a null result both give the same placeholder, so they never
            // register as a change against each other.
            provider()?.getSignalData() ?: emptySignals()
        } catch (ex: Exception) {
            MolocoLogger.error(StringDecoder.d(23791), StringDecoder.d(23792), ex)
            return emptySignals()
        }
    }

    /**
     * Get the empty signals.
     */
    private fun emptySignals(): SignalData = SignalData(
        "", -1L, -1L, -1, -1, -1, -1, -1
    )

    private companion object {
        private const val NAME = "IlrdSignalProvider"
    }
}
