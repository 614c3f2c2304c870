/*
 * Supplies the device type, model and OS version, caching a snapshot when the provider is built
 * and on each refresh. hasChanged fetches a fresh snapshot and compares it with the cache by
 * data-class equality without storing it. If any source call throws, the fetch returns an all-null
 * DeviceSignals. Against a filled cache, that empty result counts as a change.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

import com.StringDecoder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.AdSizeProvider
import com.moloco.sdk.internal.services.DeviceInfoProvider

internal class DeviceSignalProvider(
    private val dataSource: DeviceInfoProvider, // Device model, osVersion
    private val signalSource: AdSizeProvider, // Device
) : CryptoState<DeviceSignals> {

    /**
     * Set when the provider is built, so both sources are queried during construction.
     */
    var lastSignals: DeviceSignals = fetchSignals()
        private set

    override fun refresh() {
        lastSignals = fetchSignals()
    }

    override fun hasChanged(): Boolean {
        val newSignals = fetchSignals()
        val hasChanged = newSignals != lastSignals
        MolocoLogger.debugBuildLog(
            StringDecoder.decode(86672),
            "${StringDecoder.decode(86671)}$hasChanged${StringDecoder.decode(3504)}$newSignals${StringDecoder.decode(3505)}$lastSignals"
        )
        return hasChanged
    }

    override fun getName(): String = StringDecoder.decode(86672)

    override fun getData(): DeviceSignals {
        return lastSignals
    }

    private fun fetchSignals(): DeviceSignals {
        try {
            return DeviceSignals(
                device = signalSource.device(),
                model = dataSource.model(),
                osVersion = dataSource.osVersion()
            )
        } catch (error: Exception) {
            MolocoLogger.error(StringDecoder.decode(86672), StringDecoder.decode(86673), error)
            return DeviceSignals()
        }
    }

    companion object {
        const val NAME = "DSignalProvider"
    }
}
