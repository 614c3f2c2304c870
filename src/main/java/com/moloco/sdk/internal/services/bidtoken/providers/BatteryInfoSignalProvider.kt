/*
 * Keeps a stored level, voltage and charging snapshot from a BatterySource. The constructor and
 * refresh store a fresh read, and getData returns the stored one. hasChanged reads again and
 * compares, but leaves the snapshot as it was. Each read logs its values, so the construction,
 * each refresh and each hasChanged produce a log entry.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

import com.StringDecoder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.BatterySource

internal class BatteryInfoSignalProvider(private val source: BatterySource) :
    CryptoState<BatteryInfo> {
    private var lastInfo: BatteryInfo = readInfo()

    override fun getName(): String = StringDecoder.decode(101566)

    override fun refresh() {
        lastInfo = readInfo()
    }

    override fun hasChanged(): Boolean {
        val newInfo = readInfo()

        // Compares all three fields, so isCharging going from false to true alone counts as a
        // change.
        val isChanged = (lastInfo != newInfo)
        MolocoLogger.debugBuildLog(StringDecoder.decode(101566), "${StringDecoder.decode(101565)}$isChanged")

        return isChanged
    }

    override fun getData(): BatteryInfo {
        return lastInfo
    }

    /**
     * Calls the getters in the order level, voltage, isCharging. An exception from any of them
     * skips the debug log, logs an error instead and returns the all-null default.
     */
    fun readInfo(): BatteryInfo {
        val prefix = StringDecoder.decode(101567)
        return try {
            val newInfo =
                BatteryInfo(
                    level = source.getLevel(),
                    voltage = source.getVoltage(),
                    isCharging = source.isCharging(),
                )
            MolocoLogger.debugBuildLog(
                StringDecoder.decode(101566),
                "$prefix${newInfo.level}${StringDecoder.decode(101568)}${newInfo.voltage}${StringDecoder.decode(101569)}${newInfo.isCharging}",
            )
            newInfo
        } catch (e: Exception) {
            MolocoLogger.error(StringDecoder.decode(101566), StringDecoder.decode(101570), e)
            BatteryInfo()
        }
    }

    companion object {
        const val NAME = "BInfoSignalProvider"
    }
}
