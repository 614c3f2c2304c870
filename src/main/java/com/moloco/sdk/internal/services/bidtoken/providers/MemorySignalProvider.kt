/*
 * Caches a memory snapshot taken from ActivityManager and reports whether a fresh snapshot differs
 * from the cached one. The first read happens at construction. refresh replaces the cache, and
 * getData returns it. hasChanged reads fresh values but does not store them, so a caller that sees
 * a change must call refresh before getData to get the new figures. Any read that throws is logged
 * and becomes an all-null MemorySignal.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

import android.app.ActivityManager
import com.StringDecoder
import com.moloco.sdk.internal.MolocoLogger

internal class MemorySignalProvider(
    private val activityManager: ActivityManager
) : CryptoState<MemorySignal> {
    /**
     * Because this is filled by a read at construction, an ActivityManager failure here leaves an
     * all-null signal rather than throwing out of the constructor.
     */
    private var lastSignals: MemorySignal = readSignals()

    override fun refresh() {
        MolocoLogger.debugBuildLog(StringDecoder.d(31523), StringDecoder.d(31524))
        lastSignals = readSignals()
    }

    override fun hasChanged(): Boolean {
        val newSignals = readSignals()

        MolocoLogger.debugBuildLog(
            StringDecoder.d(31523),
            "${StringDecoder.d(31525)}${lastSignals.lowMemory}" +
                "${StringDecoder.d(29992)}${lastSignals.threshold}${StringDecoder.d(31526)}${lastSignals.totalMem}"
        )
        MolocoLogger.debugBuildLog(
            StringDecoder.d(31523),
            "${StringDecoder.d(31527)}${newSignals.lowMemory}" +
                "${StringDecoder.d(29992)}${newSignals.threshold}${StringDecoder.d(31526)}${newSignals.totalMem}"
        )
        // Only the three memory fields are compared: for example, totalMem 4000 against 4100 with
        // the other fields equal gives true.
        val changed = isDifferent(newSignals, lastSignals)
        MolocoLogger.debugBuildLog(StringDecoder.d(31523), "${StringDecoder.d(31528)}$changed")
        return changed
    }

    override fun getData(): MemorySignal {
        MolocoLogger.debugBuildLog(
            StringDecoder.d(31523),
            "${StringDecoder.d(31530)}${lastSignals.lowMemory}" +
                "${StringDecoder.d(29992)}${lastSignals.threshold}${StringDecoder.d(31526)}${lastSignals.totalMem}"
        )
        return lastSignals
    }

    override fun getName(): String = StringDecoder.d(31523)

    private fun readSignals(): MemorySignal {
        return try {
            // getMemoryInfo fills this object in place, so it must be created before the call and
            // read only afterwards.
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            MemorySignal(
                lowMemory = memoryInfo.lowMemory,
                threshold = memoryInfo.threshold,
                totalMem = memoryInfo.totalMem
            )
        } catch (ex: Exception) {
            MolocoLogger.error(StringDecoder.d(31523), StringDecoder.d(31529), ex)
            MemorySignal()
        }
    }

    private fun isDifferent(new: MemorySignal, cached: MemorySignal):Boolean =
        new.lowMemory != cached.lowMemory||
            new.threshold != cached.threshold ||
            new.totalMem != cached.totalMem

    private companion object {
        private const val NAME = "MemorySignalProvider"
    }
}
